/*
 * Receives the export download-url response for an ExportTabPresenter and reports it through the
 * view, using tips rather than error objects for every failure.
 */
package app.questionbank.exam;

import com.obdera.talvivel.questionbank.model.entity.ExportExamUrlData;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ExportUrlObserver implements Observer<ExportExamUrlData> {
    final ExportTabPresenter presenter;

    ExportUrlObserver(ExportTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.hideLoading();
        // A null throwable shows an empty tip; loading is hidden here because onError ends the
        // stream without onComplete.
        presenter.view.showTips(throwable == null ? "" : throwable.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(BasePresenter.TAG, d);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(ExportExamUrlData value) {
        if (value == null) {
            presenter.view.showTips("");
            return;
        }
        // Any code other than 1 counts as a failure and shows the server message as a tip; only a
        // code of 1 with non-null data reaches exportExamDataSuccess.
        if (value.getCode() != 1) {
            presenter.view.showTips(value.getMsg());
            return;
        }
        ExportExamUrlData.DataBean dataBean = value.getData();
        if (dataBean == null) {
            presenter.view.showTips("");
            return;
        }
        presenter.view.exportExamDataSuccess(dataBean);
    }
}
