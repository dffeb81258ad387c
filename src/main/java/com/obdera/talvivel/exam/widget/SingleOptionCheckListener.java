package com.obdera.talvivel.exam.widget;

import com.obdera.talvivel.exam.utils.ExamSettings;

class SingleOptionCheckListener implements OptionItem.OnCheckStateChangeListener {
    final SinglePanel panel;
    final OptionItem item;

    SingleOptionCheckListener(SinglePanel panel, OptionItem item) {
        this.panel = panel;
        this.item = item;
    }

    /**
     * Checking an item clears the others and reports its label, with auto-advance taken from
     * ExamSettings.autoSkipToNext. Unchecking reports a null answer with no advance.
     */
    @Override
    public void onCheckStateChanged(boolean checked) {
        if (checked) {
            String value = this.panel.selectOption(item);
            panel.optionListener.onOptionSelected(value, ExamSettings.autoSkipToNext);
        } else {
            panel.optionListener.onOptionSelected(null, false);
        }
    }
}
