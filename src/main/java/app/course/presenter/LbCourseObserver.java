/*
 * Turns LbCoursePresenter's course-list response into either a success call carrying the list or
 * an error on the view. Loading is shown once the subscription is registered under the presenter's
 * tag, and is hidden by onComplete or onError.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.GetMyCourseForLbInfo;

import cache.CacheException;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LbCourseObserver implements Observer<GetMyCourseForLbInfo> {

    final LbCoursePresenter presenter;

    LbCourseObserver(LbCoursePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addDisposable(LbCoursePresenter.tag(), disposable);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(GetMyCourseForLbInfo getMyCourseForLbInfo) {
        if (getMyCourseForLbInfo == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        int code = getMyCourseForLbInfo.getCode();
        // A non-1 code reports the server message, and the else branch keeps the result checks
        // from running in that case. Every error raised here carries code 1.
        if (code != 1) {
            presenter.view.showError(new CacheException(getMyCourseForLbInfo.getMsg(), 1));
        } else {
            GetMyCourseForLbInfo.ResultBean result = getMyCourseForLbInfo.getResult();
            if (result == null) {
                presenter.view.showError(new CacheException("暂无数据", 1));
                return;
            }

            List<GetMyCourseForLbInfo.ResultBean.CourseListBean> lbCourseList = result.getCourseList();
            // An empty list is reported as an error, not as an empty success, so
            // getMyCourseForLbSuccess always gets at least one course.
            if (lbCourseList == null || lbCourseList.size() == 0) {
                presenter.view.showError(new CacheException("暂无数据", 1));
                return;
            }
            presenter.view.getMyCourseForLbSuccess(lbCourseList);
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
