/*
 * Loads the list of report-error types into activity.reportErrorTypes and ties its subscription to
 * the activity.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.talvivel.newexam.bean.NewExamReportErrorListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ReportErrorListObserver implements Observer<NewExamReportErrorListBean> {
    final NewExamDoQuestionActivity activity;

    ReportErrorListObserver(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(NewExamReportErrorListBean newExamReportErrorListBean) {
        // A null result leaves any previously loaded types untouched.
        if (newExamReportErrorListBean == null) {
            return;
        }
        activity.reportErrorTypes = newExamReportErrorListBean.getFontList();
    }

    /**
     * Errors are ignored, so reportErrorTypes keeps its earlier value.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
