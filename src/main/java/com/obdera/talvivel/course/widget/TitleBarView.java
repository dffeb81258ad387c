/*
 * Title bar of the player, inflated from its own layout and bound in initViews, with a check box
 * and a list button that callers reach through public fields. It also owns at most one video list
 * popup. showVideoList creates it on first use and then alternates between dismissing and
 * re-showing it. updateVideoList changes its selection, and dismissVideoList drops it so the next
 * showVideoList builds a new one.
 */
package com.obdera.talvivel.course.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obdera.player.playerui.VideoTitleBarLayout;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.ResultListener;
import com.talrivel.talvivel.R;

import java.util.List;

public class TitleBarView extends VideoTitleBarLayout {

    public View videoListButton;
    public CheckBox avChangeCheck;
    private CoursePlayerMenuPopup videoListPopup;
    private ResultListener<Video> courseItemCallback;

    public TitleBarView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        primaryPanel = findViewById(R.id.player_fullScreenBar);
        secondaryPanel = findViewById(R.id.patroid_title_bar);
        leftButton = findViewById(R.id.player_back_full);
        rightButton = findViewById(R.id.player_back_pro);
        titleView = (TextView) findViewById(R.id.player_title_full);
        subtitleView = (TextView) findViewById(R.id.player_title_pro);
        // The selected state lets marquee-ellipsized titles scroll.
        titleView.setSelected(true);
        subtitleView.setSelected(true);

        avChangeCheck = (CheckBox) findViewById(R.id.player_av_change);
        videoListButton = findViewById(R.id.player_video_list_bt);

        // The primary panel starts hidden, whatever the layout says.
        primaryPanel.setVisibility(View.GONE);
    }

    @Override
    public void initialize() {
        inflateLayout(R.layout.player_title_view);
    }

    public void hideAvChange() {
        avChangeCheck.setVisibility(View.GONE);
    }

    public void dismissVideoList() {
        if (videoListPopup != null && videoListPopup.isShowing()) {
            videoListPopup.dismiss();
        }
        videoListPopup = null;
    }

    public void showAvChange() {
        avChangeCheck.setVisibility(View.VISIBLE);
    }

    public void setCourseItemCallback(ResultListener<Video> l) {
        courseItemCallback = l;
    }

    public void showVideoList(List<VideoPart> parts, String selectedVideoId, int selectedPos) {
        if (videoListPopup == null) {
            videoListPopup = new CoursePlayerMenuPopup(getContext());
            // The popup receives the callback held now; a later setCourseItemCallback does not
            // reach an existing popup, only one built after dismissVideoList.
            videoListPopup.setCourseItemCallback(courseItemCallback);
            videoListPopup.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);
            videoListPopup.setVideoParts(parts);
            videoListPopup.selectVideo(selectedVideoId, selectedPos);
        } else if (videoListPopup.isShowing()) {
            videoListPopup.dismiss();
        } else {
            videoListPopup.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);
            // Re-showing refreshes the parts but does not reapply selectedVideoId or selectedPos.
            videoListPopup.setVideoParts(parts);
        }
    }

    public void updateVideoList(String selectedVideoId, int selectedPos) {
        // No-op until showVideoList has built a popup, and again after dismissVideoList.
        if (videoListPopup != null) {
            videoListPopup.selectVideo(selectedVideoId, selectedPos);
        }
    }
}
