/*
 * Handles the answer to the request for upload-server parameters. When the server answers with
 * code "1" and a picture parameter block, it starts a PicUploadThread that carries the four values
 * from that block, this callback and the picked media list. When the block is missing, it shows a
 * failure toast through the holder's resources. A null data list or any other code ends the call
 * with no action.
 */
package newexam.subjective.view;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.user.response.GetUploadFileServerUrlResponse;
import com.talrivel.talvivel.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传图片的网络请求回调
 */
class PicUploadCallback implements ResultCallback {

    /**
     * The holder that sent the request; its context supplies the failure string.
     */
    final SubjectiveAnswerHolder holder;

    /**
     * The list picked by the user, kept as given and handed to the upload thread with the
     * parameters.
     */
    final List mediaList;

    PicUploadCallback(SubjectiveAnswerHolder holder, List mediaList) {
        this.holder = holder;
        this.mediaList = mediaList;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        if (result.getData() != null) {
            // Only the first element of the data list is read, and it is cast to the upload-URL
            // response type.
            GetUploadFileServerUrlResponse response = (GetUploadFileServerUrlResponse) result.getData().get(0);
            // Any code other than "1" falls through silently, with no thread and no toast.
            if (response.getCode().equals("1")) {
                GetUploadFileServerUrlResponse.PicParamBean picParam = response.getPicParam();
                if (picParam != null) {
                    Map<String, String> params = new HashMap<>(4); //传给PicUploadThread的参数
                    params.put("time", picParam.getTime());
                    params.put("origin", picParam.getOrigin());
                    params.put("securecode", picParam.getSecurecode());
                    params.put("fileServerUrl", picParam.getFileServerUrl());
                    // The four signing values are passed on to PicUploadThread together with this
                    // callback and the picked media list.
                    PicUploadThread uploadThread = new PicUploadThread(this, mediaList, params);
                    uploadThread.start();
                } else {
                    ToastUtils.showToast(ModelApplication.getContext(), holder.context.getResources().getString(R.string.new_exam_get_pic_url_fail_desc));
                }
            }
        }
    }
}
