/*
 * start hands LocalReplayPrepareTask to a single-thread executor. getRePlayUrlAndPrepare gives the
 * player the first video file it finds. getReplayMetas rebuilds the draw manager and the
 * page-change list, sorts that list by time and copies it through resetDrawInfo. It then cancels
 * any earlier timer and starts a new one-second LocalDocDataTimerTask timer.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDraw;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.widget.DocImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the
 * replay of a downloaded live, from its folder: the video (the first .mp4, .flv or .m3u8 file),
 * meta.json with the document track ({"pageChange":[...], "draw":[...]}, each item with "time" in
 * seconds, drawings with their "pageNum") and the page images image/&lt;docId&gt;/&lt;page&gt;.jpg.
 * The video plays on the (clock-driven) player stand-in; pages and drawings follow its position.
 */
public class DWLiveLocalReplay {

    private static final DWLiveLocalReplay INSTANCE = new DWLiveLocalReplay();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    final Handler handler = new LocalReplayDocHandler(this);
    IjkMediaPlayer player;
    DocImageView docImageView;
    DWLiveReplayListener replayListener;
    String dir;
    ReplayDrawManager drawManager;
    List<ReplayDrawInterface> drawMsgReplay = new ArrayList<ReplayDrawInterface>();
    List<ReplayDrawInterface> drawMsgReplayCopy = new ArrayList<ReplayDrawInterface>();
    ReplayDrawInterface currentPageChange;
    long previousPosition;
    private Timer docTimer;

    private DWLiveLocalReplay() {
    }

    public static DWLiveLocalReplay getInstance() {
        return INSTANCE;
    }

    public void setReplayParams(DWLiveReplayListener listener, IjkMediaPlayer player, DocImageView docImageView, String dir) {
        this.replayListener = listener;
        this.player = player;
        this.docImageView = docImageView;
        this.dir = dir;
    }

    public void start() {
        EXECUTOR.execute(new LocalReplayPrepareTask(this));
    }

    void getRePlayUrlAndPrepare() throws IOException, DWLiveException {
        File[] files = dir == null ? null : new File(dir).listFiles();
        File video = null;
        // File.listFiles returns names in no set order, so when the folder holds several video
        // files, which one plays is not fixed.
        for (int i = 0; files != null && i < files.length && video == null; i++) {
            String name = files[i].getName().toLowerCase();
            if (name.endsWith(".mp4") || name.endsWith(".flv") || name.endsWith(".m3u8")) {
                video = files[i];
            }
        }
        if (video == null) {
            throw new DWLiveException(ErrorCode.PROCESS_FAIL, "本地回放文件不存在");
        }
        player.setDataSource(video.getAbsolutePath());
        player.prepareAsync();
    }

    void getReplayMetas() throws JSONException, IOException {
        drawManager = new ReplayDrawManager(handler);
        drawMsgReplay = new ArrayList<ReplayDrawInterface>();
        File metaFile = new File(dir, "meta.json");
        if (metaFile.exists()) {
            JSONObject meta = new JSONObject(read(metaFile));
            JSONArray pageArray = meta.optJSONArray("pageChange");
            for (int i = 0; pageArray != null && i < pageArray.length(); i++) {
                drawMsgReplay.add(new ReplayPageChange(pageArray.getJSONObject(i)));
            }
            JSONArray drawArray = meta.optJSONArray("draw");
            for (int i = 0; drawArray != null && i < drawArray.length(); i++) {
                JSONObject item = drawArray.getJSONObject(i);
                drawManager.add(new ReplayDraw(item), item.optInt("pageNum"));
            }
        }
        Collections.sort(drawMsgReplay, new DrawTimeComparator(this));
        resetDrawInfo();
        if (docTimer != null) {
            docTimer.cancel();
        }
        docTimer = new Timer();
        docTimer.schedule(new LocalDocDataTimerTask(this), 1000, 1000);
    }

    /** Starts the document track again from the beginning (after a seek back). */
    void resetDrawInfo() {
        drawMsgReplayCopy = new ArrayList<ReplayDrawInterface>(drawMsgReplay);
        currentPageChange = null;
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int count;
            while (offset < bytes.length && (count = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += count;
            }
            return new String(bytes, 0, offset, "UTF-8");
        } finally {
            in.close();
        }
    }

    void sendException(final DWLiveException exception) {
        final DWLiveReplayListener listener = replayListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onException(exception);
                }
            }
        });
    }

    public void onDestroy() {
        if (docTimer != null) {
            docTimer.cancel();
            docTimer = null;
        }
        player = null;
        docImageView = null;
        replayListener = null;
    }
}
