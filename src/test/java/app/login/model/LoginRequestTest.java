/*
 * Checks the phone check's URL and the parsing of its answer into a list of code, message and bind
 * flag.
 */
package app.login.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.obdera.framework.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.login.api.ResponseParser;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginRequestTest {

    @Test
    public void phoneCheckIsAGetToTheMemberHost() {
        // The enum constant keeps its params between uses, so clearing them first leaves only
        // mobilePhone in the query.
        LoginType.PHONE_NUM_CHECK.getParamMap().clear();
        LoginType.PHONE_NUM_CHECK.putParam("mobilePhone", "13800000000");
        String url = LoginRequestBuilder.getInstance().getUrl(LoginType.PHONE_NUM_CHECK);
        assertTrue(url, url.startsWith(AppConfig.getInstance().getProperty("memberapi") + "/mapi/member/checkMobile?"));
        assertEquals("13800000000", Uri.parse(url).getQueryParameter("mobilePhone"));
    }

    @Test
    public void phoneCheckAnswerGivesCodeMsgAndBindFlag() {
        // Index 0 holds the code, 1 the message and 2 the bind flag.
        List<Object> ok = new ResponseParser<Object>()
                .parseCodeMsgBindFlag("{\"code\":\"1\",\"msg\":\"ok\",\"bindFlag\":\"1\"}");
        assertEquals("1", ok.get(0));
        assertEquals("1", ok.get(2));
        // This answer has no bindFlag, so only the code and the message are checked.
        List<Object> error = new ResponseParser<Object>()
                .parseCodeMsgBindFlag("{\"code\":\"-1\",\"msg\":\"手机号格式错误\"}");
        assertEquals("-1", error.get(0));
        assertEquals("手机号格式错误", error.get(1));
    }
}
