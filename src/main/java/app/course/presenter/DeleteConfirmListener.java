/*
 * Click handler for the delete popup's confirm button. It either removes all download tasks or
 * cancels the task for each listed course ID, then tells the view which IDs were deleted and
 * closes the popup.
 */
package app.course.presenter;

import android.view.View;

import com.arialyy.aria.core.Aria;
import com.obdera.talvivel.estudy.view.ActionPopupWindow;

import java.util.ArrayList;

class DeleteConfirmListener implements View.OnClickListener {

    final DownloadPresenter presenter;
    final boolean deleteAll;
    final ArrayList<String> courseIds;
    final ActionPopupWindow popup;

    DeleteConfirmListener(DownloadPresenter presenter, boolean deleteAll, ArrayList<String> courseIds, ActionPopupWindow popup) {
        this.presenter = presenter;
        this.deleteAll = deleteAll;
        this.courseIds = courseIds;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (deleteAll) {
            Aria.download(this).removeAllTask(true);
        } else {
            // A null ID list ends the click here, so the view is not told and the popup stays
            // open.
            if (courseIds == null) return;
            for (int i = 0; i < courseIds.size(); i++) {
                Aria.download(this).load(courseIds.get(i)).cancel(true);
            }
        }
        // When deleteAll is set, courseIds is passed on unchanged and may be null.
        presenter.view.deleteCourseDataSuccess(courseIds);
        popup.dismiss();
    }
}
