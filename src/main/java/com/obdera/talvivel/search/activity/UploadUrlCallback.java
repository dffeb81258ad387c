/*
 * Receives the upload server details requested by SearchActivity.uploadPictures and, when they are
 * valid, starts an UploadTask for the pictures with the time, origin, secure code and server URL
 * as its parameters. Each failure path closes the progress dialog, and only a missing picture
 * parameter block also shows a toast.
 */
package com.obdera.talvivel.search.activity;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.user.response.GetUploadFileServerUrlResponse;
import com.talrivel.talvivel.R;
import app.ui.dialog.DialogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UploadUrlCallback implements ResultCallback {
    final SearchActivity activity;
    private final List pictures;

    UploadUrlCallback(SearchActivity activity, List list) {
        this.activity = activity;
        this.pictures = list;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        // A null result or a null data list ends the flow quietly, with only the dialog closed.
        if (result == null || result.getData() == null) {
            DialogHelper.dismissDialog(activity.activity);
            return;
        }
        GetUploadFileServerUrlResponse.PicParamBean picParamBean;
        // Only the first element of the data list is read, and it is cast straight to the response
        // type.
        GetUploadFileServerUrlResponse response = (GetUploadFileServerUrlResponse) result.getData().get(0);
        if (response == null) {
            DialogHelper.dismissDialog(activity.activity);
            return;
        }
        // Any code other than "1" counts as a failure and ends the flow without a message.
        if (!response.getCode().equals("1")) {
            DialogHelper.dismissDialog(activity.activity);
            return;
        }
        picParamBean = response.getPicParam();
        if (picParamBean == null) {
            DialogHelper.dismissDialog(activity.activity);
            ToastUtils.show(activity.activity.getApplicationContext(), activity.activity.getApplicationContext().getResources().getString(R.string.new_exam_get_pic_url_fail_desc));
            return;
        }
        // The initial capacity of 4 matches the four entries put below.
        Map params = new HashMap<>(4);
        params.put("time", picParamBean.getTime());
        params.put("origin", picParamBean.getOrigin());
        params.put("securecode", picParamBean.getSecurecode());
        params.put("fileServerUrl", picParamBean.getFileServerUrl());
        UploadTask uploadTask = new UploadTask(this, pictures, params);
        // Results come back through UploadTask's callbacks, which post them to the UI thread with
        // runOnUiThread.
        uploadTask.start();
    }
}
