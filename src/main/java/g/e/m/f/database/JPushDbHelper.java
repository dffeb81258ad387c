/*
 * Singleton SQLiteOpenHelper for the file acc_jpush.db at schema version 1. onCreate makes the
 * message table, which has a local integer key plus text columns for id, addTime, context, type
 * and userID.
 */
package g.e.m.f.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述: 极光推送数据库 <br>
 */
public class JPushDbHelper extends SQLiteOpenHelper {
    private static JPushDbHelper instance;

    private JPushDbHelper(Context context) {
        super(context, "acc_jpush.db", null, 1);
    }

    public static JPushDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new JPushDbHelper(context);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // 创建消息的表
        db.execSQL("CREATE TABLE IF NOT EXISTS JPUSH_FIRST_DATA (_id INTEGER PRIMARY KEY,id TEXT,addTime TEXT,context TEXT ,type TEXT,userID TEXT)");

    }

    /**
     * Has no migration steps, so raising the version number leaves the schema unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
