/*
 * Posts a uid and user name as form fields right after construction, building the URL and map from
 * the registration parameters. Success and failure are both only logged with the reply text;
 * nothing reaches the caller.
 */
package app.request;

import app.watchdog.request.AnalysisApiClient;
import app.watchdog.request.RequestType;

import com.obdera.framework.log.Logger;
import com.obdera.framework.request.params.RequestParams;

import java.util.Map;

public class UserRegistInfoProvider extends RequestProvider{
	private static String TAG = "UserRegiestInfoProvider";
	
	public UserRegistInfoProvider(String uid, String userName){
		super(1);
		RequestParams params = RequestType.REQUEST_REGIST;
		params.addParam("uid", uid);
		params.addParam("userName", userName);
		String url = AnalysisApiClient.getInstance().getUploadUrl(params);
        Map paramsMap = AnalysisApiClient.getInstance().buildParams(params);
		createRequest(url,paramsMap);
		submitRequest();
	}
	
	@Override
	public void onFailure(String responseString) {
		Logger.info(TAG, "用户注册提交失败" + responseString);
	}

	@Override
	public void onSuccess(String responseString) {
		Logger.info(TAG, "用户注册提交返回" + responseString);
	}
}
