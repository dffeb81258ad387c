/*
 * Sets up the course.db SQLite file at schema version 2 through one shared helper, built on first
 * use from the application context kept in BaseVolleyApplication. onCreate builds each table's
 * CREATE statement in a StringBuilder and runs it. onUpgrade only creates the three
 * VipCourseCategory tables, which onCreate also creates. Every statement uses IF NOT EXISTS, so
 * running one against a database that already has that table does nothing.
 */
package app.course.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdera.framework.BaseVolleyApplication;

public class CourseDbHelper extends SQLiteOpenHelper {

    /**
     * Shared helper, created by the first getInstance call and returned by every later call.
     */
    private static CourseDbHelper instance;

    public CourseDbHelper(Context context) {
        // SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when the file was
        // stored at version 1. Any schema change therefore needs this number raised and matching
        // statements in onUpgrade.
        super(context, "course.db", null, 2);
    }

    public static CourseDbHelper getInstance() {
        if (instance == null) {
            // The first call fixes the context the shared helper keeps, so
            // BaseVolleyApplication.mContext must already be set by then.
            instance = new CourseDbHelper(BaseVolleyApplication.mContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // 课程列表专业
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS Subject (");
        // AUTOINCREMENT keeps _id values from being reused. The business ids below are plain TEXT
        // with no UNIQUE constraint, so the same subject can be stored twice.
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("CourseEduID TEXT,");//交通卡课程编号
        sb.append("EduSubjectID TEXT,");//专业编号
        sb.append("EduSubjectName TEXT,");//专业名称
        sb.append("OrderNo integer,");//排序
        sb.append("dispname TEXT,");//专业别名
        sb.append("isCourse TEXT,");//是否直播课程
        // The closing parenthesis is attached to the last column, so a column added after
        // courseUrl also needs a comma added here.
        sb.append("courseUrl TEXT" + ")");
        // Android's execSQL runs one statement, so each table gets its own builder and its own
        // call.
        db.execSQL(sb.toString());

        // 课程
        sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS Course (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("SelCourseTitle TEXT,");
        // Course rows link to Subject only by matching this text value; no foreign key is
        // declared.
        sb.append("EduSubjectID TEXT,");//专业id
        sb.append("playcount TEXT,");//播放次数
        sb.append("rowNum TEXT,");//序号
        sb.append("tName TEXT,");//讲师
        sb.append("Title TEXT,");//课程名称
        sb.append("logo TEXT,");//课程图标
        sb.append("courseCwid TEXT,");//交通卡课程id
        sb.append("courseid TEXT,");//课程id
        sb.append("tId TEXT,");//讲师id
        sb.append("CwID TEXT" + ")");
        db.execSQL(sb.toString());

        // 讲师
        sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS CourseInfo (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("SelCourseTitle TEXT,");//课程名称
        sb.append("tCareer TEXT,");//简介
        sb.append("CwID TEXT,");//交通卡课程id
        sb.append("tName TEXT,");//讲师名
        sb.append("logo TEXT,");//节课程图标
        sb.append("tId TEXT,");//讲师id
        sb.append("Courseid TEXT,");
        sb.append("CwareID TEXT)");//课程id
        db.execSQL(sb.toString());

        // 章节
        sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS VideoPart (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("CwID TEXT,");//课程iD
        sb.append("chapterid TEXT,");//章节ID
        sb.append("chaptertname TEXT,");//节名称
        // partorder and videoOrder are INTEGER, so sorting by them is numeric (2 before 10).
        // Course.rowNum is TEXT and sorts as a string ("10" before "2").
        sb.append("partorder INTEGER)");//节排序ID
        db.execSQL(sb.toString());

        // 课时
        sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS Video (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("CwID TEXT,");//课程ID
        sb.append("demotype TEXT,");
        sb.append("videoHDzipurl TEXT,");//高清
        sb.append("length TEXT,");//时长
        sb.append("audiozipurl TEXT,");//流畅音频文件
        sb.append("title TEXT,");//课时名称
        sb.append("audiourl TEXT,");//流畅音频文件
        sb.append("videozipurl TEXT,");//流畅
        sb.append("videotype TEXT,");//类型
        sb.append("pointid TEXT,");//课时ID
        sb.append("videourl TEXT,");//原始地址
        sb.append("modTime TEXT,");//修改时间
        sb.append("chapterid TEXT,");//章节ID
        sb.append("pointname TEXT,");//课程名称
        sb.append("NodeID TEXT,");//视频唯一标识
        sb.append("videoname TEXT,");//课时名称
        sb.append("videoOrder INTEGER,");//课时具体的位置
        sb.append("videoHDurl TEXT)");//超清
        db.execSQL(sb.toString());

        // 下载视频
        sb = new StringBuilder();
        // The NUMERIC and DATETIME columns here get SQLite's numeric affinity, so text that looks
        // like a number, such as "1024" for size, is stored as a number.
        sb.append("CREATE TABLE IF NOT EXISTS download_video(");
        sb.append("_id integer primary key autoincrement,");
        sb.append("uid TEXT,"); // 用户ID
        sb.append("cwID TEXT,"); // 课件ID
        sb.append("cwareID TEXT,"); // 流水号ID
        sb.append("chapterID TEXT,"); // 章节ID
        sb.append("videoID TEXT,"); // 课时ID
        sb.append("videoName TEXT,"); // 课时名称
        sb.append("size NUMERIC,"); // 大小
        sb.append("downloadSize NUMERIC,"); // 当前下载长度
        sb.append("mediaType NUMERIC,"); // 媒体类型
        sb.append("path TEXT,"); // 文件路径
        sb.append("updateTime DATETIME,"); // 更新时间
        sb.append("isDownload NUMERIC,"); // 下载状态
        sb.append("videoOrder NUMERIC,"); // 课时排序
        sb.append("videozipurl TEXT,"); // 流畅视频文件
        sb.append("videoHDzipurl TEXT,"); // 高清视频文件
        sb.append("audiourl TEXT,"); // 流畅音频文件地址
        sb.append("videourl TEXT,"); // 原始视频文件地址
        sb.append("audiozipurl TEXT,"); // 流畅音频文件
        sb.append("videoHDurl TEXT,"); // 超清地址
        sb.append("length TEXT,"); // 时长
        sb.append("videotype TEXT)"); // 视频类型
        db.execSQL(sb.toString());

        // These three VipCourseCategory tables are also created in onUpgrade for databases that
        // started at version 1. The two sets of definitions must stay identical, or new and
        // upgraded installs will differ.
        sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS VipCourseCategory (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("typeId TEXT,");
        sb.append("typeName TEXT)");
        db.execSQL(sb.toString());
        sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS VipCourseCategory_User (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("typeId TEXT,");
        // Links a userId to a category typeId. Both are free text with no constraint, so duplicate
        // pairs can be inserted.
        sb.append("userId TEXT)");
        db.execSQL(sb.toString());
        sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS VipCourseCategory_Course_User (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("typeId TEXT,");
        sb.append("userId TEXT,");
        sb.append("courseId TEXT)");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read. Existing tables keep their old columns, so a
        // column added in onCreate does not reach upgraded databases unless it is also added here.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS VipCourseCategory (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("typeId TEXT,");
        sb.append("typeName TEXT)");
        db.execSQL(sb.toString());
        sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS VipCourseCategory_User (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("typeId TEXT,");
        sb.append("userId TEXT)");
        db.execSQL(sb.toString());
        sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS VipCourseCategory_Course_User (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("typeId TEXT,");
        sb.append("userId TEXT,");
        sb.append("courseId TEXT)");
        db.execSQL(sb.toString());
    }


}
