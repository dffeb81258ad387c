/*
 * Forwards share results to EventBus under the tag "JS_SHARE": completion posts a ShareEvent with
 * type "0" and result "1", error posts result "0", cancel posts nothing.
 */
package com.obdera.baseui.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.simple.eventbus.EventBus;

/**
 * 分享的回调监听
 */

final class ShareCallback implements IUiListener {
    @Override
    public void onComplete(Object response) {
        EventBus.getDefault().post(new ShareEvent("0", "1"), "JS_SHARE");

    }

    @Override
    public void onError(UiError error) {
        EventBus.getDefault().post(new ShareEvent("0", "0"), "JS_SHARE");
    }

    @Override
    public void onCancel() {

    }

}
