/*
 * Checks how CourseRequest turns parameters put on a CourseApiType into a request: the HLS call
 * becomes a GET URL on the courseapi host, and the history upload a path plus a parameter map. The
 * values are put on shared enum constants.
 */
package course.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.obdera.framework.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CourseRequestTest {

    @Test
    public void hlsUrlGoesToCourseHostWithTheCallersParams() {
        CourseApiType.HLS.put("cwareID", "cw 1");
        CourseApiType.HLS.put("type", "2");
        String url = new CourseRequest().buildGetUrl(CourseApiType.HLS);
        assertTrue(url, url.startsWith(AppConfig.getInstance().getProperty("courseapi") + "/mapi/course/getHlsUrl?"));
        // Uri decodes the query, so "cw 1" is compared without its encoding.
        Uri uri = Uri.parse(url);
        assertEquals("cw 1", uri.getQueryParameter("cwareID"));
        assertEquals("2", uri.getQueryParameter("type"));
    }

    @Test
    public void historyUploadPostsToThePathWithTheHistoryParam() {
        CourseApiType.SAVE_NEXTBEGINTIME.put("history", "[{\"cwid\":\"7\"}]");
        CourseRequest request = new CourseRequest();
        assertEquals(AppConfig.getInstance().getProperty("courseapi") + "/mapi/course/saveNextBeginTime",
                request.buildUrl(CourseApiType.SAVE_NEXTBEGINTIME));
        // The map also holds a userID key that the test never put.
        Map<String, String> params = request.buildParams(CourseApiType.SAVE_NEXTBEGINTIME);
        assertEquals("[{\"cwid\":\"7\"}]", params.get("history"));
        assertTrue(params.containsKey("userID"));
    }
}
