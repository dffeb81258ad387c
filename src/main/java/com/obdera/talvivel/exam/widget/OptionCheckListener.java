/*
 * Reports the panel's whole checked string, such as "AC", to the panel's option listener with
 * false each time an item's check state changes.
 */
package com.obdera.talvivel.exam.widget;

/**
 * 多选选项选中后
 */
class OptionCheckListener implements OptionItem.OnCheckStateChangeListener {
    final MultiOptionPanel panel;
    final OptionItem item;

    OptionCheckListener(MultiOptionPanel multiOptionPanel, OptionItem optionItem) {
        this.panel = multiOptionPanel;
        this.item = optionItem;
    }

    @Override
    public void onCheckStateChanged(boolean isChecked) {
        this.panel.optionListener.onOptionSelected(panel.getCheckedText(item), false);
    }
}
