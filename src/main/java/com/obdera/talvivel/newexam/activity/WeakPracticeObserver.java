/*
 * Turns the weak-question response into one of four screens by its type field. Type "0" with
 * courses fills the course list. Types "1" and "2" show the HTML message with and without the
 * action button. Anything else, including type "0" with no courses, shows the server error text.
 */
package com.obdera.talvivel.newexam.activity;

import android.text.Html;
import android.text.TextUtils;

import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.newexam.bean.NewExamWeakQuesBean;
import com.obdera.framework.log.Logger;
import com.talrivel.talvivel.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class WeakPracticeObserver implements Observer<NewExamWeakQuesBean> {
    final NewExamWeakPracticeActivity activity;

    WeakPracticeObserver(NewExamWeakPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(NewExamWeakQuesBean examWeakQuesBean) {
        activity.hideLoadingView();
        if ("0".equals(examWeakQuesBean.getType())
                && !ListUtils.isEmpty(examWeakQuesBean.getCourseAndPoints())) {
            activity.updateCourseList(examWeakQuesBean.getCourseAndPoints());
        } else if ("1".equals(examWeakQuesBean.getType())) {
            // A null or empty message becomes an empty string instead of being passed to
            // Html.fromHtml.
            CharSequence content = !TextUtils.isEmpty(examWeakQuesBean.getMsg()) ?
                    Html.fromHtml(examWeakQuesBean.getMsg()) : "";
            activity.showMessageView(content, true);
        } else if ("2".equals(examWeakQuesBean.getType())) {
            CharSequence content = !TextUtils.isEmpty(examWeakQuesBean.getMsg()) ?
                    Html.fromHtml(examWeakQuesBean.getMsg()) : "";
            activity.showMessageView(content, false);
        } else {
            activity.showErrorMessage(activity.getResources().getString(R.string.server_error));
        }

    }

    @Override
    public void onError(Throwable e) {
        // This path does not call hideLoadingView; showErrorMessage shows the error view, using
        // the throwable's message only when it is non-empty.
        activity.showErrorMessage(e.getMessage());
    }

    @Override
    public void onComplete() {
        Logger.log(">>>>onComplete");
    }
}
