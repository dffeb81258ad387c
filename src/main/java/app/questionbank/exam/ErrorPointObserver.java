/*
 * Handles the error-point list response for a PointListPresenter, toggling the view's loading
 * state around the request and passing the course-and-points list to showErrorBookPoints.
 */
package app.questionbank.exam;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPointBean;
import cache.CacheException;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class ErrorPointObserver implements Observer<NewExamErrorSaveBookPointBean> {
    final PointListPresenter presenter;

    ErrorPointObserver(PointListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.hideLoading();
        // onError ends the stream without onComplete, so loading is hidden here; the message falls
        // back to empty for a null throwable.
        presenter.view.showError(new CacheException(throwable == null ? "" : throwable.getMessage(), 0));
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is registered with the presenter under BasePresenter.TAG before loading
        // is shown.
        presenter.addDisposable(BasePresenter.TAG, d);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(NewExamErrorSaveBookPointBean value) {
        if (value == null) {
            presenter.view.showError(new CacheException("", 0));
            return;
        }
        List<NewExamErrorSaveBookPointBean.CourseAndPointsBean> points = value.getCourseAndPoints();
        // Null is the only rejected case; an empty list still reaches showErrorBookPoints.
        if (points == null) {
            presenter.view.showError(new CacheException("", 0));
            return;
        }
        presenter.view.showErrorBookPoints(points);
    }
}
