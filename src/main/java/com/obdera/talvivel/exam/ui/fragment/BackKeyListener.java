/*
 * Tells the owning dialog fragment's listener when the back key is released inside the dialog.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final ExamBaseDialogFragment fragment;
    BackKeyListener(ExamBaseDialogFragment frag) {
        this.fragment = frag;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.listener.onBack();
                // Returning false leaves the key unconsumed, so the dialog's own back handling
                // still runs after onBack.
                return false;
            }
        }
        return false;
    }
}
