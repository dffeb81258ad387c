/*
 * Click handler for an option row: it flips the button's check state at once and reports the new
 * state to the row's check listener 50 ms later.
 */
package com.obdera.talvivel.exam.widget;

import android.os.Handler;
import android.view.View;

/**
 * 点击了选项后
 */
class OptionClickListener implements View.OnClickListener {
    final OptionItem item;


    OptionClickListener(OptionItem optionItem) {
        this.item = optionItem;
    }

    @Override
    public void onClick(View v) {
        item.optionButton.toggle();
        //延迟通知选中状态
        new Handler().postDelayed(new ToggleCheckRunnable(this), 50);
        item.onCheckChanged(item.isChecked());
    }
}
