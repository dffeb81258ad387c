/*
 * Creates and upgrades the local SQLite cache that stores exam data. The constructor names the
 * file and sets schema version 2. onCreate makes every table with IF NOT EXISTS, and onUpgrade
 * only makes sure QZ_CENTER has a sequence column, found by reading its stored CREATE statement.
 */
package exam.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * desc:考试数据库帮助类
 */

public class ExamDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created on first call and never replaced, so only the first Context passed to getInstance is
     * used.
     */
    private static ExamDatabaseHelper instance;

    private ExamDatabaseHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on existing databases
        // when they are next opened.
        super(context, "acc_exam.db", null, 2);
    }

    public static ExamDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ExamDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // sequence is already part of this table, so the column check in onUpgrade finds it on
        // databases created here and alters nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_CENTER (sitecourseid NUMERIC, userID NUMERIC, provideUser TEXT, createTime DATETIME, courseID NUMERIC, openStatus NUMERIC, _id INTEGER PRIMARY KEY, centerID NUMERIC, centerName TEXT, centerYear TEXT, centerType NUMERIC, siteCwid TEXT, sequence INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_DONE_QUESTION (_id INTEGER PRIMARY KEY, paperViewId NUMERIC, questionId NUMERIC, result NUMERIC, userAnswer TEXT, userID NUMERIC, updateTime TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_FAV_QUES (paperViewId NUMERIC, synStatus NUMERIC, siteCourseID NUMERIC, chapterID INTEGER, _id INTEGER PRIMARY KEY, questionID INTEGER, userID INTEGER, createTime DATETIME, pointid INTEGER, parentContent TEXT, subjectId INTEGER,rowNum INTEGER, lastTime TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_PAPER_QUESTION (_id INTEGER PRIMARY KEY, questionID INTEGER, paperScoreID INTEGER, userAnswer TEXT, spendTime INTEGER, result NUMERIC, userScore NUMERIC, createTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_PAPER_SCORE (paperscoreid NUMERIC, synstatus NUMERIC, paperScore NUMERIC, siteCourseID NUMERIC, _id INTEGER PRIMARY KEY, paperViewID NUMERIC, userID NUMERIC, spendTime NUMERIC, totalScore NUMERIC, createTime DATETIME, subjectId NUMERIC, centerName TEXT, paperName TEXT, paperId TEXT, helpPaperID TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_MEMBER_QUESTION_ERROR (synStatus NUMERIC, siteCourseID NUMERIC, chapterID INTEGER, _id INTEGER PRIMARY KEY, questionID INTEGER, paperViewID INTEGER, userID INTEGER, userAnswer TEXT, createTime DATETIME, resolved NUMERIC, pointid INTEGER, parentContent TEXT, subjectId INTEGER, rowNum INTEGER, lastTime TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_PAPER (paperViewId NUMERIC, paperViewName TEXT, quesNum NUMERIC, paperOpenStatus NUMERIC, sequence NUMERIC, paperId NUMERIC, centerID NUMERIC, chapterID NUMERIC, status NUMERIC, _id INTEGER PRIMARY KEY, paperCatID INTEGER, paperYear NUMERIC, paperName TEXT, totalScore NUMERIC, createTime DATETIME, contestTimes INTEGER, isDownload TEXT,isFree TEXT, ruidou TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_PAPER_PART (partID NUMERIC, _id INTEGER PRIMARY KEY, paperID NUMERIC, partName TEXT, sequence NUMERIC, randomNum NUMERIC, createTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_PAPER_QUESTION (_id INTEGER PRIMARY KEY, questionID INTEGER, paperID INTEGER, partID INTEGER, parentID INTEGER, limitMinute NUMERIC, score NUMERIC, sequence INTEGER, createTime DATETIME,centerid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_PAPER_VIEW (sequence NUMERIC, paperOpenStatus NUMERIC, status NUMERIC, centerID NUMERIC, contestTimeLimit INTEGER, _id INTEGER PRIMARY KEY, paperID INTEGER, paperName TEXT, paperType INTEGER, createTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_QUESTION (status NUMERIC, _id INTEGER PRIMARY KEY, parentID INTEGER, quesTypeID INTEGER, quesViewType INTEGER, content TEXT, answer TEXT, analysis TEXT, limitMinute NUMERIC, optNum INTEGER, score NUMERIC, splitScore NUMERIC,createTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_QUESTION_OPTION (_id INTEGER PRIMARY KEY, questionID INTEGER, quesOption TEXT, quesValue TEXT, sequence INTEGER,updateTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_QUESTION_TYPE (paperTypeName TEXT, _id INTEGER PRIMARY KEY, viewTypeName TEXT, quesTypeID INTEGER, createTime DATETIME)");
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_SITE_COURSE (uid NUMERIC, courseID NUMERIC, status NUMERIC, _id INTEGER PRIMARY KEY, siteCourseID NUMERIC,siteCourseName TEXT, courseChapter NUMERIC, createTime DATETIME)");
        // doneTimes starts at 0 for rows inserted without it.
        db.execSQL("CREATE TABLE IF NOT EXISTS QZ_PAPER_DONETIMES (_id INTEGER PRIMARY KEY, centerID INTEGER, paperID INTEGER, doneTimes INTEGER default 0);");
        // Unlike the other tables, this one has no _id column and declares every column as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS EXAM_RECORD (userID TEXT, totalScore TEXT, quesAnswerNum TEXT, quesRightNum TEXT, paperScoreID TEXT, totalTime TEXT, quesTotalNum TEXT,helpPaperID TEXT,quesErrorNum TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The same column check runs whatever the old and new versions are.
        upgradeCenterTable(db);
    }

    // Adds the sequence column to QZ_CENTER when an older schema lacks it
    private void upgradeCenterTable(SQLiteDatabase db) {
        // sqlite_master keeps each table's CREATE text; if QZ_CENTER is absent, moveToFirst is
        // false and nothing is altered.
        Cursor mCursor = db
                .rawQuery(
                        "select sql from sqlite_master where tbl_name='QZ_CENTER'",
                        null);
        if (mCursor.moveToFirst()) {
            // A case-insensitive substring test, so any column name containing "sequence" counts
            // as present.
            if (!mCursor.getString(0).toLowerCase().contains("sequence")) {
                db.execSQL("alter table QZ_CENTER add column sequence INTEGER");
            }
        }
        // Closed on both paths, whether or not a row was found.
        mCursor.close();
    }
}
