/*
 * Resets the function-box button to its default nav_btn_qtgn image whenever the more-menu popup is
 * dismissed.
 */
package com.obdera.talvivel.newexam.fragment;

import android.widget.PopupWindow;

import com.talrivel.talvivel.R;

class MoreMenuDismissListener implements PopupWindow.OnDismissListener {

    final NewExamMainFragment fragment;

    MoreMenuDismissListener(NewExamMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.funcBoxView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.nav_btn_qtgn));
    }
}
