/*
 * Handles the course-type list response for CourseTypePresenter and forwards a non-empty list to
 * the view, or an error otherwise. onSubscribe registers the subscription and shows loading.
 * onNext checks the response, its numeric code (which must equal 1), its result and the list, in
 * that order. onError shows the fixed no-data error whatever the cause, and both onError and
 * onComplete hide loading.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.GetMyCourseTypeInfo;

import cache.CacheException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class CourseTypeObserver implements Observer<GetMyCourseTypeInfo>  {

    final CourseTypePresenter presenter;

    CourseTypeObserver(CourseTypePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(GetMyCourseTypeInfo getMyCourseType) {
        if (getMyCourseType == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        if (getMyCourseType.getCode() != 1) {
            presenter.view.showError(new CacheException(getMyCourseType.getMsg(), 1));
            return;
        }
        GetMyCourseTypeInfo.ResultBean result = getMyCourseType.getResult();
        if (result == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        List<GetMyCourseTypeInfo.ResultBean.CourseTypeListBean> courseTypeList = result.getCourseTypeList();
        // An empty list is treated like a missing one, so the view's success callback only ever
        // gets at least one entry.
        if (courseTypeList == null || courseTypeList.size() == 0) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        presenter.view.getMyCourseTypeSuccess(courseTypeList);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showError(new CacheException("暂无数据", 1));
        presenter.view.hideLoading();
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(CourseTypePresenter.tag(), d);
        presenter.view.showLoading();
    }
}
