/*
 * Forwards a tapped menu item's title and index to the popup's item listener, if one is set, and
 * then dismisses the popup in every case.
 */
package com.obdera.talvivel.exam.widget;

import app.exam.adapter2.FunctionMenuAdapter;

//item 点击监听
class FuncItemListener implements FunctionMenuAdapter.OnFunctionClickListener {
    final FuncBoxPopup popup;

    FuncItemListener(FuncBoxPopup funcBoxPopup) {
        this.popup = funcBoxPopup;
    }

    @Override
    public void onFunctionClick(String title, int index) {
        if (popup.itemListener != null) {
            popup.itemListener.onItemSelected(title, index);
        }
        popup.dismiss();
    }
}
