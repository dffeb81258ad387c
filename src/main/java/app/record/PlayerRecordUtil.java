/*
 * Stores playback sessions in study_player_action and tracks their sync state. saveRecord adds a
 * row with a fresh UUID in recordRandom and synstatus 2. getUnsyncedCwares groups rows at 2 or 1
 * by video, and for each video getRecordTips lists its rows and sets each one to 1 as it reads it.
 * deleteSynced removes the rows at 1; markUnsyncedAsSynced puts them back to 2, where the next
 * getUnsyncedCwares call selects them again.
 */
package app.record;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.live.model.entity.RecordCware;
import com.obdera.talvivel.live.model.entity.RecordTips;
import com.google.gson.GsonBuilder;

import base.core.framework.common.date.DateFormatter;
import player.model.PlayHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 播放器学习记录工具类
 */
public class PlayerRecordUtil {

    /**
     * @param cwareID  课程Id
     * @param videoID  视频Id
     * @param history  学习记录数据
     * @param zbType   类型
     */
    public static void saveRecord(String cwareID, String videoID, PlayHistory history, String zbType) {
        // Debug logging only. Any exception from serializing or reading history here is swallowed,
        // so logging cannot stop the save.
        try {
            String json = new GsonBuilder().serializeNulls().create().toJson(history, PlayHistory.class);
            Log.e("PlayerRecordUtil", json);
            Log.e("PlayerRecordUtil", "\u64ad\u653e\u65f6\u95f4" + (history.endPosition - history.startPosition));
            Log.e("PlayerRecordUtil", "\u7cfb\u7edf\u65f6\u95f4\u5dee" + (history.endTime - history.startTime));
        } catch (Exception e) {
        }
        String uid = PageExtra.getUid();
        // 更新时间
        Date date = new Date();
        String formatDate = DateFormatter.formatDate(date);
        // A new UUID on every call means the update below matches no existing row in practice, so
        // each save ends in an insert.
        String recordRandom = UUID.randomUUID().toString();
        String[] whereArgs = new String[4];
        whereArgs[0] = uid;
        whereArgs[1] = cwareID;
        whereArgs[2] = videoID;
        whereArgs[3] = recordRandom;
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("cwareID", cwareID);
        values.put("videoID", videoID);
        values.put("systimeStart", history.startTime);
        values.put("sysTimeEnd", history.endTime);
        // 起点前移3秒(不小于0), 终点后延5秒(不超过视频总长)
        int start = history.startPosition - 3;
        // history.quality serves as the video length: it caps the end position and is stored as
        // videolenth.
        int videolenth = history.quality;
        int end = history.endPosition + 5 > videolenth ? videolenth : history.endPosition + 5;
        values.put("videoTimeStart", start < 0 ? 0 : start);
        values.put("videoTimeEnd", end);
        values.put("speed", history.speed);
        values.put("updateTime", formatDate);
        values.put("videolenth", videolenth);
        // New rows start at "2", the pending state that getUnsyncedCwares selects.
        values.put("synstatus", "2");
        values.put("recordRandom", recordRandom);
        values.put("zbType", zbType);
        String whereClause = "uid = ? and cwareID = ? and videoID = ? and recordRandom = ?";
        int update = PlayerRecordDb.getInstance().update("study_player_action", values,
                whereClause, whereArgs);

        // update returns the number of rows changed; 0 means no row had this key, so the values
        // are inserted as a new row.
        if (update <= 0) {
            PlayerRecordDb.getInstance().insert("study_player_action", null, values);
        }
    }

    /**
     * 删除 synstatus = 1 的学习记录
     */
    public static void deleteSynced() {
        // synstatus has TEXT affinity, so the literal 1 is compared as '1'. This matches the
        // values written by markSyncing.
        String sql = "DELETE from study_player_action WHERE synstatus = 1";
        PlayerRecordDb.getInstance().execSQL(sql);
    }

    /**
     * 把 synstatus = 1 的学习记录改回 synstatus = 2
     */
    public static void markUnsyncedAsSynced() {
        String sql = "UPDATE study_player_action SET synstatus = 2 WHERE synstatus = 1";
        // The cast picks the execSQL overload that takes bind arguments; the statement itself has
        // no placeholders.
        PlayerRecordDb.getInstance().execSQL(sql, (Object[]) null);
    }

