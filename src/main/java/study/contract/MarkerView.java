/*
 * Marker contract that adds nothing to BaseView's tip and loading callbacks.
 */
package study.contract;

public interface MarkerView extends BaseView {
}
