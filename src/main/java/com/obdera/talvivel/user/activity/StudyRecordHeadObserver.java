/*
 * Fills the study record header counts from a StudyRecordHeadBean and marks the header as loaded.
 * On failure it stops the list refresh and shows the error view.
 */
package com.obdera.talvivel.user.activity;

import com.obdera.talvivel.user.bean.StudyRecordHeadBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class StudyRecordHeadObserver implements Observer<StudyRecordHeadBean> {

    final UserStudyRecordActivity activity;

    StudyRecordHeadObserver(UserStudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(StudyRecordHeadBean headBean) {
        // headLoaded is set before the loading view is hidden; the course observer sets its own
        // listLoaded flag in the same way.
        activity.headLoaded = true;
        activity.hideLoadingView();
        // Each count arrives as a string and is set on its text view without conversion.
        String questionsNum = headBean.getNumOfAnswers();
        String loginNum = headBean.getLoginNums();
        String papersNum = headBean.getNumOfTestPapers();
        String videosNum = headBean.getCwareLearnTimes();
        String percentageNum = headBean.getAccuracy();
        activity.numDateText.setText(loginNum);
        activity.numVideoText.setText(videosNum);
        activity.numPapersText.setText(papersNum);
        activity.numQuestionsText.setText(questionsNum);
        activity.numPercentageText.setText(percentageNum);
    }

    @Override
    public void onError(Throwable e) {
        // This ends the refresh with maxPageSize as the argument, where the course observer passes
        // 0.
        activity.recyclerView.refreshComplete(activity.maxPageSize);
        activity.showErrorView();
    }

    @Override
    public void onComplete() {
    }
}
