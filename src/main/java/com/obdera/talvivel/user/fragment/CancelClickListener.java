/*
 * Click handler for a popup's cancel action: a click only dismisses the ActionPopupWindow passed
 * in at construction and changes no state of the UserFragment.
 */
package com.obdera.talvivel.user.fragment;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class CancelClickListener implements View.OnClickListener {
    CancelClickListener(UserFragment fragment, ActionPopupWindow dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    final UserFragment fragment;
    final ActionPopupWindow dialog;
}
