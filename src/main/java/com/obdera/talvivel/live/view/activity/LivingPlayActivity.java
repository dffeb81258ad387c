/*
 * Hosts live playback with two views: a TextureView for video and, in document mode, a DocView.
 * One of them fills the main LivingPlayView and the other sits as a 110×80 dp thumbnail inside
 * either the portrait or the full-screen LinearLayout. parseArguments stores the intent flags and
 * the saved danmu flag, and initData needs those values set before it builds the views, the
 * controller and the intro/chat pager. LivingPlayController calls back through LivePlayerView to
 * change orientation, swap the two views and show or hide the thumbnail container.
 * orientationState (10 portrait, 11 full screen) and cutScreenState (0 or 1) record which
 * container currently holds which view.
 */
package com.obdera.talvivel.live.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.talvivel.live.view.customview.NewLiveChatLayout;
import com.obdera.talvivel.live.view.customview.NewLiveIntroduceLayout;
import com.obdera.talvivel.live.view.livecontroller.LivingPlayController;
import com.obdera.talvivel.live.view.livecontroller.LivingPlayView;
import com.talrivel.talvivel.R;

import app.live.view.PlayerController;
import app.live.view.ViewUtils;
import player.adapter.ViewPagerAdapter;
import player.view.LivePlayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LivingPlayActivity extends BaseNoSteepCommonFragmentActivity implements LivePlayerView, View.OnClickListener {
    // 文档模式放在竖屏
    private LinearLayout portraitRootView;
    // 文档模式放在横屏
    private LinearLayout fullScreenRootView;
    // 直播内容：聊天
    private NewLiveChatLayout chatLayout;
    // 布局参数
    private LinearLayout.LayoutParams thumbLayoutParams;
    // 视图切割状态
    private int cutScreenState = 0;
    // 点击播放区域切换控制层的状态
    boolean controlsHidden = false;
    // 直播播放起始时间
    private String startTime, danMuStatus, showDocFlag;
    // 缓存弹幕状态
    private SharedPreferences sharedPreferences;
    // 播放界面悬浮View
    LivingPlayController livingPlayController;
    // 普通模式textureView、文档模式docView、根布局livingPlayView
    private TextureView textureView;
    private DocView docView;
    private LivingPlayView livingPlayView;

    // 聊天互动布局
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private ArrayList<View> pageViews;
    /**
     * Titles are paired with pageViews by index, so this order must match initChatViewData, which
     * adds the introduce page first and the chat page second.
     */
    private String[] tabTitles = {"介绍", "聊天"};

    @Override
    protected void parseArguments() {
        // The layout is inflated here rather than in initData, and initData's findViewById calls
        // depend on it.
        setContentView(R.layout.activity_living_play);
        if (getIntent() != null) {
            // TemplateTypeRunnable sends either "noDoc" or "isShowDoc". Any other value, null
            // included, takes the document branches in setupPlayer and the full-screen methods,
            // but showDragView and hideDragView act only on "isShowDoc".
            showDocFlag = getIntent().getStringExtra("isShowDoc");
            startTime = getIntent().getStringExtra("startTime");
        }
        sharedPreferences = getSharedPreferences("danMuStatus", Context.MODE_PRIVATE);
        // Empty string when editDanMuStatus has never saved a value.
        danMuStatus = sharedPreferences.getString("danMuStatusFlag", "");
    }

    /**
     * 初始化播放器View
     */
    private void setupPlayer() {
        // In no-doc mode the video fills the play area and the thumbnail container is hidden.
        // Otherwise the document fills the play area and the video becomes the portrait thumbnail,
        // which matches cutScreenState 0.
        if (TextUtils.equals(showDocFlag, "noDoc")) {
            livingPlayView.addTextureView(textureView);
            portraitRootView.setVisibility(View.GONE);
        } else {
            livingPlayView.addDocView(docView);
            portraitRootView.addView(textureView);
        }
        // The controller gets the texture view in both modes.
        livingPlayController.setTextureView(textureView);
        livingPlayView.setPlayController(livingPlayController);
    }

    // 10：竖屏，11：全屏
    private int orientationState = 10;

    @Override
    public boolean isFullScreen() {
        return orientationState == 11;
    }

    @Override
    public void enterFullScreen() {
        // A repeated call while already in full screen is ignored, so views are not moved twice.
        if (orientationState == 11)
            return;
        orientationState = 11;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // In no-doc mode only the orientation changes, because the video already sits in
        // livingPlayView.
        if (TextUtils.equals("noDoc", showDocFlag))
            return;
        portraitRootView.setVisibility(View.GONE);
        fullScreenRootView.setVisibility(View.VISIBLE);
        // The thumbnail view is detached from the portrait container before it is added to the
        // full-screen one. An Android View can have only one parent, and addView throws if the
        // child is still attached.
        portraitRootView.removeAllViews();
        if (cutScreenState == 0)
            fullScreenRootView.addView(textureView);
        else {
            // In state 1 the video stays in livingPlayView and is given the play view's layout
            // params; only docView moves into the full-screen container.
            textureView.setLayoutParams(livingPlayView.getLayoutParams());
            fullScreenRootView.addView(docView);
        }
    }

    @Override
    public boolean exitFullScreen() {
        // Returns false when already in portrait so the caller knows nothing changed.
        if (orientationState == 11) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationState = 10;
            if (TextUtils.equals("noDoc", showDocFlag))
                return true;
            fullScreenRootView.setVisibility(View.GONE);
            portraitRootView.setVisibility(View.VISIBLE);
            // Empties the full-screen container before re-adding its view to the portrait one, for
            // the same single-parent reason as in enterFullScreen.
            fullScreenRootView.removeAllViews();
            if (cutScreenState == 0)
                portraitRootView.addView(textureView);
            else
                portraitRootView.addView(docView);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The shown class overrides no handleMessage, so it only runs posted Runnables. onDestroy
     * clears its weak reference.
     */
    private static class ActivityHandler extends Handler {
        //设置弱引用
        WeakReference<LivingPlayActivity> activityRef;

        ActivityHandler(LivingPlayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private void clearActivityRef() {
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
        }
    }

    private ActivityHandler mHandler;

    @Override
    public void hideMenuLayout() {
        // Each call posts another hide for 5000 ms later without removing earlier ones.
        // stopHandlerMessages removes all of them at once.
        if (mHandler != null)
            mHandler.postDelayed(new HideControlsRunnable(this), 5000);
    }

    @Override
    public void stopHandlerMessages() {
        // A null token makes removeCallbacksAndMessages drop every pending callback and message on
        // this handler.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showDragView(boolean isFullScreen) {
        // Only "isShowDoc" mode has a thumbnail container to show.
        if (TextUtils.equals("isShowDoc", showDocFlag)) {
            if (isFullScreen)
                fullScreenRootView.setVisibility(View.VISIBLE);
            else
                portraitRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideDragView(boolean isFullScreen) {
        if (TextUtils.equals("isShowDoc", showDocFlag)) {
            if (isFullScreen) {
                fullScreenRootView.setVisibility(View.GONE);
            } else
                portraitRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void cutFullScreenScreen() {
        // Both containers are emptied so docView, textureView and the controller can be
        // re-parented. The controller is added back each time because removeAllViews also removed
        // it.
        livingPlayView.removeAllViews();
        fullScreenRootView.removeAllViews();
        // Built once on first use and shared by both cut methods: 110×80 dp converted to pixels.
        if (thumbLayoutParams == null)
            thumbLayoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(this, 110), ViewUtils.dpToPx(this, 80));
        // Example: in state 0 the doc moves to the thumbnail and the video to the play area,
        // giving state 1; a second call restores state 0.
        if (cutScreenState == 0) {
            fullScreenRootView.addView(docView, thumbLayoutParams);
            livingPlayView.addView(textureView, livingPlayView.getLayoutParams());
            livingPlayView.addView(livingPlayController);
            cutScreenState = 1;
        } else {
            //下面替换
            fullScreenRootView.addView(textureView, thumbLayoutParams);
            livingPlayView.addView(docView, livingPlayView.getLayoutParams());
            livingPlayView.addView(livingPlayController);
            cutScreenState = 0;
        }
    }

    @Override
    public void cutPortraitScreen() {
        // Same swap as cutFullScreenScreen, using the portrait container for the thumbnail.
        livingPlayView.removeAllViews();
        portraitRootView.removeAllViews();
        if (thumbLayoutParams == null)
            thumbLayoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(this, 110), ViewUtils.dpToPx(this, 80));
        if (cutScreenState == 0) {
            //将文档部分替换为预览图
            portraitRootView.addView(docView, thumbLayoutParams);
            //将播放图片替换播放器
            livingPlayView.addView(textureView, livingPlayView.getLayoutParams());
            livingPlayView.addView(livingPlayController);
            cutScreenState = 1;
        } else {
            //下面替换
            portraitRootView.addView(textureView, thumbLayoutParams);
            livingPlayView.addView(docView, livingPlayView.getLayoutParams());
            livingPlayView.addView(livingPlayController);
            cutScreenState = 0;
        }
    }

    /**
     * True in the initial document layout (state 0) and false after an odd number of swaps.
     */
    public boolean isCutScreen() {
        return cutScreenState == 0;
    }

    @Override
    public void editDanMuStatus(String DanMuFlag) {
        // commit() writes synchronously and ignores the result. parseArguments reads the value
        // back the next time the screen opens.
        sharedPreferences.edit().putString("danMuStatusFlag", DanMuFlag).commit();
    }

    @Override
    public void historyChatMessage(ArrayList<ChatMessage> msgList) {
        // chatLayout stays null until initChatViewData runs, so messages that arrive earlier are
        // dropped.
        if (chatLayout != null) {
            chatLayout.addMessages(msgList);
        }
    }

    @Override
    public void publicChatMessage(ChatMessage msgContent) {
        if (chatLayout != null)
            chatLayout.addMessage(msgContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.living_playView:
                // controlsHidden records whether the controls are hidden, and each tap flips it. Showing
                // the controls starts the 5 s auto-hide; hiding them cancels any pending hide.
                if (controlsHidden) {
                    livingPlayController.showControls();
                    controlsHidden = false;
                    hideMenuLayout();
                } else {
                    livingPlayController.hideControls();
                    controlsHidden = true;
                    stopHandlerMessages();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        titleBar.hide();
        // The handler must exist before hideMenuLayout runs below, because that call does nothing
        // while mHandler is null.
        mHandler = new ActivityHandler(this);
        livingPlayView = findViewById(R.id.living_playView);
        livingPlayView.setOnClickListener(this);

        portraitRootView = (LinearLayout) findViewById(R.id.cc_live_portrait_rootView);
        fullScreenRootView = (LinearLayout) findViewById(R.id.cc_live_fullScreen_rootView);

        tabLayout = findViewById(R.id.cc_live_tabLayout);
        viewPager = findViewById(R.id.cc_live_viewPager);

        // Both views are created in code instead of the layout, and setupPlayer decides where each
        // one goes.
        textureView = new TextureView(this);
        docView = new DocView(this);
        docView.setScrollable(false);
        livingPlayController = new LivingPlayController(this);
        livingPlayController.setLivingPlayerCallBack(this);
        // Relies on showDocFlag, startTime and danMuStatus, which parseArguments has already
        // filled.
        livingPlayController.setIsShowDoc(showDocFlag);
        livingPlayController.setDocView(docView);
        livingPlayController.setStartTime(startTime);
        livingPlayController.updateDanmuState(danMuStatus);
        // Danmu starts off for portrait, and onConfigurationChanged turns it on in landscape.
        livingPlayController.toggleDanmu(false);
        setupPlayer();
        initChatViewData();

        // Controls start visible (controlsHidden is false) and hide on their own after 5 s.
        hideMenuLayout();

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The second argument uses the same codes as orientationState: 10 for portrait.
        PlayerController.getInstance().setLayoutMode(true, 10);
    }

    /**
     * 横竖屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets layout and danmu to match the actual orientation, while orientationState is changed
        // only by enterFullScreen and exitFullScreen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (livingPlayView != null)
                livingPlayView.setFullScreenLayout();
            if (livingPlayController != null)
                livingPlayController.toggleDanmu(true);
            PlayerController.getInstance().setLayoutMode(true, 11);
        } else {
            if (livingPlayView != null)
                livingPlayView.setPortraitLayout();
            if (livingPlayController != null)
                livingPlayController.toggleDanmu(false);
            PlayerController.getInstance().setLayoutMode(true, 10);
        }
    }

    public void initChatViewData() {
        // Page order must match tabTitles: introduce first, chat second.
        pageViews = new ArrayList<>();
        NewLiveIntroduceLayout introduceLayout = new NewLiveIntroduceLayout(this);
        introduceLayout.refreshLiveIntroduce();
        pageViews.add(introduceLayout);
        chatLayout = new NewLiveChatLayout(this);
        pageViews.add(chatLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending HideControlsRunnables hold a strong reference to this activity, so they are
        // removed before it goes away.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.clearActivityRef();
            mHandler = null;
        }
        // livingPlayController is set in initData, so this assumes initData has run.
        livingPlayController.releaseAll();
        PlayerController.getInstance().initSystemServices(context, false);
        PlayerController.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here and never reaches super; exitPlay decides what follows.
            livingPlayController.exitPlay();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
