/*
 * Receives the paper second/three-level response for a PaperSecondLevelPresenter and passes its
 * paper list to the view, with loading shown on subscribe and hidden on completion or failure.
 */
package app.questionbank.exam;

import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;
import cache.CacheException;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class PaperSecondLevelObserver implements Observer<PaperSecondThreeLevelBean> {
    final PaperSecondLevelPresenter presenter;

    PaperSecondLevelObserver(PaperSecondLevelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.hideLoading();
        // onError is terminal in RxJava, so loading is hidden here; a null throwable gives an
        // empty message.
        presenter.view.showError(new CacheException(throwable == null ? "" : throwable.getMessage(), 0));
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(BasePresenter.TAG, d);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(PaperSecondThreeLevelBean value) {
        if (value == null) {
            presenter.view.showError(new CacheException("", 0));
            return;
        }
        List<PaperSecondThreeLevelBean.PaperListBean> paperListBeanList = value.getPaperList();
        // Stricter than the paper-list handlers: an empty list is also an error, so a response
        // with zero papers never reaches getPaperSecondAndThreeLevelDataSuccess.
        if (paperListBeanList == null || paperListBeanList.size() == 0) {
            presenter.view.showError(new CacheException("", 0));
            return;
        }
        presenter.view.getPaperSecondAndThreeLevelDataSuccess(paperListBeanList);
    }
}
