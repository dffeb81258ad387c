package com.obdera.talvivel.newexam.fragment;

import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.exam.entity.gson.PointSecondThreeLevelBean;
import com.obdera.framework.log.Logger;
import com.talrivel.talvivel.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MainPointObserver implements Observer<PointSecondThreeLevelBean> {
    final NewExamMainFragment fragment;

    MainPointObserver(NewExamMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(PointSecondThreeLevelBean pointSecondThreeLevelBean) {
        fragment.pauseBottomModule();
        if (pointSecondThreeLevelBean != null) {
            // A null bean only pauses the bottom module. An empty chapter list shows the no-data
            // text with the flag false, while errors below pass their message with the flag true.
            if (ListUtils.isEmpty(pointSecondThreeLevelBean.getChapterList())) {
                fragment.showStatus(fragment.getResources().getString(R.string.no_data), false);
            } else {
                fragment.chapterList = pointSecondThreeLevelBean.getChapterList();
                fragment.setupPointTabs();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        //显示错误视图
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
