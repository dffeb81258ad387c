/*
 * Shows the live player overlay on a video TextureView. It owns a DWLivePlayer, starts the live
 * stream on the texture's surface, and routes the back, swap, orientation and line buttons to the
 * LivePlayerView callback and PlayerController. setDocView has to come before setTextureView,
 * because setTextureView creates the player and hands the listener, doc view and player to the
 * DWLive singleton. When the surface appears, a playing player gets the new Surface; otherwise
 * DWLive starts on it. onPrepared then starts playback and hides the loading and not-started
 * views, and releaseAll tears everything down.
 */
package com.obdera.talvivel.live.view.livecontroller;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.talvivel.live.model.entity.PlaySource;
import com.obdera.talvivel.live.view.activity.LivingPlayActivity;
import com.obdera.talvivel.live.view.customview.DLPlayerLoadingView;
import com.obdera.talvivel.live.view.customview.LiveNoStartView;
import com.obdera.talvivel.live.view.customview.PlaySourcePopupWindow;
import com.obdera.talvivel.live.view.customview.SendBarrageEmojiView;
import com.talrivel.talvivel.R;

import player.view.LivePlayerView;
import live.callback.BarrageEmojiCallback;
import app.live.view.DanmakuManager;
import app.live.view.PlayerController;
import app.live.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LivingPlayController extends RelativeLayout implements View.OnClickListener,
        TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        BarrageEmojiCallback {

    public DanmakuView danmakuView;
    private TextureView textureView;
    private Surface surface;
    private ImageView backIv;
    private LinearLayout optionLayout;
    private TextView videoCutView;
    private TextView circuitCutView;
    private TextView portraitCutView;
    /**
     * Raw map handed to DanmakuManager. initView puts its only entry, key 1 with value 4.
     */
    private HashMap paramsMap = new HashMap();
    private View menuView;
    /**
     * Set by onBarrageShown and onBarrageHidden and read by toggleDanmu.
     */
    private boolean danmuShown;
    private DWLiveListener liveListener = new LivePlayListener(this);
    private SendBarrageEmojiView barrageEmojiView;
    /**
     * Created in setTextureView and set to null by releaseAll. The surface and prepare callbacks
     * expect it to exist.
     */
    DWLivePlayer player;
    Context context;
    LiveNoStartView noStartView;
    DanmakuManager danmakuManager;
    LivePlayerView callback;
    DocView docView;
    DLPlayerLoadingView loadingView;
    LivingPlayActivity activity;
    String startTime;
    boolean historyChatReceived;
    private PlaySourcePopupWindow playSourcePopup;
    /**
     * Lines offered in the line-select popup. While this list is empty the line button does
     * nothing.
     */
    List<PlaySource> playSources = new ArrayList<>();

    public LivingPlayController(Context context) {
        super(context);
        initView(context);
    }

    public LivingPlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivingPlayController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new Surface wraps the texture each time it becomes available, and
        // onSurfaceTextureDestroyed releases it. If the player is already playing, only its output
        // changes; otherwise DWLive.start begins the stream on this surface.
        this.surface = new Surface(surface);
        if (player.isPlaying()) {
            player.setSurface(this.surface);
        } else {
            if (DWLive.getInstance() != null) {
                DWLive.getInstance().start(this.surface);
            }
        }
        // The screen stays on while the texture exists. onSurfaceTextureDestroyed turns this off.
        setKeepScreenOn(true);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        this.callback.isFullScreen();
        player.start();
        // If preparation finishes before the texture exists, surface is null here, and
        // onSurfaceTextureAvailable later sets the output on the now-playing player.
        if (surface != null) {
            player.setSurface(surface);
        }
        loadingView.hide();
        noStartView.hide();
    }


    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        setKeepScreenOn(false);
        if (surface != null) {
            surface.release();
        }
        surface = null;
        // Returning true lets TextureView release the SurfaceTexture now, since the Surface
        // wrapping it has just been released.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cc_live_back_iv:
                exitPlay();
                break;
            // Swaps video and document, using the container set that matches the current
            // orientation.
            case R.id.tv_portrait_video_cut:
                if (callback == null) {
                    return;
                }
                boolean fullScreen = callback.isFullScreen();
                if (fullScreen) {
                    callback.cutFullScreenScreen();
                } else {
                    callback.cutPortraitScreen();
                }
                break;
            // Toggles orientation. The barrage/emoji bar is shown only in full screen and hidden
            // again on return to portrait.
            case R.id.tv_portrait_portrait_cut:
                if (callback == null) {
                    return;
                }
                boolean isFullScreen = callback.isFullScreen();
                if (isFullScreen) {
                    callback.exitFullScreen();
                    PlayerController.exitFullScreen(context);
                    barrageEmojiView.setVisibility(GONE);
                } else {
                    PlayerController.enterFullScreen(context);
                    callback.enterFullScreen();
                    barrageEmojiView.setVisibility(VISIBLE);
                }
                break;
            case R.id.tv_portrait_circuit_cut:
                // Does nothing until line sources are set. Each tap builds a new popup showing
                // them.
                if (playSources == null || playSources.size() == 0) {
                    return;
                }
                playSourcePopup = new PlaySourcePopupWindow(getContext());
                playSourcePopup.setPlaySources(playSources);
                playSourcePopup.showAtCenter(menuView);
                break;
            default:
                break;
        }
    }

    public void setDocView(DocView docView) {
        this.docView = docView;
    }

    public void setIsShowDoc(String isShowDoc) {
        // Only "noDoc" changes anything, by hiding the swap button. Any other value leaves it as
        // it was.
        if (TextUtils.equals(isShowDoc, "noDoc")) {
            videoCutView.setVisibility(GONE);
        }
    }

    public void setLivingPlayerCallBack(LivePlayerView callback) {
        this.callback = callback;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTextureView(TextureView textureView) {
        // Registers this class for surface events and creates a new player on each call. The
        // docView read here must already be set.
        this.textureView = textureView;
        this.textureView.setSurfaceTextureListener(this);
        player = new DWLivePlayer(context);
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        try {
            if (DWLive.getInstance() != null) {
                DWLive.getInstance().setDWLivePlayParams(liveListener, context, docView, player);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBarrageShown() {
        // After releaseAll danmakuView is null, so nothing happens. Otherwise the state is stored
        // and "danMuShow" is reported, the same string updateDanmuState reads.
        if (danmakuView != null) {
            danmakuView.show();
            danmuShown = true;
            if (callback != null) {
                callback.editDanMuStatus("danMuShow");
            }
        }
    }

    @Override
    public void onBarrageHidden() {
        if (danmakuView != null) {
            danmakuView.hide();
            danmuShown = false;
            if (callback != null) {
                callback.editDanMuStatus("danMuHide");
            }
        }
    }

    @Override
    public void onEmojiPanelHidden() {
        // Closing the emoji panel calls the callback's hideMenuLayout, and opening it calls
        // stopHandlerMessages.
        if (callback != null) {
            callback.hideMenuLayout();
        }
    }

    @Override
    public void onEmojiPanelShown() {
        if (callback != null) {
            callback.stopHandlerMessages();
        }
    }

    public void hideControls() {
        optionLayout.setVisibility(GONE);
        barrageEmojiView.setVisibility(GONE);
        // Besides hiding the bar, the open emoji panel is closed, so showControls never brings it
        // back open.
        barrageEmojiView.hideEmojiPanel();
    }

    public void showControls() {
        optionLayout.setVisibility(VISIBLE);
        if (callback == null) {
            return;
        }
        // The barrage bar is shown again only in full screen. In portrait it stays hidden from
        // hideControls.
        boolean isFullScreen = callback.isFullScreen();
        if (isFullScreen) {
            barrageEmojiView.setVisibility(VISIBLE);
        }
    }

    public void updateDanmuState(String danMuState) {
        // A null or empty state counts as shown, so only a value other than "danMuShow" hides
        // danmaku. Example: "" shows it and "danMuHide" hides it.
        if (TextUtils.isEmpty(danMuState)) {
            danmakuView.show();
            barrageEmojiView.setBarrageVisible(true);
        } else if (TextUtils.equals(danMuState, "danMuShow")) {
            danmakuView.show();
            barrageEmojiView.setBarrageVisible(true);
        } else {
            danmakuView.hide();
            barrageEmojiView.setBarrageVisible(false);
        }
    }

    public void exitPlay() {
        // In full screen, back returns to portrait instead of leaving. In portrait it shows the
        // finish dialog only when an Activity hosts this view.
        if (null != callback && callback.isFullScreen()) {
            callback.exitFullScreen();
            PlayerController.exitFullScreen(context);
            barrageEmojiView.setVisibility(GONE);
        } else {
            if (activity != null) {
                ViewUtils.showFinishDialog(activity, activity.getString(R.string.living_dialog_finish_tips));
            }
        }
    }

    /**
     * When isShown is false the first branch runs regardless; otherwise danmuShown from the last
     * onBarrageShown or onBarrageHidden decides.
     */
    public void toggleDanmu(boolean isShown) {
        if (!isShown) {
            danmakuView.hide();
            return;
        }
        if (danmuShown) {
            danmakuView.show();
        } else {
            danmakuView.hide();
        }
    }

    /**
     * Each resource is set to null after release, so a second call skips it, but DWLive.onDestroy
     * runs on every call.
     */
    public void releaseAll() {
        if (null != danmakuView) {
            danmakuView.release();
            danmakuView = null;
        }

        if (playSourcePopup != null) {
            playSourcePopup.dismiss();
            playSourcePopup.release();
            playSourcePopup = null;
        }
        if (null != player) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (DWLive.getInstance() != null) {
            DWLive.getInstance().onDestroy();
        }
        if (liveListener != null) {
            liveListener = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    private void initView(Context context) {
        this.context = context;
        if (this.context instanceof Activity) {
            activity = (LivingPlayActivity) this.context;
        }
        // The menu layout is inflated without a parent and added as this view's only child, so
        // every control lives inside menuView.
        menuView = View.inflate(this.context, R.layout.cc_live_menu_controller_layout, null);
        backIv = menuView.findViewById(R.id.cc_live_back_iv);
        loadingView = menuView.findViewById(R.id.cc_live_portrait_progressBar);
        optionLayout = menuView.findViewById(R.id.cc_live_portrait_option_layout);
        videoCutView = menuView.findViewById(R.id.tv_portrait_video_cut);
        circuitCutView = menuView.findViewById(R.id.tv_portrait_circuit_cut);
        portraitCutView = menuView.findViewById(R.id.tv_portrait_portrait_cut);
        barrageEmojiView = menuView.findViewById(R.id.cc_live_send_barrage_emoji_view);
        danmakuView = menuView.findViewById(R.id.cc_live_danMaKu_view);
        noStartView = menuView.findViewById(R.id.cc_live_no_start_view);

        backIv.setOnClickListener(this);
        videoCutView.setOnClickListener(this);
        circuitCutView.setOnClickListener(this);
        portraitCutView.setOnClickListener(this);
        barrageEmojiView.setOnISendBarrageEmojiViewCallBack(this);
        addView(menuView);
        paramsMap.put(1, 4);
        // Danmaku setup runs last, after danmakuView has been found in the inflated menu.
        danmakuManager = new DanmakuManager(context, paramsMap, danmakuView);
        danmakuManager.setupDanmaku();
    }
}
