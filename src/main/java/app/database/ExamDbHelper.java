/*
 * Creates the SQLite schema for locally stored exam data: eight tables for question answers,
 * question display order, question type sections, per-paper settings, options, knowledge points,
 * unsubmitted papers and view types. Rows relate through shared text keys such as questionID and
 * paperViewID, not through declared foreign keys. A single lazily built instance hands out the
 * database, and onCreate makes every table in one pass.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One helper per process for "talvivel_exam.db"; all tables are created together in onCreate.
 */
public class ExamDbHelper extends SQLiteOpenHelper {
    /**
     * Schema version given to SQLiteOpenHelper. Android calls onCreate only when the database file
     * does not exist yet, and onUpgrade has an empty body, so raising this number alone leaves
     * existing tables as they are.
     */
    private static final int version = 1;
    private static final String DATABASE_NAME = "talvivel_exam.db";
    private static ExamDbHelper instance;

    private ExamDbHelper(Context context) {
        super(context, DATABASE_NAME, null, version);
    }

    /**
     * The Context from the first call is kept inside the helper, and contexts passed on later
     * calls are ignored.
     */
    public static ExamDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ExamDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS lets each statement run without error when the table is already there, and
        // _id INTEGER PRIMARY KEY is SQLite's alias for the rowid. This table holds one row per
        // question with its content, the user's answer and score, and marking, viewing and
        // collection flags.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS TALVIVEL_EXAM_USER_ANS (_id INTEGER PRIMARY KEY, " +
                "questionID TEXT, quesType NUMERIC, parentID TEXT, score NUMERIC, splitScore NUMERIC, " +
                "splitScoreType TEXT, userAnswer TEXT, userScore NUMERIC, isMark TEXT , " +
                "showSerialNum TEXT, isAnswer TEXT, isView TEXT, relOrder TEXT, " +
                "quesTag TEXT, isRight TEXT, quesTime TEXT, content TEXT, " +
                "rightAnswer TEXT, attAnswer TEXT, quesViewType TEXT, queSort TEXT, " +
                "limitMinute TEXT, difficulty TEXT, analysis TEXT, location TEXT, " +
                "flash TEXT, status TEXT, quesSkill TEXT, vdeioAddr TEXT, " +
                "searchTypeList TEXT, videoID TEXT, beginTime TEXT, cwID TEXT, " +
                "sequence TEXT, additionalContent TEXT, contentShowType TEXT, statusStr TEXT, "
                + "pointNames TEXT, pageNumInfo TEXT, isCollect TEXT, courseID TEXT, isPaper TEXT, paperViewID TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS TALVIVEL_EXAM_QUES_SHOW (_id INTEGER PRIMARY KEY, " +
                "questionID TEXT, serialNum NUMERIC, childQuesIDs TEXT, relOrder NUMERIC, paperViewID TEXT);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS TALVIVEL_EXAM_QUES_TYPE_SHOW (_id INTEGER PRIMARY KEY, " +
                "showSerialNum TEXT, viewTypeName NUMERIC, quesTypeDesc TEXT, relOrder NUMERIC, firstSerialNum TEXT, splitScoreType TEXT);");
        // Holds per-paper settings and progress; currentPosition is 0 when an insert leaves it
        // out.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS TALVIVEL_EXAM_QUES_COMMON (_id INTEGER PRIMARY KEY, userID TEXT, paperViewID TEXT, " +
                "courseID TEXT, method TEXT, mode TEXT, bizType TEXT, getShowSerialNum TEXT, needCache TEXT, examStartTime TEXT, spendTime NUMERIC, " +
                "paperID TEXT, qnum TEXT, chapterID TEXT, pointIDs TEXT, contestTimeLimit TEXT, siteCourseID TEXT, courseName TEXT, paperName TEXT, currentPosition NUMERIC default 0);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS TALVIVEL_EXAM_QUES_OPTION (_id INTEGER PRIMARY KEY, " +
                "questionID TEXT, sequence NUMERIC, quesValue TEXT, quesOption TEXT);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS TALVIVEL_EXAM_QUES_POINT (_id INTEGER PRIMARY KEY, " +
                "questionID TEXT, pointID TEXT,  pointName TEXT,  pointYear TEXT, chapterName TEXT, courseID TEXT, chapterID TEXT);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS TALVIVEL_EXAM_QUES_UN_SUBMIT (_id INTEGER PRIMARY KEY, " +
                "paperViewID TEXT, createTime TEXT, paperName TEXT, paperType TEXT);");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS TALVIVEL_EXAM_QUES_VIEW_TYPE (_id INTEGER PRIMARY KEY, " +
                "questionID TEXT, viewType NUMERIC);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }


}
