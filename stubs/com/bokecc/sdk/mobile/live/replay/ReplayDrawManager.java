package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Message;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDraw;
import com.bokecc.sdk.mobile.live.widget.DocImageView;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: keeps a
 * local replay's drawings by page and hands those due to the document view's handler (message 1),
 * each once until the shown data is reset.
 */
class ReplayDrawManager {

    private final Handler handler;
    private final List<ReplayDraw> draws = new ArrayList<ReplayDraw>();
    private final List<Integer> pages = new ArrayList<Integer>();
    private final Set<ReplayDraw> shown = new HashSet<ReplayDraw>();

    ReplayDrawManager(Handler handler) {
        this.handler = handler;
    }

    void add(ReplayDraw draw, int pageNum) {
        draws.add(draw);
        pages.add(pageNum);
    }

    void resetShowData() throws JSONException {
        shown.clear();
    }

    void showDocDraw(DocImageView view, long position, int pageNum, boolean redraw) {
        if (view == null) {
            return;
        }
        for (int i = 0; i < draws.size(); i++) {
            ReplayDraw draw = draws.get(i);
            if (pages.get(i) == pageNum && draw.getTime() <= position && (redraw || shown.add(draw))) {
                Message message = new Message();
                message.what = 1;
                message.obj = draw;
                handler.sendMessage(message);
            }
        }
        handler.sendEmptyMessage(3);
    }
}
