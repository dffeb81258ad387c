package newexam.subjective.view;

import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;

import java.util.List;

/**
 * Runs on the UI thread after every image has uploaded.
 */
class SuccessRunnable implements Runnable {
    private final PicUploadThread owner;
    private final List items;

    SuccessRunnable(PicUploadThread uploadThread, List list) {
        owner = uploadThread;
        items = list;
    }

    @Override
    public void run() {
        ((NewExamDoQuestionActivity) owner.presenter.holder.context).hideDialogLoading();
        // New URLs and media are appended, so earlier uploads stay. localMediaList is updated
        // before it is given to the adapter.
        owner.presenter.holder.imageUrls.addAll(items);

        owner.presenter.holder.localMediaList.addAll(owner.presenter.holder.selectedMedia);

        owner.presenter.holder.quesShowBean.setDone(true);
        owner.presenter.holder.picAdapter.setMediaList(owner.presenter.holder.localMediaList);
        owner.presenter.holder.picAdapter.notifyDataSetChanged();
    }
}
