/*
 * Reads rows whose status is 400 from the downloadinfo table through a static DBOpenHelper, which
 * init must set before any query. The three query methods narrow step by step: all steps, then the
 * teachers under one step, then the videos of one teacher under that step, each copying the
 * selected columns into new DownloadInfo objects. Each call replaces the downloadInfo list field
 * with a fresh list and returns it.
 */
package com.talrivel.download268.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.talrivel.database.DBOpenHelper;
import com.talrivel.entity.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoDatabasrTools {
    private static DBOpenHelper helper;
    private List<DownloadInfo> downloadInfo;
    private SQLiteDatabase db;

    public static void init(Context context) {
        helper = new DBOpenHelper(context);
    }

    //查询video分类专业 辅导班
    public List<DownloadInfo> selectValueRaw() {
        downloadInfo = new ArrayList<>();

        db = helper.getWritableDatabase();
        // No grouping here, so a step comes back once per matching row; three such rows with step
        // "A" give three entries "A". In SQLite, == is equality, the same as =.
        String sql = "select step from downloadinfo where status==400 ";
        Cursor cursor;
        if(!(db instanceof SQLiteDatabase)){
            cursor=db.rawQuery(sql, null);
        }
        else{
            cursor=SQLiteInstrumentation.rawQuery(db, sql, null);
        }

        while (cursor.moveToNext()) {
            DownloadInfo person = new DownloadInfo();
            String step = cursor.getString(cursor.getColumnIndex("step"));
            person.setStep(step);
            downloadInfo.add(person);
        }
        cursor.close();
        return downloadInfo;
    }

    //查询video老师分类专业 辅导班
    public List<DownloadInfo> select_teacher_ValueRaw(String step) {
        downloadInfo = new ArrayList<>();

        db = helper.getWritableDatabase();
        // Grouping by teacher_name yields one entry per teacher; courseImageUrl is a bare column,
        // so SQLite takes it from one of that teacher's rows with no set choice.
        String sql = "select teacher_name ,courseImageUrl from downloadinfo where status=400 and step= ?" + " group by teacher_name";
        // A null step becomes the text "null" through String.valueOf, so it never matches SQL
        // NULL.
        String[] args = new String[]{String.valueOf(step)};
        Cursor cursor;
        if(!(db instanceof SQLiteDatabase)){
            cursor=db.rawQuery(sql, args);
        }
        else{
            cursor=SQLiteInstrumentation.rawQuery(db, sql, args);
        }

        while (cursor.moveToNext()) {
            DownloadInfo person = new DownloadInfo();
            String teacher_name = cursor.getString(cursor.getColumnIndex("teacher_name"));
            String courseImageUrl = cursor.getString(cursor.getColumnIndex("courseImageUrl"));
            person.setTeacher_name(teacher_name);
            person.setCourseImageUrl(courseImageUrl);
            Log.i("xm", "Cursor==" + teacher_name);
            downloadInfo.add(person);
        }
        cursor.close();
        return downloadInfo;
    }

    //查询video老师分类专业 辅导班  videoId,courseName,courseImageUrl,videoName,videoUrl,filePath
    public List<DownloadInfo> select_teacher_videoValueRaw(String step, String teacher_name) {
        downloadInfo = new ArrayList<>();

        db = helper.getWritableDatabase();
        String sql = "select videoId,courseName,courseImageUrl,videoName,videoUrl,filePath from downloadinfo where status=400 and step= ?" + " and teacher_name= ?";
        // Placeholders are bound in order: step first, then teacher_name.
        String[] args = new String[]{String.valueOf(step), String.valueOf(teacher_name)};
        Cursor cursor;
        if(!(db instanceof SQLiteDatabase)){
            cursor=db.rawQuery(sql, args);
        }
        else{
            cursor=SQLiteInstrumentation.rawQuery(db, sql, args);
        }
        while (cursor.moveToNext()) {
            DownloadInfo person = new DownloadInfo();
            int videoId = cursor.getInt(cursor.getColumnIndex("videoId"));
            String videoName = cursor.getString(cursor.getColumnIndex("videoName"));
            String videoUrl = cursor.getString(cursor.getColumnIndex("videoUrl"));
            String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
            String courseImageUrl = cursor.getString(cursor.getColumnIndex("courseImageUrl"));

            // teacher_name comes from the argument rather than the row, since the query already
            // limits rows to that teacher.
            person.setTeacher_name(teacher_name);
            person.setVideoName(videoName);
            person.setVideoUrl(videoUrl);
            person.setFilePath(filePath);
            person.setVideoId(videoId);
            person.setCourseImageUrl(courseImageUrl);
            downloadInfo.add(person);


        }
        cursor.close();
        return downloadInfo;
    }
}
