/*
 * Handles the course-detail response for CourseDetailPresenter: loading shows on subscribe, a
 * valid result goes to courseDetailsInfoSuccess, and loading hides on completion or error. Unlike
 * the cart observer, every failure uses CacheException number 1, so the number cannot tell a null
 * response from a server code other than "1" or from a null result; only the message differs.
 */
package app.course.presenter;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.CourseDetailsInfo;

import cache.CacheException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CourseDetailObserver implements Observer<CourseDetailsInfo> {

    final CourseDetailPresenter presenter;

    CourseDetailObserver(CourseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(CourseDetailPresenter.tag(), d);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(CourseDetailsInfo infoBean) {
        if (infoBean == null) {
            presenter.view.showError(new CacheException("添加失败,请联系客服", 1));
            return;
        }
        // The code is compared as a string, so only exactly "1" passes; a null code fails here and
        // the server's message is shown.
        if (!TextUtils.equals(infoBean.getCode(), "1")) {
            presenter.view.showError(new CacheException(infoBean.getMsg(), 1));
            return;
        }
        CourseDetailsInfo.ResultBean result = infoBean.getResult();
        if (result == null) {
            presenter.view.showError(new CacheException("添加失败,请联系客服", 1));
            return;
        }
        presenter.view.courseDetailsInfoSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        String message = "添加失败,请联系客服";
        // Falls back to the fixed text only when the throwable itself is null.
        if (e != null) message = e.getMessage();
        presenter.view.showError(new CacheException(message, 1));
        presenter.view.hideLoading();
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }
}
