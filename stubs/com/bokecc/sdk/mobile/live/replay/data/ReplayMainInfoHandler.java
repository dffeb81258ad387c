package com.bokecc.sdk.mobile.live.replay.data;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the
 * replay's document track, its pages ("pageChange") and page animations ("animation") in time
 * order, shown on the document web page as the replay reaches their times.
 */
public class ReplayMainInfoHandler {

    public WebView docWebView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @SuppressWarnings("unchecked")
    private final TreeSet<ReplayPageInfo> pages = new TreeSet<ReplayPageInfo>(new PageInfoTimeComparator(this));
    @SuppressWarnings("unchecked")
    private final TreeSet<ReplayDrawInterface> animations = new TreeSet<ReplayDrawInterface>(new DrawTimeComparator(this));
    private ReplayPageInfo shownPage;
    private long shownTime = -1;

    public ReplayMainInfoHandler() {
    }

    public void parseMainInfo(JSONObject meta) throws JSONException {
        JSONArray pageArray = meta.optJSONArray("pageChange");
        for (int i = 0; pageArray != null && i < pageArray.length(); i++) {
            pages.add(new ReplayPageInfo(pageArray.getJSONObject(i)));
        }
        JSONArray animationArray = meta.optJSONArray("animation");
        for (int i = 0; animationArray != null && i < animationArray.length(); i++) {
            animations.add(new ReplayPageAnimation(animationArray.getJSONObject(i)));
        }
    }

    public ArrayList<ReplayPageInfo> getPageInfoList() {
        return new ArrayList<ReplayPageInfo>(pages);
    }

    /** Shows the page and the animation steps due at time (seconds); a seek back shows them again. */
    public void showAt(long time) {
        if (docWebView == null) {
            return;
        }
        if (time < shownTime) {
            shownPage = null;
        }
        ReplayPageInfo due = null;
        for (ReplayPageInfo page : pages) {
            if (page.getTime() > time) {
                break;
            }
            due = page;
        }
        if (due != null && due != shownPage) {
            shownPage = due;
            mainHandler.post(new PageChangeRunnable(this, due.toString()));
        }
        for (ReplayDrawInterface animation : animations) {
            if (animation.getTime() > time) {
                break;
            }
            if (animation.getTime() > shownTime) {
                mainHandler.post(new AnimationChangeRunnable(this, (ReplayPageAnimation) animation));
            }
        }
        shownTime = time;
    }
}
