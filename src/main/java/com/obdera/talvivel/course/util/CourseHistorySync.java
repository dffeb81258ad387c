/*
 * Moves playback progress between the local CourseHistoryDao store and the server. recordHistory
 * saves a position locally. saveNextBeginTime and uploadHistory serialize stored histories with
 * toJson and send them as the history parameter of the SAVE_NEXTBEGINTIME request.
 * fetchNextBeginTime asks the server for stored progress and hands the callback to the request
 * provider. Each network method makes no request when no user is logged in.
 */
package com.obdera.talvivel.course.util;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.CourseHistory;
import com.obdera.talvivel.course.service.CourseHistoryDao;
import com.obdera.talvivel.course.service.ResultListener;

import app.course.request.CourseHistoryProvider;
import app.course.request.CourseSyncHistoryProvider;
import player.model.PlayHistory;
import player.settings.PlayerSettings;
import com.obdera.framework.request.params.RequestParams;
import course.request.CourseApiType;
import course.request.CourseRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：进度同步
 * 
 */
public class CourseHistorySync {
    /**
     * Builds {"history":[...]} with one object per entry holding uid, cwareid, videoid,
     * nextBegineTime, updateTime and cwareUrl. A null list gives an empty string, while an empty
     * list gives an object with an empty array; on a JSONException the partly filled object is
     * still logged and returned.
     */
    private static String toJson(List<CourseHistory> histories) {
        if (histories == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            int size = histories.size();
            for (int i = 0; i < size; i++) {
                JSONObject object = new JSONObject();
                object.put("uid", histories.get(i).getUid());
                object.put("cwareid", histories.get(i).getCwid());
                object.put("videoid", histories.get(i).getVideoid());
                object.put("nextBegineTime",
                        histories.get(i).getNextBegineTime());
                object.put("updateTime", histories.get(i).getUpdateTime());
                object.put("cwareUrl", histories.get(i).getCwareUrl());
                array.put(i, object);
            }
            jsonObject.put("history", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("history", jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * upLoad观看的进度信息
     * 
     * @param cwId
     *            课件CwID
     * @param videoId
     *            视频id
     */
    public static void saveNextBeginTime(String cwId, String videoId) {
        // Does nothing unless logged in. Sends every stored history for this cwId and videoId,
        // synced or not.
        if (PageExtra.isLogin()) {
            String history = "";
            history = toJson(CourseHistoryDao.getHistories(cwId, videoId));
            RequestParams param = CourseApiType.SAVE_NEXTBEGINTIME;
            param.put("history", history);
            String url = new CourseRequest().buildUrl(param);
            Map<String, String> params = new CourseRequest()
                    .buildParams(param);
            new CourseHistoryProvider(url, params).execute();

        }
    }

    /**
     * 保存播放进度
     */
    public static void recordHistory(int position, String cwareId,
            String videoId) {
        PlayHistory history = new PlayHistory();
        history.endPosition = position;
        // Stores the current player definition setting with the position, and the end time in
        // epoch milliseconds; nothing is sent to the server here.
        history.ratio = PlayerSettings.getInstance().getPlayerDefinition();
        history.endTime = System.currentTimeMillis();
        CourseHistoryDao.saveHistory(cwareId, videoId, history);
    }

    /**
     * 上传视频播放的进度到服务器
     */
    public static void uploadHistory() {
        if (PageExtra.isLogin()) {
            String history = "";
            List<CourseHistory> list = CourseHistoryDao.getUnsyncedHistories();
            // No request is made when there are no unsynced histories, whereas saveNextBeginTime
            // sends whatever toJson returns, even an empty string.
            if (list != null && list.size() > 0) {
                history = toJson(list);
                RequestParams param = CourseApiType.SAVE_NEXTBEGINTIME;
                param.put("history", history);
                String url = new CourseRequest().buildUrl(param);
                Map<String, String> params = new CourseRequest()
                        .buildParams(param);
                Logger.log("CourseHistoryPrvider",
                        StringUtils.appendParams(url, params));
                new CourseHistoryProvider(url, params).execute();
            }
        }
    }

    /**
     * 获取服务器上的历史进度并回调
     */
    public static void fetchNextBeginTime(String cwid,
            ResultListener<String> callback) {
        if (PageExtra.isLogin()) {
            RequestParams params = CourseApiType.GET_NEXT_BEGIN_TIME;
            // The course id goes out under the eduSubjectID key. When logged out no request is
            // made and the callback is never called, so callers cannot rely on it firing.
            params.put("userID", PageExtra.getUid());
            params.put("eduSubjectID", cwid);
            String url = new CourseRequest().buildGetUrl(params);
            new CourseSyncHistoryProvider(url, callback).execute();
        }
    }
}
