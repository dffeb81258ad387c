/*
 * Dismisses the parent-question fragment when the back key is released on the watched view.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

class ParentBackKeyListener implements View.OnKeyListener {
    final ExamParentQuestionFragment fragment;
    ParentBackKeyListener(ExamParentQuestionFragment frag) {
        this.fragment = frag;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.dismissSelf();
                // Returns true so the release counts as handled, unlike the dialog back listener,
                // which returns false.
                return true;
            }
        }
        return false;
    }
}
