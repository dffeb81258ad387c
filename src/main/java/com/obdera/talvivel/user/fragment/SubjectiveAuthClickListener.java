/*
 * Click handler that opens the subjective-question PDF through mainActivity, using the zg URLs and
 * type ID from fragment.studyPackageAuth and the file name 主观题.pdf.
 */
package com.obdera.talvivel.user.fragment;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class SubjectiveAuthClickListener implements View.OnClickListener {
    SubjectiveAuthClickListener(UserFragment fragment, ActionPopupWindow dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mainActivity != null) {
            fragment.mainActivity.startStudyAuthJurisdiction(fragment.studyPackageAuth.getZgPdfUrl(), fragment.studyPackageAuth.getZgTurnUrl()
                    , fragment.studyPackageAuth.getZgTypeID(), "主观题.pdf", dialog);
        }
        // Unlike the objective handler, this one dismisses the popup even when mainActivity is
        // null.
        dialog.dismiss();
    }

    final UserFragment fragment;
    final ActionPopupWindow dialog;
}
