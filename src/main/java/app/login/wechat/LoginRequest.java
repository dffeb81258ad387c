/*
 * A POST request that reduces the server's JSON reply to a success flag and message for a
 * ResultCallback<String>. Transport errors and unparsable bodies both report "网络错误". A reply whose
 * "code" is "1" is a success, and any other code passes on the server's "msg".
 */
package app.login.wechat;

import java.util.Map;

import com.android.volley.Request;
import com.obdera.framework.net.request.MapRequest;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends MapRequest {

    private ResultCallback<String> callback;

    public LoginRequest(String url, Map<String, String> paramMap, ResultCallback<String> callback) {
        super(Request.Method.POST, url, paramMap);
        this.callback = callback;
    }


    @Override
    public void onError(String mistake) {
        // The error text received is discarded, so the callback always gets the same fixed
        // message.
        DataResult<String> data = new DataResult<>(1);
        data.setSuccess(false);
        data.setMessage("网络错误");
        callback.buildDataCallBack(data);
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // optString gives "" when the key is missing, so a reply without "code" counts as a
            // failure instead of throwing.
            String success = object.optString("code");
            DataResult<String> data = new DataResult<>(1);
            if (success.equals("1")) {
                data.setSuccess(true);
                callback.buildDataCallBack(data);
            } else {
                data.setSuccess(false);
                // A missing "msg" gives an empty message.
                data.setMessage(object.optString("msg"));
                callback.buildDataCallBack(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DataResult<String> data = new DataResult<>(1);
            data.setSuccess(false);
            data.setMessage("网络错误");
            callback.buildDataCallBack(data);
        }
    }
}
