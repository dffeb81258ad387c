/*
 * Works out whether ZbCoursePresenter's view should present a course agreement. onSubscribe
 * registers the subscription under that presenter's tag and shows a dialog view, which onComplete
 * or onError hides. onNext stops at the first failed check: missing data or a code other than "1"
 * gives a tip. The agreement map reaches showAgreement only when isNeedAgreement is "1" and
 * isAgree is "0".
 */
package app.course.presenter;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.GetCourseAgreementData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ZbAgreementObserver implements Observer<GetCourseAgreementData> {

    final ZbCoursePresenter presenter;

    ZbAgreementObserver(ZbCoursePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addDisposable(ZbCoursePresenter.tag(), disposable);
        presenter.view.showDialogView();
    }

    @Override
    public void onNext(GetCourseAgreementData courseAgreementData) {
        if (null == courseAgreementData) {
            presenter.view.showTips("未知错误,请联系客服");
            return;
        }

        String code = courseAgreementData.getCode();
        if (!TextUtils.equals(code, "1")) {
            presenter.view.showTips(courseAgreementData.getMsg());
            return;
        }
        GetCourseAgreementData.ResultBean result = courseAgreementData.getResult();
        if (null == result) {
            presenter.view.showTips("未知错误,请联系客服");
            return;
        }

        String isNeedAgreement = result.getIsNeedAgreement();
        // A value other than "1", null included, is an expected outcome rather than a failure, so
        // showEmptyView is used instead of a tip.
        if (!TextUtils.equals(isNeedAgreement, "1")) {
            presenter.view.showEmptyView();
            return;
        }

        String isAgree = result.getIsAgree();
        if (!TextUtils.equals(isAgree, "0")) {
            presenter.view.showEmptyView();
            return;
        }

        GetCourseAgreementData.ResultBean.AgreementMapBean agreementMap = result.getAgreementMap();
        if (null == agreementMap) {
            presenter.view.showTips("未知错误,请联系客服");
            return;
        }
        presenter.view.showAgreement(agreementMap);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideDialogView();
        // The tip falls back to fixed text only for a null throwable; a throwable without a
        // message passes its null message through.
        presenter.view.showTips(e == null ? "未知错误,请联系客服" : e.getMessage());
    }

    @Override
    public void onComplete() {
        presenter.view.hideDialogView();
    }
}
