/*
 * Receives the home-page response for a QuestionBankHomePresenter and passes its data list to
 * showHomePageData, showing loading on subscribe and hiding it when the stream ends.
 */
package app.questionbank.exam;

import com.obdera.talvivel.questionbank.model.entity.QZHomePageData;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class HomePageObserver implements Observer<QZHomePageData> {
    final QuestionBankHomePresenter presenter;

    HomePageObserver(QuestionBankHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed request only hides loading and shows nothing else to the user.
        presenter.view.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(BasePresenter.TAG, d);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(QZHomePageData value) {
        // A null response or a null data list is dropped silently; only a code other than 1 shows
        // the server message as a tip.
        if (value == null) {
            return;
        }
        if (value.getCode() != 1) {
            presenter.view.showTips(value.getMsg());
            return;
        }
        List<QZHomePageData.DataBean> beanList = value.getData();
        if (beanList == null) {
            return;
        }
        presenter.view.showHomePageData(beanList);
    }
}
