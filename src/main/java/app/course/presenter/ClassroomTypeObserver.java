/*
 * Receives the classroom type-list response and reports it to ClassroomTabPresenter's view.
 * onSubscribe registers the subscription under the presenter's tag and shows loading. onNext
 * checks the response layer by layer and either passes a non-empty type list to showTypeList or
 * stops at the first failure; onError and onComplete both hide loading.
 */
package app.course.presenter;

import com.obdera.talvivel.estudy.model.entity.TypeListForExue;

import java.util.List;

import cache.CacheException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ClassroomTypeObserver implements Observer<TypeListForExue> {
    final ClassroomTabPresenter presenter;

    ClassroomTypeObserver(ClassroomTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addDisposable(ClassroomTabPresenter.tag(), disposable);
        presenter.view.showLoading();
    }

    @Override
    public void onNext(TypeListForExue typeListForExue) {
        // Each failed check reports an error with code 0 plus a diagnostic tip, then returns. So
        // showTypeList runs only when code is 1, a result is present and the list has at least one
        // entry.
        if (null == typeListForExue) {
            presenter.view.showTips("typeListForExue == null");
            presenter.view.showError(new CacheException("暂无数据", 0));
            return;
        }
        int code = typeListForExue.getCode();
        if (code != 1) {
            presenter.view.showError(new CacheException(typeListForExue.getMsg(), 0));
            presenter.view.showTips("请求错误,code ==" + code);
            return;
        }

        TypeListForExue.ResultBean result = typeListForExue.getResult();
        if (null == result) {
            presenter.view.showError(new CacheException("暂无数据", 0));
            presenter.view.showTips("result == null");
            return;
        }

        List<TypeListForExue.ResultBean.TypeListBean> typeList = result.getTypeList();
        if (typeList == null || typeList.size() == 0) {
            presenter.view.showError(new CacheException("暂无数据", 0));
            presenter.view.showTips("typeList == null");
            return;
        }
        presenter.view.showTypeList(typeList);
    }

    @Override
    public void onError(Throwable e) {
        // A null throwable is reported with an empty message rather than a null one.
        presenter.view.showError(new CacheException(e == null ? "" : e.getMessage(), 0));
        presenter.view.hideLoading();
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }
}
