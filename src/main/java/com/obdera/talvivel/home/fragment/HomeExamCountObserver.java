package com.obdera.talvivel.home.fragment;

import com.obdera.talvivel.estudy.model.entity.ExamCountInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Exam-count request of the home page for one user. The subscription joins the fragment's
 * disposables, so it ends with the fragment; the reply's message fills the notice line.
 */
class HomeExamCountObserver implements Observer<ExamCountInfo> {

    final HomeFragment fragment;
    final String uid;

    HomeExamCountObserver(HomeFragment fragment, String uid) {
        this.fragment = fragment;
        this.uid = uid;
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposable.add(d);
    }

    @Override
    public void onNext(ExamCountInfo examCountInfo) {
        if (examCountInfo != null && examCountInfo.getCode() == 1) {
            fragment.messageView.setText(examCountInfo.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
