/*
 * Reports the live-course info response to LiveRoomPresenter's view. Loading is shown once the
 * subscription is registered under that presenter's tag, and is hidden on completion or error.
 * onNext passes the whole result object to getLiveCourseInfoSuccess when the code is 1 and a
 * result exists.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.GetLiveCourseInfo;

import cache.CacheException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LiveCourseObserver implements Observer<GetLiveCourseInfo> {

    final LiveRoomPresenter presenter;

    LiveCourseObserver(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addDisposable(LiveRoomPresenter.tag(), disposable);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(GetLiveCourseInfo getMyLiveLbInfo) {
        if (getMyLiveLbInfo == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        int code = getMyLiveLbInfo.getCode();
        // There is no list check here: any non-null result counts as success. Failures report
        // code-1 errors carrying either the server message or the fixed no-data text.
        if (code != 1) {
            presenter.view.showError(new CacheException(getMyLiveLbInfo.getMsg(), 1));
        } else {
            GetLiveCourseInfo.ResultBean result = getMyLiveLbInfo.getResult();
            if (result == null) {
                presenter.view.showError(new CacheException("暂无数据", 1));
                return;
            }
            presenter.view.getLiveCourseInfoSuccess(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideLoading();
        presenter.view.showError(new CacheException(e == null ? "暂无数据" : e.getMessage(), 1));
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }
}
