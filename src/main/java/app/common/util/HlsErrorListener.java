package app.common.util;

import study.contract.ReceiverCallback;

import g.b.a.t;
import g.b.a.y;

final class HlsErrorListener implements t.b_2 {

    HlsErrorListener(ReceiverCallback callback) {
        this.callback = callback;
    }

    final ReceiverCallback callback;

    @Override
    public void a(y error) {
        // Every request failure maps to code "-1", and the error details are dropped.
        if (null != callback)
            callback.onReceiverError("-1", "获取播放地址失败，请与客服联系");
    }
}
