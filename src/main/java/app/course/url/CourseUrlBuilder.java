/*
 * Builds signed GET URLs for two server endpoints. Each method formats the current date, derives a
 * digest from it, and appends the date, the digest and the given ids as query parameters to a base
 * address read from the app properties.
 */
package app.course.url;

import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CourseUrlBuilder {

    private static Properties properties = AppConfig.getInstance().getProperties();

    public static String buildKcjyUrl(String courseId, String userId) {
        String keyTime = DateUtils.formatDate(new Date());
        // keyTime is computed once and used both in the digest and as the keytime parameter, so
        // the two always agree even if the clock moves on during the call.
        String key = DigestUtils.md5(
                courseId + userId + keyTime + "YOUR_KCJY_SIGN_KEY");

        Map<String, String> map = new HashMap<>();
        map.put("cwareID", courseId);
        map.put("id", userId);
        map.put("keytime", keyTime);
        map.put("key", key);

        return StringUtils.buildUrl(
                properties.getProperty("classxapi") + "/Netwangxiao/api/GetKcjy.aspx",
                map);
    }

    public static String buildKcjyPathUrl(String id, String pathUrl) {
        Map<String, String> map = new HashMap<>();
        String keyTime = DateUtils.formatDate(new Date());
        // Unlike buildKcjyUrl, the Pkey digest covers only a fixed prefix and the time, not id or
        // pathUrl.
        map.put("Pkey", DigestUtils.hash("YOUR_PKEY_SALT" + keyTime));
        map.put("Ptime", keyTime);
        map.put("id", id);
        map.put("pathurl", pathUrl);
        return StringUtils.buildUrl(
                properties.getProperty("classapi") + "/wangxiao/api/getKcjy.ashx",
                map);
    }
}
