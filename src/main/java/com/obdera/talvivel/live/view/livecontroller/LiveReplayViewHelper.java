/*
 * Lays out a replay screen that holds a video TextureView and a DocView, with one in the large
 * play area and the other in a side container, and swaps them on request. setDocState has to run
 * after construction because it sets the first placement: for "noDoc" only the video goes into the
 * play area, otherwise the document fills it and the video goes into portraitRoot. The orientation
 * and swapped fields are shared by the cut and full-screen methods so that each one knows which
 * view sits in which container. A handler holding the context weakly posts the delayed menu hide,
 * and destroy releases the controller and empties that handler.
 */
package com.obdera.talvivel.live.view.livecontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.talvivel.live.view.customview.NewLiveIntroduceLayout;
import com.talrivel.talvivel.R;

import player.view.FullScreenControl;
import player.view.LiveUploadView;
import player.adapter.ViewPagerAdapter;
import app.live.view.PlayerController;
import app.live.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Video Replay View helper
 */
public abstract class LiveReplayViewHelper extends RelativeLayout
        implements FullScreenControl, View.OnClickListener {

  protected View rootView;
  protected LivingPlayView playView;
  protected LinearLayout fullScreenRoot;
  protected LinearLayout portraitRoot;
  protected LiveReplayController controller;
  protected DocView docView;
  protected TextureView textureView;
  private ViewPager viewPager;
  /**
   * Posts the delayed hide task. destroy sets it to null, after which scheduleHide and cancelHide
   * do nothing.
   */
  private WeakContextHandler handler;
  private Context context;
  private Activity activity;
  /**
   * Titles given to the pager adapter, one entry for the single page built in initPager.
   */
  private String[] tabTitles = {"\u4ecb\u7ecd"};
  // 10: portrait, 11: full screen
  private int orientation = 10;
  /**
   * 0 while the DocView holds the play area and the TextureView is in a side container, 1 after a
   * cut has put the video in the play area. Both cut methods flip it, and enterFullScreen and
   * exitFullScreen read it to decide which view to move.
   */
  private int swapped = 0;
  /**
   * Last state passed to setDocState. When it is "noDoc", enterFullScreen and exitFullScreen only
   * change the requested orientation.
   */
  private String docState;
  /**
   * 110 by 80 dp size used for whichever view is moved into a side container. It is created on the
   * first cut and then reused.
   */
  private LinearLayout.LayoutParams thumbParams;
  /**
   * True after onClick has hidden the controller menu, so the next tap on the play view shows it
   * again.
   */
  boolean menuHidden;

  /**
   * Construct a LiveReplayViewHelper with a context
   *
   * @param context parent context
   */
  public LiveReplayViewHelper(Context context) {
    super(context);
    initView(context);
  }

  public LiveReplayViewHelper(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public LiveReplayViewHelper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Places textureView and docView for the first time, so it runs once before any cut or
   * full-screen call.
   */
  public void setDocState(String state, LiveUploadView uploadView) {
    this.docState = state;
    if (TextUtils.equals(state, "noDoc")) {
      playView.addTextureView(textureView);
      portraitRoot.setVisibility(GONE);
    } else {
      playView.addDocView(docView);
      portraitRoot.addView(textureView);
    }
    // The controller receives the doc state and the texture view before it is added to the play
    // area, so its overlay sits above the view added there.
    controller.setIsShowDoc(state);
    controller.attachPlayer(textureView, uploadView);
    playView.setRePlayController(controller);
  }

  /**
   * Does nothing after destroy, since the handler is then null.
   */
  public void scheduleHide() {
    if (handler != null) {
      // Each call posts one more hide task. Earlier tasks are dropped only by cancelHide or
      // destroy.
      handler.postDelayed(new HideMenuTask(this), 5000);
    }
  }

  public void initPager() {
    ArrayList<View> pageList = new ArrayList<>();
    // Builds a single introduce page filled with replay content. A later call replaces the pager's
    // adapter.
    NewLiveIntroduceLayout liveIntroduceLayout = new NewLiveIntroduceLayout(context);
    liveIntroduceLayout.refreshReplayIntroduce();
    pageList.add(liveIntroduceLayout);
    ViewPagerAdapter adapter = new ViewPagerAdapter(pageList, tabTitles);
    viewPager.setAdapter(adapter);
  }

  @Override
  public void cutFullScreenScreen() {
    // Both containers are emptied first so that each view has no parent when it is re-added
    // elsewhere, and the controller overlay is re-added last.
    playView.removeAllViews();
    fullScreenRoot.removeAllViews();
    if (thumbParams == null) {
      thumbParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(context, 110),
              ViewUtils.dpToPx(context, 80));
    }
    // Example: with swapped at 0 (document large), the doc moves into the 110x80 dp thumbnail, the
    // video takes the play area's layout params, and swapped becomes 1. The next call reverses
    // this.
    if (swapped == 0) {
      fullScreenRoot.addView(docView, thumbParams);
      playView.addView(textureView, playView.getLayoutParams());
      playView.addView(controller);
      swapped = 1;
    } else {
      fullScreenRoot.addView(textureView, thumbParams);
      playView.addView(docView, playView.getLayoutParams());
      playView.addView(controller);
      swapped = 0;
    }
  }


  @Override
  public void cutPortraitScreen() {
    // Same swap as cutFullScreenScreen, but it uses portraitRoot as the side container and shares
    // the same swapped flag.
    playView.removeAllViews();
    portraitRoot.removeAllViews();
    if (thumbParams == null) {
      thumbParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(context, 110),
              ViewUtils.dpToPx(context, 80));
    }
    if (swapped == 0) {
      portraitRoot.addView(docView, thumbParams);
      playView.addView(textureView, playView.getLayoutParams());
      playView.addView(controller);
      swapped = 1;
    } else {
      portraitRoot.addView(textureView, thumbParams);
      playView.addView(docView, playView.getLayoutParams());
      playView.addView(controller);
      swapped = 0;
    }
  }

  public void handleBack() {
    if (controller != null) {
      controller.handleBack();
    }
  }

  public void destroy() {
    if (controller != null) {
      controller.release();
    }
    if (handler != null) {
      // Drops every pending hide task and the handler's context reference, so no delayed hide runs
      // against a destroyed view.
      handler.removeCallbacksAndMessages(null);
      handler.clearContext();
      handler = null;
    }
    if (activity != null) {
      activity = null;
    }
    PlayerController.getInstance().initSystemServices(context, false);
  }

  @Override
  public void enterFullScreen() {
    // Returns early when already landscape, so a second call does not add views again.
    if (orientation == 11) {
      return;
    }
    // Without an Activity context no orientation can be requested, so nothing changes and
    // orientation stays 10.
    if (activity != null) {
      orientation = 11;
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      // With no document only the orientation changes and the video stays in the play area.
      if (TextUtils.equals("noDoc", docState)) {
        return;
      }

      portraitRoot.setVisibility(GONE);
      fullScreenRoot.setVisibility(VISIBLE);
      portraitRoot.removeAllViews();

      // Moves the view that was in portraitRoot to fullScreenRoot after portraitRoot has been
      // emptied: the video when swapped is 0, the doc when it is 1.
      if (swapped == 0) {
        fullScreenRoot.addView(textureView);
      } else {
        textureView.setLayoutParams(playView.getLayoutParams());
        fullScreenRoot.addView(docView);
      }
    }
  }

  @Override
  public boolean exitFullScreen() {
    // Returns false and changes nothing when not in full screen or when there is no Activity. It
    // returns true only after switching back to portrait.
    if (orientation == 11 && activity != null) {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      orientation = 10;
      if (TextUtils.equals("noDoc", docState)) {
        return true;
      }
      fullScreenRoot.setVisibility(GONE);
      portraitRoot.setVisibility(VISIBLE);
      fullScreenRoot.removeAllViews();

      // Puts the small view back into portraitRoot, the reverse of enterFullScreen.
      if (swapped == 0) {
        portraitRoot.addView(textureView);
      } else {
        portraitRoot.addView(docView);
      }
      return true;
    }
    return false;
  }

  public void pause() {
    if (controller != null) {
      controller.pausePlayer();
    }
  }

  public void resume() {
    // Restarts playback only when controller.getPlayState() returns true.
    if (controller != null && controller.getPlayState()) {
      controller.startPlayer();
    }
  }

  public void cancelHide() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public boolean isFullScreen() {
    return orientation == 11;
  }

  @Override
  public void toggleScreen() {
    //do nothing
  }

  @Override
  public void onClick(View v) {
    // Each tap on the play view toggles the menu. Showing it also schedules the 5000 ms hide, and
    // hiding it cancels pending hides.
    if (v.getId() == R.id.living_replay_view) {
      if (menuHidden) {
        controller.showMenu();
        menuHidden = false;
        scheduleHide();
      } else {
        controller.hideMenu();
        menuHidden = true;
        cancelHide();
      }
    }
  
  }

  /*
    * 初始化
    */
  private void initView(Context context) {
    this.context = context;
    handler = new WeakContextHandler(context);
    // Only an Activity context is kept as activity. Without one, enterFullScreen and
    // exitFullScreen change nothing.
    if (this.context instanceof Activity) {
      activity = (Activity) this.context;
    }
    textureView = new TextureView(context);
    docView = new DocView(context);
    docView.setScrollable(false);

    // Inflating with this as the root attaches the layout to this view, so the views found below
    // are its descendants.
    rootView = LayoutInflater.from(this.context).inflate(
            R.layout.live_replay_view_layout, this);
    playView = rootView.findViewById(R.id.living_replay_view);
    viewPager = rootView.findViewById(R.id.live_replay_viewPager);
    portraitRoot = rootView.findViewById(R.id.live_replay_portrait_rootView);
    fullScreenRoot = rootView.findViewById(R.id.live_replay_fullScreen_rootView);
    // The controller gets docView and this helper as its callback here, before setDocState
    // attaches the player.
    controller = new LiveReplayController(context);
    controller.setDocView(docView);
    controller.setLiveRePlayerCallBack(this);
    playView.setOnClickListener(this);
    initPager();
    PlayerController.getInstance().setLayoutMode(true, 10);
  }

  /**
   * Handler bound to the looper of the thread that builds the helper. It keeps the context only
   * through a WeakReference, which clearContext clears during destroy.
   */
  private static class WeakContextHandler extends Handler {
    WeakReference<Context> contextRef;

    WeakContextHandler(Context context) {
      contextRef = new WeakReference<>(context);
    }

    private void clearContext() {
      if (contextRef != null) {
        contextRef.clear();
        contextRef = null;
      }
    }
  }

}
