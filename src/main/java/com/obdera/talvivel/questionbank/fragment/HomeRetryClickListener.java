/*
 * Click handler that holds its fragment, so the fragment's presenter and context are read at click
 * time rather than when the listener is built.
 */
package com.obdera.talvivel.questionbank.fragment;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {
    final QuestionBankHomeFragment homeFragment;

    HomeRetryClickListener(QuestionBankHomeFragment fragment) {
        this.homeFragment = fragment;
    }

    /**
     * Any click reloads the home page.
     */
    @Override
    public void onClick(View v) {
        homeFragment.presenter.loadHomePage(homeFragment.context);
    }
}
