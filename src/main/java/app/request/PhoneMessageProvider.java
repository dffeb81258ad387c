/*
 * Sends the given content string as a POST request as soon as it is constructed. The constructor
 * builds the URL and form from the phone request parameters, then createRequest and submitRequest
 * queue the request. Replies arrive in onSuccess or onFailure. Only a transport failure shows a
 * toast; a reply whose code is not "1", or that is not JSON, is only logged.
 */
package app.request;

import android.content.Context;

import app.watchdog.request.AnalysisApiClient;
import app.watchdog.request.RequestType;

import com.obdera.framework.log.Logger;
import com.obdera.framework.request.params.RequestParams;
import app.common.ui.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneMessageProvider extends RequestProvider {
    private Context    context;

    public PhoneMessageProvider(String data, Context context) {
        // Type 1 makes createRequest build a ParamRequest, so the map is sent as form fields.
        super(1);
        this.context = context;
        RequestParams params = RequestType.REQUEST_PHONE;
        // addParam is called on the object held by RequestType.REQUEST_PHONE itself; no copy is
        // made here.
        params.addParam("content", data);
        String url = AnalysisApiClient.getInstance().getUploadUrl(params);
        Map paramsMap = AnalysisApiClient.getInstance().buildParams(params);
        createRequest(url, paramsMap);
        submitRequest();
    }

    @Override
    public void onFailure(String s) {
        ToastUtils.show(context, (CharSequence) "提交手机信息失败");
        Logger.info("PhoneMessageProvider", "提交手机信息失败");
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code=jsonObject.optString("code");
            if ("1".equals(code)) {//1:成功
                Logger.info("PhoneMessageProvider", "提交手机信息成功");
            } else {
                Logger.info("PhoneMessageProvider", "提交手机信息失败");
            }
        } catch (JSONException e) {
            Logger.info("PhoneMessageProvider", "提交手机信息失败");
            e.printStackTrace();
        }
    }
}
