/*
 * Fetches the server's playback history with a GET and writes each returned entry into the local
 * store through CourseHistoryDao.updateHistory. It then notifies the caller's ResultListener. The
 * listener receives an empty string both on a network error and at the end of onSuccess, whether
 * or not anything was stored, so it signals completion rather than outcome.
 */
package app.course.request;

import android.util.Log;

import com.obdera.framework.log.Logger;
import com.obdera.framework.net.request.MapRequest;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.course.entity.CourseHistory;
import com.obdera.talvivel.course.service.CourseHistoryDao;
import com.obdera.talvivel.course.service.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 同步播放记录
 */
public class CourseSyncHistoryProvider extends MapRequest {
    /**
     * Called on both the error and success paths without a null check, so the constructor must be
     * given a non-null listener.
     */
    private ResultListener<String> callback;

    public CourseSyncHistoryProvider(final String url, final ResultListener<String> callback) {
        // Params are null, so everything the server needs must already be in the URL.
        super(Method.GET, url, null);
        this.callback = callback;
    }

    @Override
    public void onError(String tag) {
        callback.onResult("");
        Logger.log("CourseSyncNetHistoryProvider", "同步最后播放位置失败");
    }


    @Override
    public void onSuccess(String resultData) {
        try {
            Log.d("CourseHistoryPrvider", resultData);
            JSONObject json = new JSONObject(resultData);
            // Only code "1" reads the body; any other code, a missing "data" object or an empty
            // "history" array skips straight to the callback.
            if ("1".equals(json.optString("code"))) {
                JSONObject body = json.optJSONObject("data");
                if (null != body) {
                    JSONArray array = body.optJSONArray("history");
                    if (null != array && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.optJSONObject(i);
                            CourseHistory courseHistory = new CourseHistory();
                            courseHistory.setCwid(jsonObject.optString("cwid"));
                            courseHistory.setUid(jsonObject.optString("uid"));
                            // The server keys newNextBeginTime and newUpdateTime feed the local
                            // next-begin and update times. The courseware URL is cleared to an
                            // empty string for every synced entry.
                            courseHistory.setNextBegineTime(jsonObject.optString("newNextBeginTime"));
                            courseHistory.setUpdateTime(jsonObject.optString("newUpdateTime"));
                            courseHistory.setCwareUrl("");
                            courseHistory.setVideoid(StringUtils.convert(jsonObject.optString("videoid")));
                            CourseHistoryDao.updateHistory(courseHistory);
                        }
                        Logger.log("CourseSyncNetHistoryProvider", "同步最后播放位置成功");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try block, so the callback also fires when the reply is not valid JSON
        // and the JSONException was caught.
        callback.onResult("");
    }
}
