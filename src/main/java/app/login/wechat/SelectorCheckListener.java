/*
 * Callback that reports a single boolean selection state.
 */
package app.login.wechat;

public interface SelectorCheckListener {
    void onCheckIsSelector(boolean state);
}
