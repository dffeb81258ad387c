/*
 * RxJava observer for DownloadPresenter's chapter list request. It shows loading on subscribe and
 * hides it on complete or error, and it turns each response into either a chapter list or an error
 * for the view.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.StudyCourseDataChapterList;
import cache.CacheException;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class ChapterListObserver implements Observer<StudyCourseDataChapterList>
{
    final DownloadPresenter presenter;

    ChapterListObserver(DownloadPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onNext(StudyCourseDataChapterList courseInfo)
    {
        // A null response, a code other than 1 or a missing result each end with an error carrying
        // code 1, and nothing else is passed on.
        if (courseInfo == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        if (courseInfo.getCode() != 1) {
            presenter.view.showError(new CacheException(courseInfo.getMsg(), 1));
            return;
        }
        StudyCourseDataChapterList.ResultBean resultBean = courseInfo.getResult();
        if (resultBean == null) {
            presenter.view.showError(new CacheException("暂无数据", 1));
            return;
        }
        List<StudyCourseDataChapterList.ResultBean.ChapterListBean> list = resultBean.getChapterList();
        // The list goes to the view as returned and may be null or empty; no check is made here.
        presenter.view.getMyCourseDataSuccess(list);
    }

    @Override
    public void onComplete()
    {
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable e)
    {
        // Any failure, whatever the throwable, shows the same no-data error before loading is
        // hidden.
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
