package com.obdera.talvivel.questionbank.fragment;

import android.view.View;

import app.questionbank.exam.QuestionBankHomePresenter;

class HomeFragmentClickListener implements View.OnClickListener {
    final QuestionBankHomeFragment homeFragment;

    HomeFragmentClickListener(QuestionBankHomeFragment fragment) {
        this.homeFragment = fragment;
    }

    /**
     * Any click reloads the home page; the cast fails at runtime unless the presenter is a
     * QuestionBankHomePresenter.
     */
    @Override
    public void onClick(View v) {
        ((QuestionBankHomePresenter) homeFragment.presenter).loadHomePage(homeFragment.context);
    }
}
