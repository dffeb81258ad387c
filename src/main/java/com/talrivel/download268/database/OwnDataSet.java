/*
 * Keeps every saved download record in a static map keyed by videoId and mirrors each change into
 * the "Own" table through OwnSyqDao. init must run before any other method: it creates the map and
 * the DAO and loads the stored rows with reloadData. Adds, updates and removals lock the map,
 * change it, then write the same change to the table, so the map and the table stay in step as
 * long as every change goes through these methods.
 */
package com.talrivel.download268.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnDataSet {
    private static OwnDatabase sqLiteOpenHelper;
    /**
     * The key is each record's videoId; HashMap keeps no order, so lists built from it come back
     * in no set order.
     */
    private static Map<String, OwnDownloadInfo> audioDownloadInfoMap;
    private static final String DOWNLOADINFO = "Own";
    private static OwnSyqDao dao;

    public static void init(Context context) {
        sqLiteOpenHelper = new OwnDatabase(context);
        audioDownloadInfoMap = new HashMap<String, OwnDownloadInfo>();
        dao = new OwnSyqDao(context);
        reloadData();
    }

    public static void reloadData() {

        Cursor cursor = null;
        try {
            // Columns are looked up by name below, so their order in this projection does not
            // matter, but the names must match those OwnDatabase creates and the values must reach
            // the OwnDownloadInfo constructor in its own argument order.
            cursor = dao.selectValueQueryAudio(DOWNLOADINFO, new String[]{"url", "Name", "status", "progress",
                            "courseName", "videoImageUrl", "parentName", "fileType", "Overallprogress", "erreo", "teacherName",
                            "playcount", "parentId", "videoId", "step"},
                    null, null, null);
            while (cursor.moveToNext()) {
                OwnDownloadInfo audioDownloadInfo = new OwnDownloadInfo(cursor.getString(cursor.getColumnIndex("url")),
                        cursor.getString(cursor.getColumnIndex("Name")), cursor.getString(cursor.getColumnIndex("status")),
                        cursor.getInt(cursor.getColumnIndex("progress")),
                        cursor.getString(cursor.getColumnIndex("courseName")),
                        cursor.getString(cursor.getColumnIndex("videoImageUrl")),
                        cursor.getString(cursor.getColumnIndex("parentName")),
                        cursor.getString(cursor.getColumnIndex("fileType")),
                        cursor.getString(cursor.getColumnIndex("Overallprogress")),
                        cursor.getString(cursor.getColumnIndex("erreo")),
                        cursor.getString(cursor.getColumnIndex("teacherName")),
                        cursor.getInt(cursor.getColumnIndex("playcount")), cursor.getInt(cursor.getColumnIndex("parentId")),
                        cursor.getString(cursor.getColumnIndex("videoId")), cursor.getString(cursor.getColumnIndex("step")));
                // The map is not cleared first, so reloading only adds or overwrites entries; two
                // rows with the same videoId leave just the later one.
                audioDownloadInfoMap.put(audioDownloadInfo.getVideoId(), audioDownloadInfo);
                Log.i("lala", "1" + "reloadData");
            }
        } catch (Exception e) {
            // Any failure stops the loop and keeps whatever entries were already loaded; the
            // finally block still closes the cursor.
            Log.e("cursor error", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static List<OwnDownloadInfo> getDownloadInfos() {
        // Returns a new list, so callers can add or remove items without touching the map, though
        // the items are the same objects the map holds.
        return new ArrayList<OwnDownloadInfo>(audioDownloadInfoMap.values());
    }

    public static boolean hasDownloadInfo(String Title) {
        // Whatever the parameter is called, the lookup is by videoId, the map's key.
        return audioDownloadInfoMap.containsKey(Title);
    }

    public static void addDownloadInfo(OwnDownloadInfo audioDownloadInfo) {
        synchronized (audioDownloadInfoMap) {
            // A record whose videoId is already present is ignored completely: neither the map nor
            // the table changes, so changes to an existing record must go through
            // updateDownloadInfo.
            if (!audioDownloadInfoMap.containsKey(audioDownloadInfo.getVideoId())) {
                audioDownloadInfoMap.put(audioDownloadInfo.getVideoId(), audioDownloadInfo);
                ContentValues values = new ContentValues();
                values.put("url", audioDownloadInfo.getUrl());
                values.put("Name", audioDownloadInfo.getName());
                values.put("status", audioDownloadInfo.getStatus());
                values.put("progress", audioDownloadInfo.getProgress());
                values.put("courseName", audioDownloadInfo.getCourseName());
                values.put("videoImageUrl", audioDownloadInfo.getVideoImageUrl());
                values.put("parentName", audioDownloadInfo.getParentName());
                values.put("fileType", audioDownloadInfo.getFileType());
                values.put("Overallprogress", audioDownloadInfo.getOverallprogress());
                values.put("erreo", audioDownloadInfo.getErreo());
                values.put("teacherName", audioDownloadInfo.getTeacherName());
                values.put("playcount", audioDownloadInfo.getPlaycount());
                values.put("parentId", audioDownloadInfo.getParentId());
                values.put("videoId", audioDownloadInfo.getVideoId());
                values.put("step", audioDownloadInfo.getStep());
                dao.insertValueAudio(DOWNLOADINFO, values);
                Log.i("xm", audioDownloadInfo.getVideoId() + "xmmmm");
            }
        }
    }

    public static void removeDownloadInfo(String videoId) {
        synchronized (audioDownloadInfoMap) {
            audioDownloadInfoMap.remove(videoId);
            dao.deleteValueAudio(DOWNLOADINFO, "videoId = ?", new String[]{videoId});
        }
    }

    /**
     * The map key and the where clause use the videoId argument, while the stored videoId column
     * is taken from the record itself; a record whose own videoId differs from the argument leaves
     * key and column out of step.
     */
    public static void updateDownloadInfo(OwnDownloadInfo audioDownloadInfo, String videoId) {
        synchronized (audioDownloadInfoMap) {
            Log.e("test", "data 1");
            // The map changes before the table write; if the write throws, the error is only
            // logged and the map keeps the new record.
            audioDownloadInfoMap.put(videoId, audioDownloadInfo);
            try {
                ContentValues values = new ContentValues();
                values.put("url", audioDownloadInfo.getUrl());
                values.put("Name", audioDownloadInfo.getName());
                values.put("status", audioDownloadInfo.getStatus());
                values.put("progress", audioDownloadInfo.getProgress());
                values.put("courseName", audioDownloadInfo.getCourseName());
                values.put("videoImageUrl", audioDownloadInfo.getVideoImageUrl());
                values.put("parentName", audioDownloadInfo.getParentName());
                values.put("fileType", audioDownloadInfo.getFileType());
                values.put("Overallprogress", audioDownloadInfo.getOverallprogress());
                values.put("erreo", audioDownloadInfo.getErreo());
                values.put("teacherName", audioDownloadInfo.getTeacherName());
                values.put("playcount", audioDownloadInfo.getPlaycount());
                values.put("parentId", audioDownloadInfo.getParentId());
                values.put("videoId", audioDownloadInfo.getVideoId());
                values.put("step", audioDownloadInfo.getStep());
                dao.updateValueAudio(DOWNLOADINFO, values, "videoId = ?", new String[]{videoId});
                Log.e("test", "data 2");
            } catch (Exception e1) {
                Log.i("infd", "savederror");
                Log.e("db error", e1.getMessage());
            }
        }
    }

}
