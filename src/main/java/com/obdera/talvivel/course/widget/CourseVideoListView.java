/*
 * Video list panel for the course player: a header with teacher name, description, download and
 * share buttons above an expandable list of video parts, with loading and error views layered over
 * it. The constructor inflates the layout, adds and shows the loading view, finds the child views,
 * builds the list and wires the teacher-name toggle, in that order. Host code supplies the parts
 * through setVideoParts, which clears loading and error, and reports failure through
 * showErrorText. Download, share, retry and video-pick handling all come from the caller through
 * the setters.
 */
package com.obdera.talvivel.course.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.ShareMessage;
import com.obdera.talvivel.app.helper.ShareHelper;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.app.widget.LoadingView;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.ResultListener;
import com.obdera.talvivel.course.util.VideoPositionUtil;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.talrivel.talvivel.R;

import java.util.List;

import app.course.adapter.VideoAdapter;

/**
 * 点播界面显示视频列表的View
 */
public class CourseVideoListView extends FrameLayout {

  /**
   * Package-private so TeacherInfoToggleListener can show and hide the description.
   */
  TextView teacherDescView;
  private Activity activity;
  private View downloadView;
  private View shareView;
  private TextView teacherNameView;

  private RecyclerView recyclerView;

  private RecyclerViewExpandableItemManager expandableManager;
  private RecyclerView.Adapter wrappedAdapter;
  private VideoAdapter videoAdapter;

  private ErrorView errorView;
  private LoadingView loadingView;

  public CourseVideoListView(Context context) {
    super(context);

    // The context must be an Activity; any other context throws ClassCastException here.
    activity = (Activity) context;

    inflate(context, R.layout.course_videolist_view, this);
    setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));

    errorView = new ErrorView(context);
    loadingView = new LoadingView(context);
    // Added after the inflated layout, so in this FrameLayout they are drawn above the list and
    // cover it while visible.
    addView(errorView.getView());
    addView(loadingView.getView());

    showLoadingView();

    // Has to precede initVideoList and bindClickListeners, which use recyclerView and
    // teacherNameView found here.
    bindViews();

    initVideoList();
    bindClickListeners();
  }

  private void bindViews() {
    teacherNameView = (TextView) findViewById(R.id.player_teacher_name);
    downloadView = findViewById(R.id.player_iv_download);
    shareView = findViewById(R.id.player_share);
    teacherDescView = (TextView) findViewById(R.id.player_teacher_dis);

    recyclerView = (RecyclerView) findViewById(R.id.player_video_list_rv_t);
  }

  private void initVideoList() {
    expandableManager = new RecyclerViewExpandableItemManager(null);

    videoAdapter = new VideoAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    wrappedAdapter = expandableManager.createWrappedAdapter(videoAdapter);
    recyclerView.setAdapter(wrappedAdapter);
    expandableManager.attachRecyclerView(recyclerView);
  }

  /**
   * Only redraws from the adapter's current data; new parts go through setVideoParts.
   */
  public void refreshVideoList() {
    if (videoAdapter != null) {
      videoAdapter.notifyDataSetChanged();
    }
  }


  public void bindClickListeners() {
    teacherNameView.setOnClickListener(new TeacherInfoToggleListener(this));
  }

  public void showLoadingView() {
    loadingView.showView();
    errorView.hideView();
  }

  public void setBtnShare(OnClickListener listener) {
    shareView.setOnClickListener(listener);
  }

  public void setCourseItemCallback(ResultListener<Video> callback) {
    videoAdapter.setVideoListener(callback);
  }

  public void setDownloadClick(OnClickListener listener) {
    downloadView.setOnClickListener(listener);
  }

  public void setTvTeacherNameDrawable(boolean isShow) {

    Drawable drawable;
    // isShow true picks list_ms_btn_sq and false picks list_ms_btn_zk; TeacherInfoToggleListener
    // passes true when it hides the description.
    if (isShow) {
      drawable = getResources().getDrawable(R.drawable.list_ms_btn_sq);
    } else {
      drawable = getResources().getDrawable(R.drawable.list_ms_btn_zk);
    }
    // setCompoundDrawables uses the drawable's current bounds as they are, so they are set to its
    // minimum size first; without this the icon would have no size to draw at.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

    teacherNameView.setCompoundDrawables(null, null, drawable, null);

  }

  public void setRetryClickListener(OnClickListener listener) {
    errorView.setRetryListener(listener);
  }

  /**
   * Expands the group first and then marks the video; there are no null checks, so it relies on
   * the constructor having built the list.
   */
  public void selectVideo(String videoId, int groupPosition) {
      expandableManager.expandGroup(groupPosition);
      videoAdapter.setSelectedVideoId(videoId);
  }

  public void setVideoParts(List<VideoPart> videoParts) {
    hideLoadingAndError();
    videoAdapter.setVideoParts(videoParts);
    videoAdapter.notifyDataSetChanged();
    // Only a non-empty list gets its first group expanded; null or empty data still clears loading
    // and error and refreshes the adapter.
    if(videoParts != null && videoParts.size() > 0) {
      expandableManager.expandGroup(0);
    }
  }

  public void setTeacherInfo(String name, String desc) {
    // Null or empty values fall back to fixed default texts.
    name = TextUtils.isEmpty(name) ? "网校名师" : name;
    desc = TextUtils.isEmpty(desc) ? "暂无课程描述" : desc;
    teacherNameView.setText(name);
    teacherDescView.setText(desc);
  }

  public void shareCourse(String videoName , String cwId ,String videoId,String lessonImg) {
    ShareMessage message = new ShareMessage();
    message.setContent(videoName);
    message.setTitle("示例学堂");
    // The video id is passed first, then the courseware id.
    String url = VideoPositionUtil.buildShareUrl(videoId, cwId);
    message.setUrl(url);
    message.setThumbUrl(lessonImg);
    // Casts the context again, so this also relies on the view having been created with an
    // Activity.
    ShareHelper.showSharePopup((Activity) this.getContext(), message, "share_web");
  }

  /**
   * The text is shown through the error view, replacing the loading view.
   */
  public void showErrorText(String message) {
    errorView.setErrorText(message);
    loadingView.hideView();
    errorView.showView();
  }

  public void hideLoadingAndError() {
    loadingView.hideView();
    errorView.hideView();
  }
}
