/*
 * Turns lists of RecordCware playback records into the JSON strings the upload presenter sends.
 * toVideoJson puts all records in one videoStr array. toGuidJson wraps each record in its own
 * videoStr array under a fresh random guid inside guidList. Both use putRecordCware for the five
 * record fields and putRecordTips for the optional timebase array. BATCH_SIZE is the record count
 * at which the caller switches from the first format to the second.
 */
package app.live.view;

import android.text.TextUtils;

import com.obdera.talvivel.live.model.entity.RecordCware;
import com.obdera.talvivel.live.model.entity.RecordTips;

import com.obdera.framework.log.Logger;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerRecordUtil {

    public static String TAG = "PlayerRecordUtil";

    public static int BATCH_SIZE = 2;
    public static String ONLINE = "1";
    public static String OFFLINE = "0";
    public static String ZB_TYPE = "1";
    public static String NO_ZB_TYPE = "0";
    /**
     * 生成上传json
     */
    public static String toVideoJson(List<RecordCware> playerRecord) {
        String infoStr = "";
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // A record whose fields throw JSONException is logged and left out; the other records are
        // still added. An empty list yields {"videoStr":[]}.
        for (RecordCware record : playerRecord) {
            JSONObject jsonRec = new JSONObject();
            try {
                //公共部分
                putRecordCware(record, jsonRec);
                //timebase部分
                if (record.getRecordTipses() != null) {
                    JSONArray jsonArr = new JSONArray();
                    putRecordTips(record.getRecordTipses(), jsonArr);
                    jsonRec.put("timebase", jsonArr);
                }
                jsonArray.put(jsonRec);
            } catch (JSONException e) {
                Logger.debug(TAG, e.toString());
                e.printStackTrace();
            }
        }

        try {
            jsonObj.put("videoStr", jsonArray);
            infoStr = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug(TAG, e.toString());
        }
        // This is an empty string only if the outer put or toString failed.
        return infoStr;
    }


    public static String toGuidJson(List<RecordCware> playerRecord) {
        String infoStr = "";

        // One try covers the whole loop, so a JSONException on any record discards every record
        // and the method returns an empty string.
        try {
            JSONObject jsonstr = new JSONObject();
            JSONArray guidArray = new JSONArray();
            for (RecordCware item : playerRecord) {
                JSONArray jsonArr = new JSONArray();
                JSONObject jsonRec = new JSONObject();
                JSONObject jsonGuid = new JSONObject();
                JSONObject jsonstrItem = new JSONObject();

                putRecordCware(item, jsonRec);

                //timebase部分
                if (item.getRecordTipses() != null) {
                    JSONArray jsonArray = new JSONArray();
                    putRecordTips(item.getRecordTipses(), jsonArray);
                    jsonRec.put("timebase", jsonArray);
                }

                jsonArr.put(jsonRec);
                jsonstrItem.put("videoStr", jsonArr);
                jsonGuid.put("studyVideoJson", jsonstrItem);
                // Each record gets its own random UUID; for example, three records give three
                // guidList entries with different guids.
                jsonGuid.put("guid", UUID.randomUUID().toString());
                guidArray.put(jsonGuid);
            }

            jsonstr.put("guidList", guidArray);
            infoStr = jsonstr.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug(TAG, e.toString());
        }
        return infoStr;
    }

    private static void putRecordTips(List<RecordTips> tips, JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < tips.size(); i++) {
            RecordTips tip = tips.get(i);
            // A null entry ends the whole loop, so no tips after it are written.
            if (tip == null) {
                return;
            }

            JSONObject object = new JSONObject();
            object.put("p1", tip.getP1());
            object.put("p2", tip.getP2());
            object.put("sp", tip.getSp());
            if (!TextUtils.isEmpty(tip.getTimeEnd())) {
                // A value of exactly 10 characters gets three zeros appended, so 1234567890
                // becomes 1234567890000. Values of other lengths pass through unchanged, and empty
                // ones are left out.
                if (tip.getTimeEnd().length() == 10) {
                    object.put("timeEnd", tip.getTimeEnd() + "000");
                } else {
                    object.put("timeEnd", tip.getTimeEnd());
                }

            }

            if (!TextUtils.isEmpty(tip.getTimeStart())) {
                if (tip.getTimeStart().length() == 10) {
                    object.put("timeStart", tip.getTimeStart() + "000");
                } else {
                    object.put("timeStart", tip.getTimeStart());
                }
            }
            jsonArray.put(object);
        }
    }

    private static void putRecordCware(RecordCware item, JSONObject jsonRec) throws JSONException {
        jsonRec.put("videoID", item.getVideoID());
        jsonRec.put("cwareID", item.getCwareID());
        jsonRec.put("deviceID", item.getDeviceID());
        jsonRec.put("rangeStart", item.getRangeStart());
        jsonRec.put("rangeEnd", item.getRangeEnd());
    }
}
