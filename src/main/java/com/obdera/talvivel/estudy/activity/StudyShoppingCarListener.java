/*
 * Forwards cart selection events to StudyShoppingCarActivity, turning a select into
 * setItemSelected(position, true) and a deselect into setItemSelected(position, false).
 */
package com.obdera.talvivel.estudy.activity;

import app.ui.listener.CartSelectListener;

class StudyShoppingCarListener implements CartSelectListener {

    /**
     * The activity passed to the constructor; it is final and set once.
     */
    final StudyShoppingCarActivity shoppingCarActivity;

    StudyShoppingCarListener(StudyShoppingCarActivity shoppingCarActivity) {
        this.shoppingCarActivity = shoppingCarActivity;
    }

    @Override
    public void onDeselect(int position) {
        shoppingCarActivity.setItemSelected(position, false);
    }

    @Override
    public void onSelect(int position) {
        shoppingCarActivity.setItemSelected(position, true);
    }
}
