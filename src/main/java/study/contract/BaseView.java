/*
 * Base view contract that adds a tip message and a loading toggle on top of CoreView.
 */
package study.contract;

import lib.common.mvp.CoreView;

public interface BaseView extends CoreView {
    void showTips(String msg);      // 提示语提示

    void showLoading();

    void hideLoading();
}
