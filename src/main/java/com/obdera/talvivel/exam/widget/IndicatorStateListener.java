/*
 * Switch listener that passes the new index to the indicator layout so it can update its selected
 * state.
 */
package com.obdera.talvivel.exam.widget;

/**
 * 监听切换状态
 **/
class IndicatorStateListener implements IndicatorLinearLayout.OnSwitchListener {

    final IndicatorLinearLayout layout;
    IndicatorStateListener(IndicatorLinearLayout indicatorLinearLayout) {
        this.layout = indicatorLinearLayout;
    }

    @Override
    public void onSwitch(int index) {
        layout.setCurrentState(index);
    }
}
