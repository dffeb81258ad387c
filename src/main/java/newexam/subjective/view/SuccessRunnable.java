/*
 * Applies a finished picture upload on the UI thread. It hides the loading dialog, appends the
 * uploaded items to imageUrls and the selected media to localMediaList, marks the question done
 * and refreshes the picture adapter.
 */
package newexam.subjective.view;

import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;

import java.util.List;

class SuccessRunnable implements Runnable {
    private final PicUploadThread owner;
    private final List items;

    SuccessRunnable(PicUploadThread uploadThread, List list) {
        owner = uploadThread;
        items = list;
    }

    @Override
    public void run() {
        ((NewExamDoQuestionActivity) owner.uploadCallback.holder.context).hideDialogLoading();
        owner.uploadCallback.holder.imageUrls.addAll(items);

        // Selected media are appended only after success, so a failed upload leaves localMediaList
        // unchanged. The done check in AnswerTextWatcher reads that list.
        owner.uploadCallback.holder.localMediaList.addAll(owner.uploadCallback.holder.selectedMedia);

        owner.uploadCallback.holder.quesShowBean.setDone(true);
        owner.uploadCallback.holder.picAdapter.setMediaList(owner.uploadCallback.holder.localMediaList);
        owner.uploadCallback.holder.picAdapter.notifyDataSetChanged();
    }
}
