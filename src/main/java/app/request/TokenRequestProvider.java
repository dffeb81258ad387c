/*
 * Reports a uid and platform with a GET request fired from the constructor; both values go into
 * the URL, since createRequest is given no map. Both outcomes are only logged, with the reply or
 * error text appended.
 */
package app.request;

import app.watchdog.request.AnalysisApiClient;
import app.watchdog.request.RequestType;

import com.obdera.framework.log.Logger;
import com.obdera.framework.request.params.RequestParams;

public class TokenRequestProvider extends RequestProvider {
    private static String TAG = "TokenRequestProvider";

    public TokenRequestProvider(String uid, String platform) {
        super(0);
        RequestParams params = RequestType.REQUEST_TOKEN;
        params.addParam("uid", uid);
        params.addParam("platform", platform);
        String url = AnalysisApiClient.getInstance().getRequestUrl(params);
        createRequest(url, null);
        submitRequest();
    }

    @Override
    public void onFailure(String s) {
        Logger.error(TAG, "提交Token失败" + s);
    }

    @Override
    public void onSuccess(String s) {
        Logger.info(TAG, "提交Token成功" + s);
    }
}
