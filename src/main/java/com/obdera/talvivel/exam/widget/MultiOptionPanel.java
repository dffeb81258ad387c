/*
 * Option area for multiple-choice questions: each bound item gets a check listener unless results
 * are shown, and getCheckedText builds the answer string from every checked item.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.view.View;

/**
 * 多选题的选项区域
 */
public class MultiOptionPanel extends OptionPanel {
    public MultiOptionPanel(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(OptionItem item, int currentIndex, boolean showResult) {
        super.onBindItem(item, currentIndex, showResult);
        if (showResult) {
            // Disabling also removes the item's click listeners, so a result view cannot be
            // changed.
            item.setEnabled(false);
        } else {
            item.setOnCheckStateChangeListener(new OptionCheckListener(this,item));
        }
    }

    @Override
    public String getOptionType() {
        return "MULTI";
    }

    public String getCheckedText(OptionItem item) {
        final int childCount = getChildCount();
        final StringBuilder checkedNames = new StringBuilder();
        // Joins the button texts of checked OptionItem children in child order, so A and C checked
        // gives "AC" and none checked gives an empty string; other child views are skipped.
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child instanceof OptionItem) {
                final OptionItem optionItem = (OptionItem) child;
                if (optionItem.isChecked()) {
                    checkedNames.append(optionItem.getOptionButtonText());
                }
            }
        }
        return checkedNames.toString();
    }
}
