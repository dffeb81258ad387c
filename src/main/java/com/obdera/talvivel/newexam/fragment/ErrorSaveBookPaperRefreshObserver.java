package com.obdera.talvivel.newexam.fragment;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPaperBean;
import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Paper refresh results. Each item pauses the bottom module before showing content. An error shows
 * its message with the flag true. Every subscription is registered with the fragment.
 */
class ErrorSaveBookPaperRefreshObserver implements Observer<NewExamErrorSaveBookPaperBean> {
    final NewExamErrorSaveBookPaperFragment fragment;

    ErrorSaveBookPaperRefreshObserver(NewExamErrorSaveBookPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(NewExamErrorSaveBookPaperBean errorSaveBookPaperBean) {
        fragment.pauseBottomModule();
        fragment.showPapers(errorSaveBookPaperBean);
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
