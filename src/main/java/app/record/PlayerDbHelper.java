/*
 * Sets up coursePlayer.db at version 1 and creates the study_player_action table. PlayerRecordUtil
 * writes playback records into that table and reads them back when collecting rows to sync.
 */
package app.record;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlayerDbHelper extends SQLiteOpenHelper {
    /**
     * volatile and the double check in getInstance together make concurrent first calls build only
     * one helper.
     */
    private static volatile PlayerDbHelper instance;

    private PlayerDbHelper(Context context) {
        super(context, "coursePlayer.db", null, 1);
    }

    /**
     * Only the context passed on the first call is kept; the argument is ignored on every later
     * call.
     */
    public static PlayerDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PlayerDbHelper.class) {
                if (instance == null) {
                    instance = new PlayerDbHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 学习记录表
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append("study_player_action(");
        sb.append("_id integer primary key autoincrement,");
        sb.append("uid TEXT,"); // 用户ID
        sb.append("cwareID TEXT,"); // 课件ID
        sb.append("videoID TEXT,"); // 视频ID
        sb.append("systimeStart TEXT,"); // 系统时间开始
        sb.append("sysTimeEnd TEXT,"); // 系统时间结束
        sb.append("videoTimeStart TEXT,"); // 视频时间(开始)
        sb.append("videoTimeEnd TEXT,"); // 视频时间(结束)
        sb.append("speed TEXT,"); // 速度
        sb.append("updateTime NUMERIC,"); // 更新时间
        sb.append("videolenth TEXT,"); // 视频时长
        sb.append("synstatus TEXT,"); // 同步状态
        // PlayerRecordUtil.saveRecord stores a fresh UUID here on each save, so every saved record
        // is a separate row.
        sb.append("recordRandom TEXT,"); // 随机标记一条学习记录
        sb.append("zbType TEXT)"); // 类型
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
