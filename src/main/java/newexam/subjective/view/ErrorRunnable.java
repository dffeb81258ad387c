/*
 * Reports a failed picture upload on the UI thread. It hides the loading dialog of the hosting
 * NewExamDoQuestionActivity and shows the error message as a toast.
 */
package newexam.subjective.view;

import app.common.ui.ToastUtils;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;

class ErrorRunnable implements Runnable {
    private final PicUploadThread owner;
    private final String message;

    ErrorRunnable(PicUploadThread uploadThread, String msg) {
        owner = uploadThread;
        this.message = msg;
    }

    @Override
    public void run() {
        ((NewExamDoQuestionActivity) owner.uploadCallback.holder.context).hideDialogLoading();
        ToastUtils.show(owner.uploadCallback.holder.context, this.message);
    }
}
