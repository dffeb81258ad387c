/*
 * Handles the response to removing cart items for ShoppingCarPresenter. The subscription is
 * registered under the presenter's tag while a dialog-style loader shows. onNext treats the delete
 * as done only when both the outer code and the result status equal "1"; it then notifies the view
 * and asks the presenter to load the cart again.
 */
package app.course.presenter;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.DeleteShoppingCar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DeleteCartObserver implements Observer<DeleteShoppingCar> {
    final ShoppingCarPresenter presenter;

    DeleteCartObserver(ShoppingCarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addDisposable(ShoppingCarPresenter.tag(), disposable);
        presenter.view.showDialogLoading();
    }

    @Override
    public void onNext(DeleteShoppingCar deleteShoppingCar) {
        if (null == deleteShoppingCar) {
            presenter.view.showTips("删除失败,请联系客服");
            return;
        }
        String code = deleteShoppingCar.getCode();
        // TextUtils.equals compares the string codes and treats a null code as a mismatch, so a
        // missing code shows the server message instead of throwing.
        if (!TextUtils.equals(code, "1")) {
            presenter.view.showTips(deleteShoppingCar.getMsg());
            return;
        }
        DeleteShoppingCar.ResultBean result = deleteShoppingCar.getResult();
        if (null == result) {
            presenter.view.showTips("删除失败,请联系客服");
            return;
        }
        String status = result.getStatus();
        if (TextUtils.equals(status, "1")) {
            //删除成功
            presenter.view.deleteShoppingCarInfoSuccess();
            //重新刷新购物车数据
            presenter.addToCart("");
        } else {
            presenter.view.showTips("删除失败,请联系客服");
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideDialogLoading();
    }

    @Override
    public void onComplete() {
        presenter.view.hideDialogLoading();
    }
}
