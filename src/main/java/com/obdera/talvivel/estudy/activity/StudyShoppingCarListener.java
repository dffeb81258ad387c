package com.obdera.talvivel.estudy.activity;

import app.ui.listener.PairListener;

/**
 * Forwards checkbox toggles to the activity with the position unchanged: checked passes true,
 * unchecked passes false.
 */
class StudyShoppingCarListener implements PairListener {

    final StudyShoppingCarActivity shoppingCarActivity;

    StudyShoppingCarListener(StudyShoppingCarActivity shoppingCarActivity) {
        this.shoppingCarActivity = shoppingCarActivity;
    }

    @Override
    public void onPrimaryToggle(int position) {
        shoppingCarActivity.setItemSelected(position, false);
    }

    @Override
    public void onSecondaryToggle(int position) {
        shoppingCarActivity.setItemSelected(position, true);
    }
}
