/*
 * Receives the more-popup's actions: a text-size change reaches the activity only when it differs
 * from the stored preference, eye-mode toggles pass straight through, and the calculator opens as
 * a dialog fragment.
 */
package com.obdera.talvivel.exam.ui.activity;

import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.widget.CalculatorDialog;
import com.obdera.talvivel.exam.widget.MorePopupWindow;

class TextSizeCalculatorListener implements MorePopupWindow.MoreActionListener {

    final ExamDoQuestionActivity activity;

    TextSizeCalculatorListener(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSizeChanged(int textSize) {
        // Choosing the size that Preference already holds returns early, so a stored 16 and a
        // chosen 16 skip setTextSize.
        if (textSize == Preference.getInstance().readUserTextSize())
            return;
        activity.setTextSize(textSize);
    }

    @Override
    public void onEyeModeChanged(boolean open) {
        activity.setEyeMode(open);
    }

    @Override
    public void onCalculatorClick() {
        CalculatorDialog calculatorDialog = new CalculatorDialog();
        // The calculator is shown through the support fragment manager under the tag
        // "calculatorDialog".
        calculatorDialog.show(activity.getSupportFragmentManager(), "calculatorDialog");
    }
}
