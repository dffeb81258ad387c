/*
 * Takes the upload server settings response for PersonalSetActivity and, when its code is "1" and
 * picture parameters are present, copies the time, origin, secure code and server URL into
 * extraParams and starts the image upload with them. In all other cases nothing happens.
 */
package com.obdera.talvivel.user.activity;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.user.response.GetUploadFileServerUrlResponse;

class UploadUrlCallback implements ResultCallback {
    final PersonalSetActivity activity;

    UploadUrlCallback(final PersonalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(final DataResult baseResponse) {
        // A null list means there is no response to read.
        if (baseResponse.getList() == null) {
            return;
        }

        GetUploadFileServerUrlResponse response = (GetUploadFileServerUrlResponse) baseResponse.getList().get(0);
        if (response.getCode().equals("1")) {
            GetUploadFileServerUrlResponse.PicParamBean picParamBean = response.getPicParam();
            if (picParamBean != null) {
                activity.extraParams.put("time", picParamBean.getTime());
                activity.extraParams.put("origin", picParamBean.getOrigin());
                activity.extraParams.put("securecode", picParamBean.getSecurecode());
                activity.extraParams.put("fileServerUrl", picParamBean.getFileServerUrl());
                activity.startImageUpload(activity.extraParams);
            }
        }

    }
}
