package com.obdera.talvivel.newexam.fragment;

import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;
import com.obdera.framework.log.Logger;
import com.talrivel.talvivel.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MainPaperObserver implements Observer<PaperSecondThreeLevelBean> {
    final NewExamMainFragment fragment;

    MainPaperObserver(NewExamMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(PaperSecondThreeLevelBean paperSecondThreeLevelBean) {
        fragment.pauseBottomModule();
        // RxJava 2 never delivers null to onNext, so the bean is used without a check. An empty
        // paper list shows the no-data text with the flag false, unlike the error path.
        if (ListUtils.isEmpty(paperSecondThreeLevelBean.getPaperList())) {
            fragment.showStatus(fragment.getResources().getString(R.string.no_data), false);
        } else {
            fragment.paperList = paperSecondThreeLevelBean.getPaperList();
            fragment.setupPaperTabs();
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
