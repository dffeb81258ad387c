package com.obdera.talvivel.newexam.fragment;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPointBean;
import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Load-more results for points. Each item pauses the bottom module before showing content. An
 * error shows its message with the flag true. Subscriptions are registered with the fragment.
 */
class ErrorSaveBookPointMoreObserver implements Observer<NewExamErrorSaveBookPointBean> {
    final NewExamErrorSaveBookPointFragment fragment;

    ErrorSaveBookPointMoreObserver(NewExamErrorSaveBookPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(NewExamErrorSaveBookPointBean errorSaveBookPointBean) {
        fragment.pauseBottomModule();
        fragment.showPoints(errorSaveBookPointBean);
    }

    @Override
    public void onError(Throwable t) {
        fragment.showMessage(t.getMessage(), true);
    }

    @Override
    public void onComplete() {
        Logger.log(">>>>onComplete");
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.addDisposable(d);
    }
}
