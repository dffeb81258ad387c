/*
 * On pull-to-refresh of the home list, asks the fragment's presenter to reload the home page with
 * the fragment's context.
 */
package com.obdera.talvivel.questionbank.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class HomeRefreshListener implements OnRefreshListener {
    final QuestionBankHomeFragment fragment;

    HomeRefreshListener(QuestionBankHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadHomePage(fragment.context);
    }
}
