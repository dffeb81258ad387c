/*
 * Click handler that closes the calculator dialog it holds on any click of the view it is attached
 * to.
 */
package com.obdera.talvivel.exam.widget;

import android.view.View;

/**
 * 计算器点击后触发
 */
class CalculatorClickListener implements View.OnClickListener {
    final CalculatorDialog dialog;

    CalculatorClickListener(CalculatorDialog calculatorDialog) {
        this.dialog = calculatorDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
