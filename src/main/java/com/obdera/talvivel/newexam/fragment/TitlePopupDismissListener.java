/*
 * When the popup is dismissed, restores the title arrow to nav_btn_zk and sets window alpha to 1f
 * through coursePopup; this needs the fragment's context to be an Activity.
 */
package com.obdera.talvivel.newexam.fragment;

import android.app.Activity;
import android.widget.PopupWindow;

import com.talrivel.talvivel.R;

class TitlePopupDismissListener implements PopupWindow.OnDismissListener {

    final NewExamMainFragment fragment;

    TitlePopupDismissListener(NewExamMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.arrowView.setImageResource(R.drawable.nav_btn_zk);
        fragment.coursePopup.setWindowAlpha((Activity) fragment.context, 1f);
    }
}
