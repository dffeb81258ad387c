/*
 * Receives the share data requested by the activity. On either outcome it hides the share dialog
 * and the loading view. A result is passed to doShare, and an error to a toast.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.talvivel.newexam.bean.NewExamShareBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.ui.ToastUtils;

class NewExamShareObserver implements Observer<NewExamShareBean> {
    final NewExamDoQuestionActivity activity;

    NewExamShareObserver(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Besides adding it to the activity's set, the subscription is stored in
        // activity.disposable, and each new share request overwrites that field.
        activity.disposable = d;
        activity.addDisposable(d);
    }

    @Override
    public void onNext(NewExamShareBean newExamShareBean) {
        // The share dialog may not exist yet, so it is hidden only when non-null.
        if (activity.shareDialog != null) {
            activity.shareDialog.hide();
        }
        activity.hideLoadingView();
        activity.doShare(newExamShareBean);
    }

    @Override
    public void onError(Throwable e) {
        if (activity.shareDialog != null) {
            activity.shareDialog.hide();
        }
        activity.hideLoadingView();
        // On failure, the loading view is hidden and a toast with the throwable's message is shown.
        ToastUtils.show(activity.context, e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