    /**
     * 将指定学习记录的 synstatus 设为 1
     */
    public static void markSyncing(String cwareID, String videoID, String uid, String recordRandom) {
        // The parameter order (cwareID, videoID, uid, recordRandom) differs from the bind order,
        // which follows the where clause: uid, cwareID, videoID, recordRandom.
        Object[] bindArgs = new Object[4];
        bindArgs[0] = uid;
        bindArgs[1] = cwareID;
        bindArgs[2] = videoID;
        bindArgs[3] = recordRandom;
        String sql = "update study_player_action set synstatus = 1 where uid = ? and cwareID = ? and videoID = ? and recordRandom = ?";
        PlayerRecordDb.getInstance().execSQL(sql, bindArgs);
    }

    /**
     * 查询所有待同步的 课程
     */
    public static List<RecordCware> getUnsyncedCwares() {
        String[] whereArgs = new String[3];
        whereArgs[0] = PageExtra.getUid();
        whereArgs[1] = "2";
        whereArgs[2] = "1";
        // Grouping is by videoID only, giving one row per video with the other columns taken from
        // one of its rows. limit 0,100 caps the result at 100 videos.
        String sql = "select cwareID,videoID,videolenth,recordRandom ,zbType from study_player_action where uid = ? and (synstatus = ? or synstatus = ?) group by videoID limit 0,100";
        Cursor cursor = PlayerRecordDb.getInstance().rawQuery(sql, whereArgs);
        // Stays null rather than empty when nothing is pending, so callers must check for null.
        List<RecordCware> list = null;
        if (cursor.getCount() > 0) {
            RecordCware recordCware;
            list = new ArrayList<RecordCware>();
            while (cursor.moveToNext()) {
                recordCware = new RecordCware();
                recordCware.setCwareID(cursor.getString(cursor.getColumnIndex("cwareID"))); // 课程ID
                recordCware.setDeviceID("");
                recordCware.setRangeEnd(cursor.getString(cursor.getColumnIndex("videolenth"))); // 视频时长
                // Every range runs from "0" to the stored video length.
                recordCware.setRangeStart("0");
                recordCware.setVideoID(cursor.getString(cursor.getColumnIndex("videoID")));
                recordCware.setZbType(cursor.getString(cursor.getColumnIndex("zbType")));
                // 查询该视频的学习记录, 并将其 synstatus 设为 1
                recordCware.setRecordTipses(getRecordTips(recordCware.getCwareID(), recordCware.getVideoID()));
                list.add(recordCware);
            }
            cursor.close();
            cursor = null;
        }
        // Only reached with an open cursor when the count was 0; after the loop branch the cursor
        // is already null.
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return list;
    }

    /**
     * 获取指定课程的指定视频下的 待同步学习记录
     */
    private static List<RecordTips> getRecordTips(String cwareID,
                                                  String videoID) {
        String[] whereArgs = new String[3];
        whereArgs[0] = cwareID;
        whereArgs[1] = videoID;
        whereArgs[2] = PageExtra.getUid();

        // Rows already at 1 are included, so rows left at 1 by an earlier pass that was never
        // deleted or reset are collected again.
        String sql = "SELECT systimeStart,sysTimeEnd,speed,videoTimeStart,videoTimeEnd,recordRandom FROM study_player_action WHERE cwareID = ? AND videoID = ? and uid = ? and (synstatus = 2 OR synstatus = 1 )";
        Cursor cursor = PlayerRecordDb.getInstance().rawQuery(sql, whereArgs);
        List<RecordTips> list = null;
        if (cursor.getCount() > 0) {
            RecordTips recordTips;
            list = new ArrayList<RecordTips>();
            while (cursor.moveToNext()) {
                recordTips = new RecordTips();
                recordTips.setP1(cursor.getString(cursor.getColumnIndex("videoTimeStart"))); // 视频打点开始时间
                recordTips.setP2(cursor.getString(cursor.getColumnIndex("videoTimeEnd"))); // 视频打点结束时间
                recordTips.setSp(cursor.getString(cursor.getColumnIndex("speed")));
                recordTips.setTimeEnd(cursor.getString(cursor.getColumnIndex("sysTimeEnd"))); // 系统打点结束时间
                recordTips.setTimeStart(cursor.getString(cursor.getColumnIndex("systimeStart"))); // 系统打点开始时间
                String randomUUID = cursor.getString(cursor.getColumnIndex("recordRandom"));
                // 查询到的学习记录, 把它们的 synstatus 设为 1
                markSyncing(cwareID, videoID, PageExtra.getUid(), randomUUID);
                list.add(recordTips);
            }
            cursor.close();
            cursor = null;
        }

        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        // Returns null when the video has no pending rows.
        return list;
    }
}
