/*
 * Sends local playback history to the server as a POST of the given parameter map. When the JSON
 * reply carries code "1", it marks the stored histories as synced through CourseHistoryDao.
 * Network errors and unparsable replies are only logged.
 */
package app.course.request;

import com.obdera.framework.log.Logger;
import com.obdera.framework.net.request.MapRequest;
import com.obdera.talvivel.course.service.CourseHistoryDao;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 同步播放记录
 */
public class CourseHistoryProvider extends MapRequest {

    public CourseHistoryProvider(String url, Map<String, String> params) {
        super(Method.POST, url, params);
    }

    @Override
    public void onError(String tag) {
        Logger.log("CourseHistoryPrvider", tag);
    }

    @Override
    public void onSuccess(String resultData) {
        Logger.log("CourseHistoryPrvider", resultData);
        try {
            JSONObject json = new JSONObject(resultData);
            // Any other code, or a missing one, leaves the local records unmarked.
            if ("1".equals(json.optString("code"))) {
                CourseHistoryDao.markHistoriesSynced();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
