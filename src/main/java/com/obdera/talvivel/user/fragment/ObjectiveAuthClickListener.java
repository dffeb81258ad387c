/*
 * Click handler that opens the objective-question PDF: when the fragment has a mainActivity, it
 * passes the kg URLs and type ID from fragment.studyPackageAuth with the file name 客观题.pdf, then
 * dismisses the popup.
 */
package com.obdera.talvivel.user.fragment;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class ObjectiveAuthClickListener implements View.OnClickListener {
    ObjectiveAuthClickListener(UserFragment fragment, ActionPopupWindow dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no mainActivity the click does nothing and the popup stays open.
        if (fragment.mainActivity != null) {
            fragment.mainActivity.startStudyAuthJurisdiction(fragment.studyPackageAuth.getKgPdfUrl(), fragment.studyPackageAuth.getKgTurnUrl()
                    , fragment.studyPackageAuth.getKgTypeID(), "客观题.pdf", dialog);
            dialog.dismiss();
        }
    }

    final UserFragment fragment;
    final ActionPopupWindow dialog;
}
