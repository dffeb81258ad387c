/*
 * Handles the server's reply to a score upload. When the reply and an entry of its finalList both
 * have code 1, each old/new score ID pair in that entry's result goes to ScoreUploader.markSynced,
 * which stores the server ID on the local score row. Any exception, such as a missing ID key or
 * result array, is printed and ends processing, leaving the pairs handled before it already
 * marked.
 */
package exam.datasync;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.datamanager.UploadCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreSyncCallback extends UploadCallback
{
    @Override
    public void onResponse(String msg)
    {
    	// A new uploader is built so its onNoRecords hook can be called after a code 1 reply;
    	// ScoreUploader's own version of that hook does nothing.
    	ScoreUploader<ScoreSyncCallback> uploader = new ScoreUploader<ScoreSyncCallback>(BaseApplication.mContext);
        try
        {
            JSONObject jsonObject = new JSONObject(msg);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                if(jsonObject.has("finalList")){
                    JSONArray finalList = jsonObject.optJSONArray("finalList");
                    for (int j = 0; j < finalList.length(); j++) {
                        JSONObject entry = finalList.optJSONObject(j);
                        int entryCode = entry.optInt("code");
                        if (entryCode == 1) {
                            JSONArray result = entry.optJSONArray("result");
                            int length = result.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject scoreIds = result.optJSONObject(i);
                                String paperOldScoreID = scoreIds.getString("paperOldScoreID");
                                String paperNewScoreID = scoreIds.getString("paperNewScoreID");
                                ScoreUploader.markSynced(paperNewScoreID, paperOldScoreID);
                            }

                        }
                    }
                }

                uploader.onNoRecords();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        return;
    }
}
