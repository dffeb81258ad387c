/*
 * Handles the response to removing the current question. On success it deletes the entry at
 * currentIndex from the shared question list, refreshes the pager and shows whatever question now
 * sits at that index. A failure shows a toast.
 */
package com.obdera.talvivel.newexam.activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.ui.ToastUtils;

class RemoveQuestionObserver implements Observer<String> {
    final NewExamDoQuestionActivity activity;

    RemoveQuestionObserver(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        try {
            JSONObject responseObject = new JSONObject(s);
            // A missing success field reads as false, leaving the list untouched.
            boolean success = responseObject.optBoolean("success", false);
            if (success) {
                if (activity.newExamCommonBean == null) return;
                if (activity.newExamCommonBean.getNewExamQuesShowBeanList() == null) return;
                activity.isEnteredCard = true;
                // When only one question remains, an update_count event with value 1 is posted and
                // the activity finishes. The removal below still runs on that same list.
                if (activity.newExamCommonBean.getNewExamQuesShowBeanList().size() == 1) {
                    EventBus.getDefault().post(1, "update_count");
                    activity.finish();
                }
                // Example: with 4 questions and currentIndex 1, the second is removed, updateCount
                // rises by one and index 1 now shows the former third question.
                if (activity.currentIndex < activity.newExamCommonBean.getNewExamQuesShowBeanList().size()) {
                    activity.newExamCommonBean.getNewExamQuesShowBeanList().remove(activity.currentIndex);
                    activity.pagerAdapter.notifyDataSetChanged();
                    activity.updateCount++;
                    activity.showQuestionAt(activity.currentIndex);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // as the share request's failure: a toast with the throwable's message
        ToastUtils.show(activity.context, e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
