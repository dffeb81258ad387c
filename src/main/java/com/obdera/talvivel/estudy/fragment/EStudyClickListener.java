package com.obdera.talvivel.estudy.fragment;

import android.view.View;

/**
 * loadTypeList receives no view, so every view sharing this listener triggers the same presenter
 * action.
 */
class EStudyClickListener implements View.OnClickListener {

    final EStudyFragment fragment;

    EStudyClickListener(EStudyFragment fragment){
        this.fragment = fragment;

    }
    @Override
    public void onClick(View v) {
        fragment.presenter.loadTypeList();
    }
}
