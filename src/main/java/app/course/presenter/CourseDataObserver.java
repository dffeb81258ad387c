/*
 * RxJava observer for DownloadPresenter's course data request. It shows loading on subscribe and
 * hides it on complete or error, and each response becomes either a data list or an error for the
 * view.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.StudyCourseDataInfoList;
import cache.CacheException;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class CourseDataObserver implements Observer<StudyCourseDataInfoList>
{
    final DownloadPresenter presenter;

    CourseDataObserver(DownloadPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onNext(StudyCourseDataInfoList courseDataInfoList)
    {
        // A null response, a code other than 1 or a missing result each show an error with code 1
        // and stop here.
        if (courseDataInfoList == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        if (courseDataInfoList.getCode() != 1) {
            presenter.view.showError(new CacheException(courseDataInfoList.getMsg(), 1));
            return;
        }
        StudyCourseDataInfoList.ResultBean resultBean = courseDataInfoList.getResult();
        if (resultBean == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        List<StudyCourseDataInfoList.ResultBean.DataListBean> list = resultBean.getDataList();
        // The data list is handed over unchecked, so the view may receive null or an empty list.
        presenter.view.getCourseDataInfoListSuccess(list);
    }

    @Override
    public void onComplete()
    {
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable e)
    {
        // Every error, whatever its cause, is shown as the same no-data message, followed by
        // hiding loading.
        presenter.view.showError(new CacheException("暂无数据", 1));
        presenter.view.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        presenter.addDisposable(BasePresenter.TAG, d);
        presenter.view.showLoading();
    }
}
