/*
 * Stores playback data for the current user in live.db: watched segments awaiting upload go in
 * study_cc_action, and resume positions go in video_history. Segments follow a status cycle.
 * saveRecord writes synstatus 2, getPendingRecords reads rows grouped by video, and getRecordTips
 * marks each row it reads as 1. After that, clearSyncedRecords deletes rows at 1, or
 * resetPendingRecords returns them to 2. Resume positions are upserted by saveNextBeginTime and
 * read back by getNextBeginTimes and getHistory. All access goes through the LiveDbManager
 * singleton.
 */
package live.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.live.model.entity.History;
import com.obdera.talvivel.live.model.entity.HistoryEntity;
import com.obdera.talvivel.live.model.entity.RecordCware;
import com.obdera.talvivel.live.model.entity.RecordTips;
import com.google.gson.GsonBuilder;

import base.core.framework.common.date.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PlayerRecordDao {
    /**
     * 保存播放器学习记录
     * @param cwareId
     * @param videoId
     * @param his
     * @param zbType
     */
    public static void saveRecord(String cwareId, String videoId, HistoryEntity his, String zbType) {
        // Diagnostics only. The catch discards any exception from serialization or field reads, so
        // a logging failure does not stop the save.
        try {
            Log.e("PlayerRecordUtil", new GsonBuilder().serializeNulls().create().toJson(his, HistoryEntity.class));
            Log.e("PlayerRecordUtil", "播放时间" + (his.endTime - his.startTime));
            Log.e("PlayerRecordUtil", "系统时间差" + (his.endSysTime - his.startSysTime));
        } catch (Exception e) {

        }

        String uid = PageExtra.getUid();
        String updateTime = DateFormatter.formatDateTime(new Date());
        String synstatus = "2";
        // A fresh UUID per call. Together with uid, cwareID and videoID it identifies one segment
        // row, and sync later uses it to mark that row.
        String recordRandom = UUID.randomUUID().toString();

        String[] whereArgs = new String[]{uid, cwareId, videoId, recordRandom};
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("cwareID", cwareId);
        cv.put("videoID", videoId);
        cv.put("systimeStart", his.startSysTime);
        cv.put("sysTimeEnd", his.endSysTime);
        // Pads the segment by 3 before and 5 after, clamped to 0 and to the video length. For
        // example, startTime 2, endTime 118 and videoLenth 120 give -1→0 and 123→120.
        int videoTimeStart = his.startTime - 3;
        int videolength = his.videoLenth;
        int videoTimeEnd = his.endTime + 5 > videolength ? videolength : his.endTime + 5;
        cv.put("videoTimeStart", videoTimeStart < 0 ? 0 : videoTimeStart);
        cv.put("videoTimeEnd", videoTimeEnd);
        cv.put("speed", his.speed);
        cv.put("updateTime", updateTime);
        cv.put("videolenth", videolength);
        cv.put("synstatus", synstatus);
        cv.put("recordRandom", recordRandom);
        cv.put("zbType",zbType);//直播类型
        // Updates a row carrying this call's four key values; when no row matches, the values are
        // inserted as a new row.
        int update = LiveDbManager.getInstance().update(LiveDbConstants.TABLE_STUDY_CC_ACTION,
                cv, "uid = ? and cwareID = ? and videoID = ? and recordRandom = ?", whereArgs);
        if (update <= 0) {
            LiveDbManager.getInstance().insert(LiveDbConstants.TABLE_STUDY_CC_ACTION, null, cv);
        }
    }

    /**
     * 清除已同步的数据
     */
    public static void clearSyncedRecords() {
        // Deletes the rows that getRecordTips set to 1, that is, the segments sent in the last
        // sync.
        LiveDbManager.getInstance().execSQL("DELETE from study_cc_action WHERE synstatus = 1");
    }

    /**
     * 同步结束覆盖synstatus为2
     */
    public static void resetPendingRecords() {
        // Puts rows still at 1 back to 2, the state that saveRecord writes.
        LiveDbManager.getInstance().execSQL("UPDATE study_cc_action SET synstatus = 2 WHERE synstatus = 1", null);
    }

    /**
     * 保存视频上次播放位置 nextBeginTime，已有记录则更新，否则插入
     */
    public static void saveNextBeginTime(String uid, String cWareId, String videoId, int nextBeginTime, String eduSubjectId) {
        // Returns silently when uid, cWareId or videoId is null or empty, because these three form
        // the row key.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(cWareId) || TextUtils.isEmpty(videoId)) {
            return;
        }
        // An existing row only gets nextBeginTime replaced; eduSubjectId is written only on
        // insert.
        boolean hasVideoHistory = hasVideoHistory(uid, cWareId, videoId);
        if (hasVideoHistory) {
            updateVideoHistory(uid, cWareId, videoId, nextBeginTime);
        } else {
            insertVideoHistory(uid, cWareId, videoId, nextBeginTime, eduSubjectId);
        }
    }
    /***
     * 获取所有历史数据的NextbegineTime
     *
     * @param uid
     * @param cwareid
     * @param videoid
     * @return
     */
    public static List<Integer> getNextBeginTimes(String uid, String cwareid, String videoid) {
        // One value per matching row, in cursor order; the list stays empty when no row matches.
        List<Integer> maps = new ArrayList<Integer>();
        String sql = "select nextBeginTime from video_history where uid =? and cWareId = ? and videoId = ?";
        String[] arg = {uid, cwareid, videoid};
        Cursor cursor = LiveDbManager.getInstance().rawQuery(sql, arg);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int nextBeginTime = cursor.getInt(cursor
                        .getColumnIndex("nextBeginTime"));
                maps.add(nextBeginTime);
            }
        }
        cursor.close();
        return maps;
    }

    // 将该条记录的 synstatus 置为 1
    public static void markRecordPending(String cwareId, String videoId, String uid, String recordRandom){
        // Sets status 1, the in-flight state, on the rows that match all four keys.
        String[] strGroups = new String[]{uid, cwareId, videoId, recordRandom};
        LiveDbManager.getInstance().execSQL("update study_cc_action " +
                "set synstatus = 1 " +
                "where uid = ? " +
                "and cwareID = ? " +
                "and videoID = ? " +
                "and recordRandom = ?", strGroups);
    }

    /**
     * Returns null, not an empty list, when the user has no rows at status 1 or 2. Rows are
     * grouped by videoID and capped at 100 groups, so each video yields one RecordCware. Its
     * cwareID, videolenth and zbType come from one of that video's rows, and its range runs from
     * "0" to that length.
     */
    public static List<RecordCware> getPendingRecords() {
        String userInfo = PageExtra.getUid();
        String[] strGroups = new String[]{userInfo, "2", "1"};//synstatus = 2  synstatus为1  上次同步异常的数据
        Cursor cur = LiveDbManager.getInstance().rawQuery(
                "select cwareID,videoID,videolenth,recordRandom ,zbType from study_cc_action where uid = ? and (synstatus = ? or synstatus = ?) group by videoID limit 0,100",
                strGroups);
        List<RecordCware> recordlist = null;
        if (cur.getCount() > 0) {
            recordlist = new ArrayList<RecordCware>();
            while (cur.moveToNext()) {
                RecordCware cware = new RecordCware();
                cware.setCwareID(cur.getString(cur.getColumnIndex("cwareID")));
                cware.setDeviceID("");
                cware.setRangeEnd(cur.getString(cur.getColumnIndex("videolenth")));
                cware.setRangeStart("0");
                cware.setVideoID(cur.getString(cur.getColumnIndex("videoID")));
                cware.setZbType(cur.getString(cur.getColumnIndex("zbType")));
                // Side effect: every segment row read for this video is set to status 1, so
                // building this list starts a sync pass.
                List<RecordTips> tips = getRecordTips(cware.getCwareID(), cware.getVideoID());
                cware.setRecordTipses(tips);
                recordlist.add(cware);
            }
        }
        cur.close();
        return recordlist;
    }

    /**
     * Reads every status 1 or 2 segment of one cwareID and videoID pair for the current user,
     * without the 100 limit. Returns null when there are none.
     */
    private static List<RecordTips> getRecordTips(String cwareID, String videoID) {
        String sql = "SELECT systimeStart,sysTimeEnd,"
                + "speed,videoTimeStart,videoTimeEnd,recordRandom "
                + "FROM study_cc_action "
                + "WHERE cwareID = ? AND videoID = ? and uid = ? and (synstatus = 2 OR synstatus = 1 )";
        String[] arg = {cwareID, videoID, PageExtra.getUid()};

        Cursor cursor = LiveDbManager.getInstance().rawQuery(sql, arg);

        List<RecordTips> tipsList = null;
        if (cursor.getCount() > 0) {
            tipsList = new ArrayList<RecordTips>();
            while (cursor.moveToNext()) {
                RecordTips tips = new RecordTips();
                // P1 and P2 carry the padded video positions and Sp the speed; the time fields are
                // the system times stored by saveRecord.
                tips.setP1(cursor.getString(cursor.getColumnIndex("videoTimeStart")));
                tips.setP2(cursor.getString(cursor.getColumnIndex("videoTimeEnd")));
                tips.setSp(cursor.getString(cursor.getColumnIndex("speed")));
                tips.setTimeEnd(cursor.getString(cursor.getColumnIndex("sysTimeEnd")));
                tips.setTimeStart(cursor.getString(cursor.getColumnIndex("systimeStart")));
                String recordRandom = cursor.getString(cursor.getColumnIndex("recordRandom"));
                // Each row is marked as soon as it is read, so every row in the returned list is
                // already at status 1.
                markRecordPending(cwareID, videoID, PageExtra.getUid(), recordRandom);
                tipsList.add(tips);
            }
        }
        cursor.close();
        return tipsList;
    }

    /**
     * True when at least one video_history row matches. A failed query or a null cursor counts as
     * no history, which makes saveNextBeginTime insert.
     */
    public  static boolean hasVideoHistory(String uid, String cWareId, String videoId) {
        String sql = "select * from video_history where uid =? and cWareId = ? and videoId = ?";
        String[] arg = {uid, cWareId, videoId};
        Cursor cursor = null;
        try {
            cursor = LiveDbManager.getInstance().rawQuery(sql, arg);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (cursor != null) {
            boolean result = cursor.getCount() > 0;
            cursor.close();
            return result;
        }
        return false;
    }

    /**
     * New rows get flag "0". Errors are printed and swallowed, so callers get no failure signal.
     */
    public static void insertVideoHistory(String uid, String cWareId, String videoId, int nextBeginTime, String eduSubjectId) {
        try {
            String sql = "insert into video_history(uid,cWareId,videoId,nextBeginTime,eduSubjectId,flag) values (?,?,?,?,?,?)";
            Object[] arg = {uid, cWareId, videoId, nextBeginTime, eduSubjectId, "0"};
            LiveDbManager.getInstance().execSQL(sql, arg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes nextBeginTime on every row matching the three keys and leaves eduSubjectId and flag
     * unchanged. Errors are printed and swallowed.
     */
    public static void updateVideoHistory(String uid,String cWareId, String videoId, int nextBeginTime) {
        try {
            String updateSQL = "update video_history set nextBeginTime =? where uid =? and cWareId = ? and videoId = ?";
            Object[] objects = {nextBeginTime, uid, cWareId, videoId};
            LiveDbManager.getInstance().execSQL(updateSQL, objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取所有历史数据的NextbegineTime
     *
     * @param uid
     * @return
     */
    public static History getHistory(String uid) {
        // Returns null when the user has no rows. Each bean takes uid from PageExtra.getUid(), not
        // from the argument or the row, and holds nextBeginTime as a decimal string, so 95 becomes
        // "95".
        List<History.HistoryBean> maps = new ArrayList<>();
        String sql = "select * from video_history where uid =?";
        String[] arg = {uid};
        Cursor cursor = LiveDbManager.getInstance().rawQuery(sql, arg);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                History.HistoryBean historyBean = new History.HistoryBean();
                historyBean.setCwareid(cursor.getString(cursor.getColumnIndex("cWareId")));
                historyBean.setVideoid(cursor.getString(cursor.getColumnIndex("videoId")));
                historyBean.setUid(PageExtra.getUid());
                historyBean.setNextBegineTime(String.valueOf(cursor.getInt(cursor.getColumnIndex("nextBeginTime"))));
                maps.add(historyBean);
            }
            History history = new History();
            history.setHistory(maps);
            cursor.close();
            return history;
        }
        cursor.close();
        return null;
    }
}
