/*
 * Delayed task that tells the option row's check listener the button's checked state, read when
 * the task runs rather than when it was posted.
 */
package com.obdera.talvivel.exam.widget;

//延迟通知选中状态
class ToggleCheckRunnable implements Runnable{

    final OptionClickListener clickListener;

    ToggleCheckRunnable(OptionClickListener optionClickListener) {
        this.clickListener = optionClickListener;
    }

    @Override
    public void run() {
        clickListener.item.checkStateListener.onCheckStateChanged(clickListener.item.optionButton.isChecked());
    }
}
