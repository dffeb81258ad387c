/*
 * Keeps per-video playback history in the History table, one row per CwID and NoteID pair, and
 * reads it back for resuming and for upload. Positions saved through saveHistory are divided by
 * 1000, and the readers multiply by 1000. The isSYNC flag is "0" for rows written by saveHistory
 * and "1" after markHistoriesSynced or for rows inserted by updateHistory. getUnsyncedHistories
 * returns the rows still at 0. Queries that want a single row order by systemEndTime descending
 * and take the first.
 */
package com.obdera.talvivel.course.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.CourseHistory;
import com.obdera.talvivel.course.entity.LastVideo;

import app.course.db.HistoryDbManager;

import player.model.PlayHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseHistoryDao {
    /**
     * Upserts the row for this CwID and NoteID; chapterid, cwareUrl and courseid are written as
     * empty strings.
     */
    public static void saveHistory(String courseCwId, String videoId, PlayHistory playHistory) {
        Log.d("CourseHistoryPrvider", "记录历史数据");
        String where = "CwID = ? and NoteID = ?";

        String[] args = {courseCwId, videoId};
        ContentValues values = new ContentValues();
        values.put("CwID", courseCwId);
        values.put("chapterid", "");
        values.put("cwareUrl", "");
        values.put("courseid", "");
        values.put("NoteID", videoId);
        // The value is divided by 1000 here and multiplied by 1000 on read. An endPosition of
        // 65432 is stored as 65, and getLastEndPosition returns 65000.
        values.put("endPosition", playHistory.endPosition / 1000);
        values.put("startPosition", playHistory.startPosition);
        // The isAudio column holds playHistory.ratio; getLastVideo reads it back into
        // setDifinition.
        values.put("isAudio", playHistory.ratio);
        // Each save resets the flag to unsynced, so getUnsyncedHistories picks the row up again
        // even if it had been synced.
        values.put("isSYNC", "0");
        values.put("systemStartTime", playHistory.startTime);
        values.put("systemEndTime", playHistory.endTime);
        int result = HistoryDbManager.getInstance().update("History", values, where, args);

        Log.d("CourseHistoryPrvider", "记录历史数据 can");
        if (result <= 0) {
            Log.d("CourseHistoryPrvider", "记录历史数据 insert");
            HistoryDbManager.getInstance().insert("History", null, values);
        }
    }

    /**
     * The update has no where clause, so every History row is marked synced, including rows saved
     * since getUnsyncedHistories last ran.
     */
    public static void markHistoriesSynced() {
        ContentValues values = new ContentValues();
        values.put("isSYNC", "1");
        HistoryDbManager.getInstance().update("History", values, null, null);
    }

    /**
     * Returns the newest stored end position for this pair multiplied by 1000. It returns 0 when
     * no row matches or rawQuery gives no cursor.
     */
    public static int getLastEndPosition(String courseCwId, String videoId) {
        String sql = "select endPosition from History where CwID = ? and NoteID = ? order by systemEndTime DESC limit 0,1";
        String[] args = {courseCwId, videoId};
        int lastPosition = 0;
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(sql, args);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                lastPosition = cursor.getInt(cursor.getColumnIndex("endPosition"));
            }
            cursor.close();
        }
        return lastPosition * 1000;
    }

    /**
     * Applies a position from a CourseHistory. An existing row only has its endPosition replaced
     * and keeps its other columns and sync flag. Otherwise a new row is inserted that is already
     * marked synced.
     */
    public static void updateHistory(CourseHistory courseHistory) {
        String where = "CwID = ? and NoteID = ?";

        String[] args = {courseHistory.getCwid(), courseHistory.getVideoid()};

        ContentValues values = new ContentValues();
        // getNextBegineTime is stored as given, without the division by 1000 that saveHistory
        // applies; the readers still multiply it by 1000.
        values.put("endPosition", courseHistory.getNextBegineTime());
        int result = HistoryDbManager.getInstance().update("History", values, where, args);
        if (result <= 0) {
            ContentValues insertValues = new ContentValues();
            insertValues.put("CwID", courseHistory.getCwid());
            insertValues.put("chapterid", "");
            insertValues.put("cwareUrl", "");
            insertValues.put("courseid", "");
            insertValues.put("NoteID", courseHistory.getVideoid());
            insertValues.put("systemStartTime", "");
            try {
                // Parses the "yyyy-MM-dd HH:mm:ss" text to epoch milliseconds in the default time
                // zone, the form the readers fetch with getLong.
                insertValues.put("systemEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(courseHistory.getUpdateTime()).getTime());
            } catch (Exception e) {
                insertValues.put("systemEndTime", courseHistory.getUpdateTime());
            }
            insertValues.put("endPosition", courseHistory.getNextBegineTime());
            insertValues.put("startPosition", "");
            insertValues.put("isAudio", "");
            insertValues.put("isSYNC", "1");
            HistoryDbManager.getInstance().insert("History", null, insertValues);
        }
    }

    /**
     * Returns the most recently ended video of a courseware, with its chapter, its isAudio value
     * as the definition and its position multiplied by 1000. It returns null if there is no row.
     */
    public static LastVideo getLastVideo(String cwId) {
        String sql = "select chapterid,isAudio,NoteID,endPosition from History where CwID = ? order by systemEndTime DESC limit 0,1";
        String[] args = {cwId};
        LastVideo lastVideo = null;
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(sql, args);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                String videoId = cursor.getString(cursor.getColumnIndex("NoteID"));
                int endPosition = cursor.getInt(cursor.getColumnIndex("endPosition"));
                endPosition = endPosition * 1000;
                lastVideo = new LastVideo();
                lastVideo.setDifinition(cursor.getInt(cursor.getColumnIndex("isAudio")));
                lastVideo.setPosition(endPosition);
                lastVideo.setVideoID(videoId);
                lastVideo.setChapterid(cursor.getString(cursor.getColumnIndex("chapterid")));
            }
            cursor.close();
        }
        return lastVideo;
    }

    public static List<CourseHistory> getHistories(String courseCwId, String videoId) {
        // The limit keeps at most one row, so the list holds zero or one entry; it is null only
        // when rawQuery returns no cursor.
        String sql = "select * from History where CwID = ? and NoteID = ? order by systemEndTime DESC limit 0,1";
        String[] args = {courseCwId, videoId};
        List<CourseHistory> courseHistories = null;
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(sql, args);
        if (cursor != null) {
            courseHistories = new ArrayList<>();
            while (cursor.moveToNext()) {
                CourseHistory courseHistory = new CourseHistory();
                courseHistory.setUid(PageExtra.getUid());
                // The cwid on the result is whatever CourseInfoDao.getCwareId maps the CwID to,
                // not the stored CwID itself.
                String cwareid = CourseInfoDao.getCwareId(courseCwId);
                courseHistory.setCwid(cwareid);
                String cwareurl = cursor.getString(cursor.getColumnIndex("cwareUrl"));
                courseHistory.setCwareUrl(cwareurl);
                String noteid = cursor.getString(cursor.getColumnIndex("NoteID"));
                courseHistory.setVideoid(noteid);
                String endPosition = cursor.getString(cursor.getColumnIndex("endPosition"));
                courseHistory.setNextBegineTime(endPosition);
                // systemEndTime is read as epoch milliseconds and formatted back with the same
                // pattern updateHistory parses.
                long endTime = cursor.getLong(cursor.getColumnIndex("systemEndTime"));
                Date date = new Date(endTime);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String updateTime = format.format(date);
                courseHistory.setUpdateTime(updateTime);
                courseHistories.add(courseHistory);
            }
            cursor.close();
        }
        return courseHistories;
    }

    /**
     * Collects every row with isSYNC 0, stamped with the current uid and shaped like getHistories
     * output. Rows are not filtered by user. The result is an empty list when none remain, or null
     * when there is no cursor.
     */
    public static List<CourseHistory> getUnsyncedHistories() {
        String sql = "select * from History where isSYNC = 0";
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(sql, null);
        List<CourseHistory> courseHistories = null;
        if (cursor != null) {
            courseHistories = new ArrayList<>();
            while (cursor.moveToNext()) {
                CourseHistory courseHistory = new CourseHistory();
                courseHistory.setUid(PageExtra.getUid());
                String cwid = cursor.getString(cursor.getColumnIndex("CwID"));
                String cwareid = CourseInfoDao.getCwareId(cwid);
                courseHistory.setCwid(cwareid);
                String cwareurl = cursor.getString(cursor.getColumnIndex("cwareUrl"));
                courseHistory.setCwareUrl(cwareurl);
                String noteid = cursor.getString(cursor.getColumnIndex("NoteID"));
                courseHistory.setVideoid(noteid);
                String endPosition = cursor.getString(cursor.getColumnIndex("endPosition"));
                courseHistory.setNextBegineTime(endPosition);
                long endTime = cursor.getLong(cursor.getColumnIndex("systemEndTime"));
                Date date = new Date(endTime);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String updateTime = format.format(date);
                courseHistory.setUpdateTime(updateTime);
                courseHistories.add(courseHistory);
            }
            cursor.close();
        }
        return courseHistories;
    }
}
