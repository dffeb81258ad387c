/*
 * Feeds the error-book tab request into its activity. The subscription joins the activity's
 * disposables, a result hides the loading view and renders the tabs, and a failure shows the error
 * text.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookTabBean;
import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ErrorSaveBookTopicObserver implements Observer<NewExamErrorSaveBookTabBean> {
    final NewExamErrorSaveBookTopicActivity activity;

    ErrorSaveBookTopicObserver(NewExamErrorSaveBookTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(NewExamErrorSaveBookTabBean errorSaveBookTabBean) {
        activity.hideLoadingView();
        activity.showTabData(errorSaveBookTabBean);
    }

    @Override
    public void onError(Throwable e) {
        // Unlike onNext, this path does not call hideLoadingView itself; it passes the throwable's
        // message with true as the second argument.
        activity.showErrorMessage(e.getMessage(), true);
    }

    @Override
    public void onComplete() {
        Logger.log(">>>>onComplete");
    }
}
