/*
 * Runs the first-level course request for DoExamPresenter the same way
 * PointSecondThreeLevelObserver runs chapters: loading shows on subscribe, a non-empty course list
 * goes to getFirstLevelDataSuccess, and loading is hidden in onError or onComplete.
 */
package app.questionbank.exam;

import com.obdera.talvivel.questionbank.model.entity.QuestionCourseTypeBean;
import cache.CacheException;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Hands the first-level courses to the view; no answer or an empty course list is shown as an
 * error.
 */
class QuestionCourseTypeObserver implements Observer<QuestionCourseTypeBean> {
    final DoExamPresenter presenter;

    QuestionCourseTypeObserver(DoExamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(BasePresenter.TAG, d);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(QuestionCourseTypeBean value) {
        List<QuestionCourseTypeBean.CourseListBean> courses = value == null ? null : value.getCourseList();
        // A null bean, a null list and an empty list all end here with an empty-message error, and
        // loading stays shown.
        if (courses == null || courses.size() == 0) {
            presenter.view.showError(new CacheException("", 0));
            return;
        }
        presenter.view.getFirstLevelDataSuccess(courses);
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.hideLoading();
        // A null throwable gives an empty message. Otherwise getMessage is used, and that can
        // itself be null.
        presenter.view.showError(new CacheException(throwable == null ? "" : throwable.getMessage(), 0));
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }
}
