package com.obdera.talvivel.estudy.fragment;

import android.view.View;

/**
 * loadTypeList receives no view, so every view sharing this listener triggers the same presenter
 * action.
 */
class EStudyRetryClickListener implements View.OnClickListener {

    final EStudyFragment fragment;

    EStudyRetryClickListener(EStudyFragment fragment){
        this.fragment = fragment;

    }
    @Override
    public void onClick(View v) {
        fragment.presenter.loadTypeList();
    }
}
