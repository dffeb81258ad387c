/*
 * Handles the add-favourite response, which arrives as a JSON string. Only a true success field
 * marks the current question collected, and it does so in the answer bean, the local store through
 * NewExamDao and the question bar. Anything else leaves all three unchanged.
 */
package com.obdera.talvivel.newexam.activity;

import com.talrivel.talvivel.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ui.ToastUtils;
import app.newexam.parse.NewExamDao;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FavoriteAddObserver implements Observer<String> {
    final NewExamDoQuestionActivity activity;

    FavoriteAddObserver(NewExamDoQuestionActivity activity) {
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
            // optBoolean falls back to false, so a missing or non-boolean success field counts as
            // failure.
            boolean success = responseObject.optBoolean("success", false);
            if (success) {
                ToastUtils.show(activity.activity, activity.getResources().getString(R.string.new_exam_favorite_success));
                activity.currentQuestion.getNewExamUserAnsBean().setIsCollect("1");
                NewExamDao.updateCollect("1", activity.questionId);
                activity.doQuestionBar.setCollected(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request shows no message and changes nothing.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
