/*
 * Handler that applies document updates to the local replay's image view on the handler's thread.
 * What 1 draws a stroke parsed from ReplayDraw JSON, what 2 shows a page image from the replay's
 * local directory, and what 3 starts drawing. LocalDocDataTimerTask posts what 2 from its timer
 * thread, so the view is only touched here.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDraw;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LocalReplayDocHandler extends Handler {

    private final DWLiveLocalReplay replay;

    LocalReplayDocHandler(DWLiveLocalReplay replay) {
        this.replay = replay;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 画笔数据，显示在PDF或图片上
            case 1:
                // A malformed JSON string is logged and that stroke is skipped.
                ReplayDraw replayDraw = (ReplayDraw) msg.obj;
                try {
                    replay.docImageView.drawPath(new JSONObject(replayDraw.getData()), true);
                } catch (JSONException e) {
                    Log.e("DWLiveLocalReplay", e.getLocalizedMessage());
                }
                break;
            // 添加PDF或图片显示
            case 2:
                ReplayPageChange pageChange = (ReplayPageChange) msg.obj;
                PageInfo pageInfo = new PageInfo();
                pageInfo.setPageIndex(pageChange.getPageNum());
                // The remote page URL is stored in the PageInfo, but the image itself is read from
                // the local path built below.
                pageInfo.setPageUrl(HttpUtil.getUrl(pageChange.getUrl(), false));
                pageInfo.setDocId(pageChange.getEncryptDocId());
                // For example, dir "/data/r", doc "abc" and page 3 give "/data/r/image/abc/3.jpg".
                String imageUrl = replay.dir + "/image/" + pageInfo.getDocId() + "/" + pageInfo.getPageIndex() + ".jpg";
                replay.docImageView.setBackgroundBitmap(pageInfo, true, imageUrl);
                break;
            // Any other what value matches no case and is ignored.
            case 3:
                replay.docImageView.startDrawing();
                break;
        }
    }

}
