/*
 * Stores and reads push messages per user in the JPUSH_FIRST_DATA table through the shared
 * JPushDatabase instance. Saving first updates the user's rows and inserts only when no row
 * matched, and reading turns every row for that user into a message bean.
 */
package g.e.m.f.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.talvivel.jpush.entity.SystemMessageBean;

import g.e.m.f.database.JPushDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 保存消息的类 <br>
 */
public class SystemMessageDao {

    /**
     * Updates every row whose userID matches, overwriting id, addTime, context and type. Insert
     * runs only when the update changed zero rows, so saves made here leave at most one row per
     * user.
     */
    public static void saveMessage(String userId, SystemMessageBean bean) {
        String where = "userID = ? ";
        String[] whereValue = {userId};

        ContentValues values = new ContentValues();
        values.put("userID", userId);
        values.put("id", bean.getId());
        values.put("addTime", bean.getAddTime());
        values.put("context", bean.getContext());
        values.put("type", bean.getType());
        int rows = JPushDatabase.getInstance().update("JPUSH_FIRST_DATA", values, where, whereValue);

        if (rows <= 0) {
            JPushDatabase.getInstance().insert("JPUSH_FIRST_DATA", null, values);
        }
    }


    public static List<SystemMessageBean> queryMessages(String userId) {
        String[] whereValue = {userId};
        String sql = "select * from JPUSH_FIRST_DATA where userID = ?";
        Cursor cursor = JPushDatabase.getInstance().rawQuery(sql, whereValue);
        // Stays null when rawQuery returns no cursor. Callers therefore get null in that case, but
        // an empty list when the user simply has no rows.
        List<SystemMessageBean> msgList = null;
        if (null != cursor) {
            msgList = new ArrayList<>();
            while (cursor.moveToNext()) {
                SystemMessageBean uStatusMemo = new SystemMessageBean();
                uStatusMemo.setAddTime(cursor.getString(cursor.getColumnIndex("addTime")));
                uStatusMemo.setId(cursor.getString(cursor.getColumnIndex("id")));
                uStatusMemo.setContext(cursor.getString(cursor.getColumnIndex("context")));
                uStatusMemo.setType(cursor.getString(cursor.getColumnIndex("type")));
                msgList.add(uStatusMemo);
            }
            cursor.close();
        }

        return msgList;
    }

}
