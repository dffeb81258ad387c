/*
 * Sets up the history.db SQLite file at version 1 through one lazily created helper. It creates a
 * single History table holding course and chapter ids, system start and end times, playback
 * positions, an audio flag and a sync flag.
 */
package app.course.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdera.framework.BaseVolleyApplication;

public class HistoryDbHelper extends SQLiteOpenHelper {

    private static HistoryDbHelper instance;

    public HistoryDbHelper(Context context) {
        // Raising this version only triggers onUpgrade, which is empty. Existing databases would
        // keep their schema until statements are added there.
        super(context, "history.db", null, 1);
    }

    public static HistoryDbHelper getInstance() {
        if (instance == null) {
            instance = new HistoryDbHelper(BaseVolleyApplication.mContext);
        }
        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS History (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("courseid TEXT,");//课程id
        sb.append("CwID TEXT,");//交通卡课程id
        sb.append("cwareUrl TEXT,");//视频url
        sb.append("NoteID TEXT,");//笔记id
        sb.append("systemStartTime NUMERIC,");//学习开始时间
        sb.append("systemEndTime NUMERIC,");//学习结束时间
        sb.append("chapterid TEXT,");//章节id
        sb.append("startPosition TEXT,");//开始学习的位置
        sb.append("endPosition TEXT,");//结束学习的位置
        sb.append("isAudio INTEGER,"); //是否是音频
        sb.append("isSYNC TEXT" + ")");//是否已经同步
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
