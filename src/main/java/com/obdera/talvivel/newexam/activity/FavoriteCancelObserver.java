/*
 * Handles the remove-favourite response in the same way the add observer does. On a true success
 * field it bumps updateCount and clears the collected mark in the answer bean, the local store and
 * the question bar. It then shows the cancel toast.
 */
package com.obdera.talvivel.newexam.activity;

import com.talrivel.talvivel.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ui.ToastUtils;
import app.newexam.parse.NewExamDao;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FavoriteCancelObserver implements Observer<String> {
    final NewExamDoQuestionActivity activity;

    FavoriteCancelObserver(NewExamDoQuestionActivity activity) {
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
            // A missing success field reads as false, so nothing is cleared.
            boolean success = responseObject.optBoolean("success", false);
            if (success) {
                // Counts successful un-collects; RemoveQuestionObserver raises the same counter
                // when it drops a question.
                activity.updateCount++;
                ToastUtils.show(activity.activity, activity.getResources().getString(R.string.new_exam_faovrite_cancel));
                activity.currentQuestion.getNewExamUserAnsBean().setIsCollect("0");
                NewExamDao.updateCollect("0", activity.questionId);
                activity.doQuestionBar.setCollected(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request failures are ignored here, so the question keeps its collected mark.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
