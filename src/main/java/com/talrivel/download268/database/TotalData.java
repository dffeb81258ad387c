/*
 * Runs read queries against the Own table of 268Own.db through a static OwnDatabase helper that
 * init must set before any query. Each query method opens the database, runs its SQL with any
 * teacher name and step bound as arguments, logs the row count and closes the cursor; the list it
 * returns is newly created and no rows are added to it, so callers get an empty list.
 */
package com.talrivel.download268.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class TotalData {
    /**
     * Static and shared by every instance; getTotalData creates the instance but does not set this
     * helper.
     */
    private static OwnDatabase helper;
    private List<OwnDownloadInfo> downloadInfo;
    private SQLiteDatabase db;

    private static TotalData instance;

    public static TotalData getTotalData(){
        if(instance==null){
            instance=new TotalData();
        }
        return instance;
    }

    public static void init(Context context) {
        helper = new OwnDatabase(context);
    }

    //查询老师分类专业 辅导班
    public List<OwnDownloadInfo> selectValueRaw() {
        Log.i("yinpinxiazai", "111111111111111111111111111");
        downloadInfo = new ArrayList<>();

        db = helper.getWritableDatabase();
        // group by teacherName gives one row per teacher, so the logged count is the number of
        // distinct teacher names.
        String sql = "select step,videoId,teacherName,Name,videoImageUrl from Own group by teacherName";
        Cursor cursor;
        if(!(db instanceof SQLiteDatabase)){
            cursor=db.rawQuery(sql, null);
        }
        else{
            cursor=SQLiteInstrumentation.rawQuery(db, sql, null);
        }

        Log.i("jacksmith", "数据库查到的数据 " + cursor.getCount());
        cursor.close();
        return downloadInfo;
    }

    //查询老师分类专业 辅导班
    public List<OwnDownloadInfo> selectStepValueRaw(String teacher_name) {
        downloadInfo = new ArrayList<>();

        db = helper.getWritableDatabase();
        String sql = "select step,Name,videoImageUrl from Own where teacherName=?";
        sql.concat(teacher_name);
        // String.valueOf on a null name yields the text "null", so that text, not SQL NULL, is
        // bound and matches only rows storing it.
        String[] args = new String[]{String.valueOf(teacher_name)};
        Cursor cursor;
        if(!(db instanceof SQLiteDatabase)){
            cursor=db.rawQuery(sql, args);
        }
        else{
            cursor=SQLiteInstrumentation.rawQuery(db, sql, args);
        }
        Log.i("music", "selectStepValueRaw: " + cursor.getCount());
        cursor.close();
        return downloadInfo;
    }

    //查询老师分类专业 辅导班
    public List<OwnDownloadInfo> selectAudioUrlValueRaw(String teacher_name, String step) {
        downloadInfo = new ArrayList<>();

        db = helper.getWritableDatabase();
        // The two placeholders are bound in order, name first and then step.
        String sql = "select Name,url,videoId from Own where teacherName=?" + " and step=?";
        sql.concat(teacher_name);
        String[] args = new String[]{String.valueOf(teacher_name), String.valueOf(step)};

        Cursor cursor;
        if(!(db instanceof SQLiteDatabase)){
            cursor=db.rawQuery(sql, args);
        }
        else{
            cursor=SQLiteInstrumentation.rawQuery(db, sql, args);
        }

        Log.i("music", "selectAudioUrlValueRaw: " + cursor.getCount() + "sql" + sql);
        cursor.close();
        return downloadInfo;
    }
}
