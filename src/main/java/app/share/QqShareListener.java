/*
 * Default QQ share listener used when a caller gives none; it only logs results. Its only visible
 * effect is an error toast, shown through the owning QqShare's activity.
 */
package app.share;

import com.obdera.framework.log.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.common.ui.ToastUtils;

/**
 * QQ分享的监听类
 */
class QqShareListener implements IUiListener {
    /**
     * Kept only to reach the activity for error toasts.
     */
    final QqShare owner;

    QqShareListener(QqShare qq) {
        owner = qq;
    }

    @Override
    public void onError(UiError error) {
        Logger.v("QQ",
                String.format("onError:errorCode=%d,errorDetail=%s," + "errorMessage=%s.", error.errorCode,
                        error.errorDetail, error.errorMessage));
        // 错误码为-15时提示错误信息
        if (-15 == error.errorCode) {
            ToastUtils.showError(owner.activity, error.errorMessage);
        }
    }

    @Override
    public void onCancel() {
        Logger.v("QQ", "onCancel.");
    }

    @Override
    public void onComplete(Object response) {
        // Calls toString on the response, so a null response here throws NullPointerException.
        Logger.v("QQ", "onComplete:" + response.toString());
    }
}
