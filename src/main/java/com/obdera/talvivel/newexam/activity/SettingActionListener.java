/*
 * Applies choices from the "more" popup to the activity: text size changes, eye mode, and opening
 * a calculator dialog.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.widget.CalculatorDialog;
import com.obdera.talvivel.exam.widget.MorePopupWindow;

class SettingActionListener implements MorePopupWindow.MoreActionListener {
    final NewExamDoQuestionActivity activity;

    SettingActionListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSizeChanged(int textSize) {
        int currentTextSize = Preference.getInstance().readUserTextSize();
        // A size equal to the stored preference returns early, so no change is broadcast or
        // applied to the question bar.
        if (textSize == currentTextSize) return;
        activity.sendTextSizeChange(textSize);
        activity.currentQuestionBar.setTextSize(textSize);
    }

    @Override
    public void onEyeModeChanged(boolean isOpen) {
        activity.setEyeMode(isOpen);
    }

    @Override
    public void onCalculatorClick() {
        CalculatorDialog calculatorDialog = new CalculatorDialog();
        // Each click creates a new CalculatorDialog under the tag "calculatorDialog".
        calculatorDialog.show(activity.getSupportFragmentManager(), "calculatorDialog");
    }
}
