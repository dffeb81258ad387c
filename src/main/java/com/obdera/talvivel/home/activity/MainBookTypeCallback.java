/*
 * Handles the book-category response. On success it posts the category data to the activity's
 * handler as a message with what 200, the value MainBookTypeHandler checks for. A non-success code
 * or a null list shows the error view with a fixed no-books text.
 */
package com.obdera.talvivel.home.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.BookTypeResponse;

/**
 * 请求图书类型回调
 */
class MainBookTypeCallback implements ResultCallback {

    final MainBookActivity activity;

    MainBookTypeCallback(MainBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        if (result.getList() != null) {
            activity.hideLoadingView();
            activity.hideErrorView();
            // The response is read as the first element of the result list.
            BookTypeResponse typeResponse = (BookTypeResponse) result.getList().get(0);
            if (typeResponse.getCode() == 1) {
                BookTypeResponse.DataBean bean = typeResponse.getData();
                // If the code is 1 but data is null, nothing further happens and both the loading
                // and error views stay hidden.
                if (bean != null) {
                    // isDestroyed exists only from API 17, so older devices check isFinishing
                    // alone; either way, a closing screen drops the data and no message is sent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                    } else {
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 200;
                    msg.obj = bean;
                    activity.handler.sendMessage(msg);
                }
            }else {
                activity.errorView.setErrorText("暂无图书数据");
                activity.showErrorView();
            }

        } else {
            activity.hideLoadingView();
            activity.errorView.setErrorText("暂无图书数据");
            activity.showErrorView();
        }
    }
}
