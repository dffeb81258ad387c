/*
 * Full-screen popup that lists a course's video parts as an expandable list and lets the user pick
 * a video. The constructor inflates the layout, sizes the window to fill its parent and builds the
 * list, where a RecyclerViewExpandableItemManager wraps VideoAdapter so parts show as groups with
 * their videos beneath. Callers then feed parts through setVideoParts, register a selection
 * callback and mark the playing video with selectVideo, while a tap on menuView dismisses the
 * popup.
 */
package com.obdera.talvivel.course.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.ResultListener;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.talrivel.talvivel.R;

import java.util.List;

import app.course.adapter.VideoAdapter;

/**
 * 点播界面显示视频列表的PopupWindow
 */
public class CoursePlayerMenuPopup extends PopupWindow {

  private VideoAdapter videoAdapter;
  private Context context;
  private View menuView;
  private RecyclerView menuRecyclerView;
  private View contentView;

  private RecyclerViewExpandableItemManager expandableManager;

  private RecyclerView.Adapter wrappedAdapter;

  public CoursePlayerMenuPopup(Context context) {
    this.context = context;

    LayoutInflater inflater = LayoutInflater.from(context);
    contentView = inflater.inflate(R.layout.course_player_menu_view, null);
    menuRecyclerView = (RecyclerView) contentView.findViewById(R.id.menu_list);
    menuView = contentView.findViewById(R.id.menu_view);

    setContentView(contentView);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    // A translucent black backdrop drawn behind the popup's content.
    setBackgroundDrawable(new ColorDrawable(0x44000000));
    setTouchable(true);

    initMenuList();

    menuView.setOnClickListener(new PopupDismissListener(this));
  }

  public void setCourseItemCallback(ResultListener<Video> callback) {
    videoAdapter.setVideoListener(callback);
  }

  private void initMenuList() {
    // Created with no saved state, so each popup starts with all groups collapsed.
    expandableManager = new RecyclerViewExpandableItemManager(null);
    videoAdapter = new VideoAdapter();

    // Change animations are turned off so rows refreshed by notifyDataSetChanged or a new
    // selection redraw without the default cross-fade.
    menuRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    ((SimpleItemAnimator) menuRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    // The RecyclerView gets the wrapped adapter, not VideoAdapter itself, so the manager can map
    // flat list positions to group and child positions; attachRecyclerView follows setAdapter.
    wrappedAdapter = expandableManager.createWrappedAdapter(videoAdapter);
    menuRecyclerView.setAdapter(wrappedAdapter);
    expandableManager.attachRecyclerView(menuRecyclerView);
  }

  public void setVideoParts(List<VideoPart> videoParts) {
    videoAdapter.setVideoParts(videoParts);
    videoAdapter.notifyDataSetChanged();
  }

  /**
   * Guarded against null, then marks the video as selected and expands the group at the given
   * group index.
   */
  public void selectVideo(String videoId, int position) {
    if (videoAdapter != null && expandableManager != null) {
      videoAdapter.setSelectedVideoId(videoId);
      expandableManager.expandGroup(position);
    }
  }
}
