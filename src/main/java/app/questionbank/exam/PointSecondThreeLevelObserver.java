/*
 * Drives one chapter request for DoExamPresenter through the RxJava observer callbacks:
 * subscribing registers the disposable with the presenter and shows loading, each value either
 * reaches the view or becomes an error, and loading is hidden only in onError or onComplete, never
 * in onNext.
 */
package app.questionbank.exam;

import com.obdera.talvivel.exam.entity.gson.PointSecondThreeLevelBean;
import cache.CacheException;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Hands the second and third level chapters of a course to the view; no answer or an empty
 * chapter list is shown as an error.
 */
class PointSecondThreeLevelObserver implements Observer<PointSecondThreeLevelBean> {
    final DoExamPresenter presenter;

    PointSecondThreeLevelObserver(DoExamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registered with the presenter under BasePresenter.TAG, the same key that
        // QuestionCourseTypeObserver uses.
        presenter.addDisposable(BasePresenter.TAG, d);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(PointSecondThreeLevelBean value) {
        List<PointSecondThreeLevelBean.ChapterListBean> chapters = value == null ? null : value.getChapterList();
        // A null answer, a null list and an empty list all take this branch.
        if (chapters == null || chapters.size() == 0) {
            presenter.view.showError(new CacheException("", 0));
            return;
        }
        presenter.view.getPointSecondAndThreeLevelDataSuccess(chapters);
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.hideLoading();
        presenter.view.showError(new CacheException(throwable == null ? "" : throwable.getMessage(), 0));
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }
}
