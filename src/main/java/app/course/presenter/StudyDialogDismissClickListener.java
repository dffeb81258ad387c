/*
 * Click handler for DownloadPresenter's screens that just dismisses the popup window it was built
 * with and does nothing else.
 */
package app.course.presenter;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class StudyDialogDismissClickListener implements View.OnClickListener
{
    final DownloadPresenter presenter;
    final ActionPopupWindow popup;

    StudyDialogDismissClickListener(DownloadPresenter presenter, ActionPopupWindow popupWindow)
    {
        this.presenter = presenter;
        popup = popupWindow;
    }

    @Override
    public void onClick(View v)
    {
        popup.dismiss();
    }
}
