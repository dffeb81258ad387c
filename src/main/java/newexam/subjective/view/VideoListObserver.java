/*
 * Handles the video-list request sent by VideoTabHolder. It parses the response into the bean the
 * holder showed when the request began, and updates the holder's loading view and tabs only if the
 * holder still shows that bean. The subscription is added to the hosting activity's disposables.
 * On error it hides loading and refreshes the tabs with the holder's current count.
 */
package newexam.subjective.view;

import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;

import app.newexam.parse.NewExamJsonParser;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求视频列表的网络回调
 */
class VideoListObserver implements Observer<String> {

    final VideoTabHolder holder;
    /**
     * Captured at construction, so a later bind of the recycled holder to another question can be
     * detected.
     */
    private final NewExamQuesShowBean quesShowBean;

    VideoListObserver(VideoTabHolder holder) {
        this.holder = holder;
        this.quesShowBean = holder.quesShowBean;
    }

    @Override
    public void onSubscribe(Disposable d) {
        ((NewExamDoQuestionActivity) holder.context).addDisposable(d);
    }

    @Override
    public void onNext(String result) {
        NewExamQuesShowBean newBean = quesShowBean;
        // Parsing goes into the captured bean even if the holder moved on, so that question keeps
        // its lists.
        NewExamJsonParser.parseTeacherVideos(result, newBean);
        // If the holder was rebound in the meantime, its loading view and tabs are left to the new
        // question.
        if (holder.quesShowBean != newBean) {
            return;
        }
        holder.quesShowBean = newBean;
        holder.showLoading(false);
        holder.updateTypeCount(holder.quesShowBean.getTeacherVideoList(),
                holder.quesShowBean.getQuestionVideoList());
        holder.refreshTabs();
    }

    @Override
    public void onError(Throwable e) {
        holder.showLoading(false);
        holder.refreshTabs();
    }

    @Override
    public void onComplete() {
    }
}
