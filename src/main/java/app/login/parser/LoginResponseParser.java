/*
 * Turns a login-related response string into a list of results, choosing the ResponseParser method
 * by the request's LoginType. The callback is marked successful only when that list has entries.
 * parse is the single entry point, and it returns whatever list the chosen method produced, which
 * may be null.
 */
package app.login.parser;

import com.obdera.framework.log.Logger;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.network.request.base.BaseResponseParser;

import app.login.api.ResponseParser;
import app.login.model.LoginType;

import java.util.List;

public class LoginResponseParser<S> extends BaseResponseParser<S> {
    public static final String TAG = "b";
    private ResponseParser parsers = new ResponseParser();

    @Override
    public List<S> parse(DataResult<S> callback, String response) {
        Logger.debug(TAG,"parser: response = "+response);
        List<S> res = null;
        // The inherited type is cast to LoginType, so it must hold one, and a null type makes the
        // enum switch throw NullPointerException. Types with no case here leave res null and count
        // as failures.
        switch ((LoginType) type) {

            case PHONE_NUM_CHECK:
                res = parsers.parseCodeMsgBindFlag(response);
                break;
            case USERNAME_CHECK:
                res = parsers.parseXmlResponse(response);
                break;
            case CONFIRM_OLD_USER:
                res = parsers.parseCodeMsg(response);
                break;
            case OFFLINE_TIME:
                res = parsers.saveOfflineTime(response);
                break;
            case THIRD_PARTY_LOGIN:
                res = parsers.parseFullUser(response);
                break;
            case REGISTER:
                res = parsers.parseSimpleUser(response);
                break;
            case LOGIN_POST:
                res = parsers.parseLoginUser(response);
                break;
            case THIRD_PARTY_BIND:
                res = parsers.parseUserProfile(response);
                break;
        }


        // Null and empty lists both report failure; a parse that yields zero items sets success
        // false but still returns that empty list.
        if (null != res && res.size() > 0) {

            callback.setSuccess(true);
            Logger.debug(TAG, "请求：" + type.getDescription() + ", Name: " + type.name() + ", 结果：成功");
        } else {
            callback.setSuccess(false);
            Logger.debug(TAG, "请求：" + type.getDescription() + ", Name: " + type.name() + ", 结果：失败");
        }


        return res;
    }
}
