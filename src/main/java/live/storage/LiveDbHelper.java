/*
 * Opens the live.db SQLite database at schema version 1. When the file is first created, it
 * defines three tables: study actions with a sync status, per-video resume positions, and
 * after-class downloads. One process-wide helper is handed out through double-checked locking.
 */
package live.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LiveDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "live.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * volatile, so a thread that skips the lock still sees a fully constructed helper.
     */
    private static volatile LiveDbHelper instance;

    private LiveDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Only the first call's context is used; once instance is set, later contexts are ignored.
     */
    public static LiveDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LiveDbHelper.class) {
                if (instance == null) {
                    instance = new LiveDbHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * SQLiteOpenHelper runs this only when live.db does not exist yet, so databases created
     * earlier keep their old schema. IF NOT EXISTS makes a repeated run harmless.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // synstatus is TEXT. PlayerRecordDao writes "2" and compares against 1 and 2, and SQLite
        // matches these by applying the column's text affinity to the numeric literal.
        // recordRandom holds the per-row UUID that completes the row key.
        String createStudyActions = "CREATE TABLE IF NOT EXISTS " + LiveDbConstants.TABLE_STUDY_CC_ACTION + "(" +
                "_id integer primary key autoincrement," +
                "uid TEXT," +
                "cwareID TEXT," +
                "videoID TEXT," +
                "systimeStart TEXT," +
                "sysTimeEnd TEXT," +
                "videoTimeStart TEXT," +
                "videoTimeEnd TEXT," +
                "speed TEXT," +
                "updateTime NUMERIC," +
                "videolenth TEXT," +
                "synstatus TEXT," +
                "recordRandom TEXT," +
                "zbType TEXT" + ")";
        sqLiteDatabase.execSQL(createStudyActions);

        // 节次表，用于播放器判断视频上次播放位置
        String createVideoHistory = "CREATE TABLE IF NOT EXISTS " + LiveDbConstants.TABLE_VIDEO_HISTORY + " (" +
                "_id integer primary key autoincrement," +
                "uid TEXT," +
                "cWareId TEXT," +
                "nextBeginTime INTEGER," +
                "videoId TEXT," +
                "eduSubjectId TEXT ," +
                "flag TEXT " + ")";
        sqLiteDatabase.execSQL(createVideoHistory);

        // 课后下载
        String createDownloads = "CREATE TABLE IF NOT EXISTS " + LiveDbConstants.TABLE_DOWNLOAD_AFTER_CONCLUSION + " (" +
                " _id integer primary key autoincrement," +
                " live_cware_id TEXT," +
                " live_video_id TEXT," +
                " live_video_name TEXT," +
                " file_name TEXT," +
                " uid TEXT," +
                " status integer," +
                " size TEXT," +
                " download_size integer," +
                " path TEXT," +
                " update_time TEXT," +
                " is_download integer," +
                " demo TEXT" + ")";
        sqLiteDatabase.execSQL(createDownloads);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

}
