/*
 * Single-choice panel: checking one item unchecks the rest and reports that item's label.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.view.View;

public class SinglePanel extends OptionPanel {
    public SinglePanel(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(OptionItem itemView, int position, boolean needAnalysis) {
        super.onBindItem(itemView, position, needAnalysis);
        // In analysis mode items are disabled and get no listener, so they cannot report a choice.
        if (needAnalysis) {
            itemView.setEnabled(false);
        } else {
            itemView.setOnCheckStateChangeListener(new SingleOptionCheckListener(this, itemView));

        }
    }

    /**
     * Unchecks every other checked OptionItem and returns the label of item; for example, with B
     * checked, selecting C clears B and returns C's label. Returns an empty string if item is not
     * a child.
     */
    public String selectOption(OptionItem item) {
        int childCount = getChildCount();
        String value = "";
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof OptionItem) {
                OptionItem childItem = (OptionItem) child;
                if (childItem == item) {
                    value = childItem.getOptionButtonText();
                    continue;
                }
                if (childItem.isChecked()) {
                    childItem.setChecked(false);
                }
            }
        }
        return value;
    }

    @Override
    public String getOptionType() {
        return "SINGLE";
    }
}
