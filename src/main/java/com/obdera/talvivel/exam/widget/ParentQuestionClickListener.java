/*
 * On click, builds an ExamParentQuestionFragment whose arguments carry the parent question's type
 * name, its content and the panel's childCount, then hands the fragment to the panel's provider.
 * Nothing happens while either the parent question or the provider is null.
 */
package com.obdera.talvivel.exam.widget;

import android.os.Bundle;
import android.view.View;

import com.obdera.talvivel.exam.ui.fragment.ExamParentQuestionFragment;

class ParentQuestionClickListener implements View.OnClickListener {

        final ParentQuestionLittlePanel panel;

        ParentQuestionClickListener(ParentQuestionLittlePanel panel) {
            this.panel = panel;
        }

        @Override
        public void onClick(View v) {
            if (panel.parentQuestion == null || panel.provider == null) {
                return;
            }
            ExamParentQuestionFragment parentFragment = new ExamParentQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", panel.parentQuestion.getViewTypeName());
            bundle.putString("content", panel.parentQuestion.getContent());
            bundle.putInt("subQuesCount", panel.childCount);
            parentFragment.setArguments(bundle);
            panel.provider.onParentFragmentReady(parentFragment);
        }
    }
