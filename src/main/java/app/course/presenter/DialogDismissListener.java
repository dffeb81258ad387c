/*
 * Cancel-button handler for DownloadPresenter's delete popup: a click only dismisses the popup it
 * was built with.
 */
package app.course.presenter;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class DialogDismissListener implements View.OnClickListener {

    final DownloadPresenter presenter;
    final ActionPopupWindow popup;

    DialogDismissListener(DownloadPresenter presenter, ActionPopupWindow popup) {
        this.presenter = presenter;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
