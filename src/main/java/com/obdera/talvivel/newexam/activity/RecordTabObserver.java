/*
 * Delivers record tab data to NewExamRecordActivity. The subscription joins the activity's
 * disposables. A result hides the loading view, then shows either the tabs or, when there are no
 * columns, the error view.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.newexam.bean.NewExamRecordTabBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RecordTabObserver implements Observer<NewExamRecordTabBean> {
    final NewExamRecordActivity activity;

    RecordTabObserver(NewExamRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(NewExamRecordTabBean s) {
        activity.hideLoadingView();
        // An empty column list is treated as no data, so the error view is added instead of an
        // empty tab strip.
        if (ListUtils.isEmpty(s.getColumnList())) {
            activity.addErrorView();
        } else {
            activity.showTabData(s);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failure shows the throwable's message with true as the second argument.
        activity.showErrorMessage(e.getMessage(), true);
    }

    @Override
    public void onComplete() {

    }
}
