package com.obdera.talvivel.newexam.fragment;

import com.obdera.talvivel.exam.entity.gson.FirstLevelBean;
import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MainFirstLevelObserver implements Observer<FirstLevelBean> {
    final NewExamMainFragment fragment;

    MainFirstLevelObserver(NewExamMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(FirstLevelBean firstLevelBean) {
        fragment.pauseBottomModule();
        // A null bean only pauses the bottom module. Otherwise the data is stored and applied
        // first, and the old popup is dropped before showCoursePopup, so the popup is not the one
        // built earlier.
        if (firstLevelBean != null) {
            fragment.firstLevelData = firstLevelBean;
            fragment.applyFirstLevelData();
            //清空popupWindow
            fragment.coursePopup = null;
            fragment.showCoursePopup();
        }
    }

    @Override
    public void onError(Throwable t) {
        fragment.showStatus(t.getMessage(), true);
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
