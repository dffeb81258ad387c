/*
 * RxJava observer for exam content: each emitted string goes to parseExamData, an error shows the
 * error view, and the subscription's Disposable is handed to the activity's addDisposable.
 */
package com.obdera.talvivel.newexam.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

  class ResultObserver implements Observer<String> {

    final NewExamDoQuestionActivity activity;

    ResultObserver(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String s) {
        activity.parseExamData(s);
    }

    /**
     * Completion needs no action, since all work happens per emitted item.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        activity.showErrorView();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.addDisposable(disposable);
    }
}
