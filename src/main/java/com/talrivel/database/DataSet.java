/*
 * Keeps an in-memory map of download records, keyed by video id as a decimal string, that mirrors
 * the downloadinfo table. init must run first: it builds the helper, the map and the dao, then
 * fills the map from every table row. The add, remove and update methods change the map and the
 * table together while holding a lock on the map. The read methods look only at the map, so they
 * match the table only when every change goes through this class.
 */
package com.talrivel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.talrivel.entity.DownloadInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * database operation.
 */
public class DataSet {

    private static final String DOWNLOADINFO = "downloadinfo";
    /**
     * Keys are videoId + "", so video 42 is stored under "42". The lookup and remove methods
     * expect that same string, whatever their parameter is named.
     */
    private static Map<String, DownloadInfo> downloadInfoMap;
    private static DBOpenHelper sqLiteOpenHelper;
    private static SyqDao dao;

    public static void init(Context context) {
        sqLiteOpenHelper = new DBOpenHelper(context);
        downloadInfoMap = new HashMap<String, DownloadInfo>();
        dao = new SyqDao(context);
        reloadData();
    }

    public static void reloadData() {
        // This pattern matches the one used when createTime is written, so stored values parse
        // back; text in any other format throws ParseException.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Cursor cursor = null;
        // The try wraps the whole loop, so an exception on one row stops the load. Rows read
        // before it stay in the map, and finally still closes the cursor.
        try {
            cursor = dao.selectValueQuery(DOWNLOADINFO, new String[]{"courseId", "step", "teacher_name",
                    "parentId", "videoId", "courseName", "courseImageUrl", "parentName", "videoName", "videoImageUrl",
                    "videoUrl", "progress", "progressText", "status", "createTime", "definition", "filePath"}, null, null, null);
            while (cursor.moveToNext()) {
                Date date = formater.parse(cursor.getString(cursor.getColumnIndex("createTime")));
                // Each column is looked up by name, so the order of the projection above does not
                // matter.
                DownloadInfo downloadInfo = new DownloadInfo(cursor.getInt(cursor
                        .getColumnIndex("courseId")), cursor.getString(cursor
                        .getColumnIndex("step")), cursor.getString(cursor
                        .getColumnIndex("teacher_name")), cursor.getInt(cursor
                        .getColumnIndex("parentId")), cursor.getInt(cursor
                        .getColumnIndex("videoId")), cursor.getString(cursor.getColumnIndex("courseName")),
                        cursor.getString(cursor.getColumnIndex("courseImageUrl")), cursor.getString(cursor
                                .getColumnIndex("parentName")), cursor.getString(cursor.getColumnIndex("videoName")),
                        cursor.getString(cursor.getColumnIndex("videoImageUrl")), cursor.getString(cursor
                                .getColumnIndex("videoUrl")), cursor.getInt(cursor.getColumnIndex("progress")),
                        cursor.getString(cursor.getColumnIndex("progressText")), cursor.getInt(cursor.getColumnIndex("status")),
                        date, cursor.getInt(cursor.getColumnIndex("definition")), cursor.getString(cursor
                                .getColumnIndex("filePath")));
                // The map is not cleared first, so a second reloadData overwrites entries that
                // share a videoId and keeps entries whose rows are gone. If two rows share a
                // videoId, the last one read wins.
                downloadInfoMap.put(downloadInfo.getVideoId()+"", downloadInfo);
            }
        } catch (Exception e) {
            Log.e("cursor error", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static List<DownloadInfo> getDownloadInfos() {
        // Each call returns a new list, so callers can change it without touching the map; its
        // order follows HashMap iteration and is not by time.
        return new ArrayList<DownloadInfo>(downloadInfoMap.values());
    }

    public static boolean hasDownloadInfo(String Title) {
        return downloadInfoMap.containsKey(Title);
    }
    
    public static DownloadInfo getDownloadInfo(String Title) {
    	return downloadInfoMap.get(Title);
    }

    public static void addDownloadInfo(DownloadInfo downloadInfo) {
        // The check and the put happen under one lock, so two threads adding the same id cannot
        // both pass containsKey and insert twice.
        synchronized (downloadInfoMap) {
            // If the id is already in the map, nothing happens: neither the map nor the table
            // changes, so updateDownloadInfo is the way to change an existing record.
            if (!downloadInfoMap.containsKey(downloadInfo.getVideoId()+"")) {
                downloadInfoMap.put(downloadInfo.getVideoId()+"", downloadInfo);
                ContentValues values = new ContentValues();
                values.put("courseId", downloadInfo.getCourseId());
                values.put("step", downloadInfo.getStep());
                values.put("teacher_name", downloadInfo.getTeacher_name());
                values.put("parentId", downloadInfo.getParentId());
                values.put("videoId", downloadInfo.getVideoId());
                values.put("courseName", downloadInfo.getCourseName());
                values.put("courseImageUrl", downloadInfo.getCourseImageUrl());
                values.put("parentName", downloadInfo.getParentName());
                values.put("videoName", downloadInfo.getVideoName());
                values.put("videoImageUrl", downloadInfo.getVideoImageUrl());
                values.put("videoUrl", downloadInfo.getVideoUrl());
                values.put("progress", downloadInfo.getProgress());
                values.put("progressText", downloadInfo.getProgressText());
                values.put("status", downloadInfo.getStatus());
                values.put("definition", downloadInfo.getDefinition());
                values.put("parentName", downloadInfo.getParentName());
                values.put("filePath", downloadInfo.getFilePath());
                // createTime must be non-null because format is called on it, and the pattern
                // matches the parser in reloadData.
                SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                values.put("createTime", formater.format(downloadInfo.getCreateTime()));
                dao.insertValue(DOWNLOADINFO,values);
            }
        }
    }

    public static void removeDownloadInfo(String title) {
        synchronized (downloadInfoMap) {
            downloadInfoMap.remove(title);
            // title must be the videoId string, because it selects both the map key removed and
            // the table rows deleted.
            dao.deleteValue(DOWNLOADINFO,"videoId = ?",new String[]{title});
        }
    }

    public static void updateDownloadInfo(DownloadInfo downloadInfo,String title) {
        synchronized (downloadInfoMap) {
            // The map key comes from the object's videoId, while title chooses the rows to update,
            // so both must name the same id. If no row matches, the map still gains the entry but
            // the table is unchanged.
            downloadInfoMap.put(downloadInfo.getVideoId() + "", downloadInfo);
            try {
                ContentValues values = new ContentValues();
                // Ids are put as strings here; the INTEGER column affinity turns numeric text such
                // as "42" back into an integer.
                values.put("courseId", downloadInfo.getCourseId() + "");
                values.put("step", downloadInfo.getStep());
                values.put("teacher_name", downloadInfo.getTeacher_name());
                values.put("parentId", downloadInfo.getParentId() + "");
                values.put("videoId", downloadInfo.getVideoId() + "");
                values.put("courseName", downloadInfo.getCourseName());
                values.put("courseImageUrl", downloadInfo.getCourseImageUrl());
                values.put("parentName", downloadInfo.getParentName());
                values.put("videoName", downloadInfo.getVideoName());
                values.put("videoImageUrl", downloadInfo.getVideoImageUrl());
                values.put("videoUrl", downloadInfo.getVideoUrl());
                values.put("progress", downloadInfo.getProgress());
                values.put("progressText", downloadInfo.getProgressText());
                values.put("status", downloadInfo.getStatus());
                values.put("definition", downloadInfo.getDefinition());
                values.put("parentName", downloadInfo.getParentName());
                values.put("filePath", downloadInfo.getFilePath());
                SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                values.put("createTime", formater.format(downloadInfo.getCreateTime()));
                dao.updateValue(DOWNLOADINFO, values, "videoId = ?", new String[]{title});
            } catch (Exception e) {
                Log.i("infd", "savederror");
                Log.e("db error", e.getMessage());
            }
        }
    }
}
