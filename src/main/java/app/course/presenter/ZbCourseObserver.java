/*
 * Turns ZbCoursePresenter's course-list response into either a success call with the list or an
 * error on the view. The subscription is registered under the presenter's tag as loading starts,
 * and onComplete or onError end the loading.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.GetMyCourseForZbInfo;

import java.util.List;

import cache.CacheException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ZbCourseObserver implements Observer<GetMyCourseForZbInfo> {

    final ZbCoursePresenter presenter;

    ZbCourseObserver(ZbCoursePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addDisposable(ZbCoursePresenter.tag(), disposable);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(GetMyCourseForZbInfo getMyCourseForZbInfo) {
        if (getMyCourseForZbInfo == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        int code = getMyCourseForZbInfo.getCode();
        // A non-1 code shows the server message. Only code 1 with a result holding at least one
        // course reaches getMyLiveCourseSuccess.
        if (code != 1) {
            presenter.view.showError(new CacheException(getMyCourseForZbInfo.getMsg(), 1));
        } else {
            GetMyCourseForZbInfo.ResultBean result = getMyCourseForZbInfo.getResult();
            if (result == null) {
                presenter.view.showError(new CacheException("暂无数据", 1));
                return;
            }

            List<GetMyCourseForZbInfo.ResultBean.CourseListBean> zbCourseList = result.getCourseList();
            if (zbCourseList == null || zbCourseList.size() == 0) {
                presenter.view.showError(new CacheException("暂无数据", 1));
                return;
            }
            presenter.view.getMyLiveCourseSuccess(zbCourseList);
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideLoading();
        // The throwable's message is not used: every stream error shows the same fixed text with
        // code 1.
        presenter.view.showError(new CacheException("暂无数据", 1));
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }
}
