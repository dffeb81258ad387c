/*
 * Routes taps on a live-course chapter's child labels according to the lesson's live status
 * string. Both handlers look up the lesson in the activity's chapterList by group and child index.
 * The back label only shows toasts, for statuses "1" and "4". The tips label asks the presenter
 * for a live room for status "2"; for status "3" it first stores the courseware and video ids on
 * the activity and on the shared replay record, then asks for a replay room.
 */
package com.obdera.talvivel.estudy.activity;

import android.text.TextUtils;

import app.ui.listener.ChapterChildListener;
import app.common.ui.ToastUtils;

import com.obdera.talvivel.estudy.model.entity.GetLiveCourseInfo;
import com.obdera.talvivel.live.model.entity.RePlayRecordDataInfo;
import com.talrivel.talvivel.R;

class LiveChapterItemClickListener implements ChapterChildListener {

    final LiveCourseChapterListActivity activity;

    LiveChapterItemClickListener(LiveCourseChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackLabelClick(int groupPosition, int childPosition) {
        // Bounds guard: with 3 groups, a groupPosition of 3 fails size()>groupPosition, so a stale
        // or out-of-range tap does nothing.
        if (activity.chapterList != null &&activity.chapterList.size()>groupPosition && activity.chapterList.get(groupPosition).getVideoList().size()>childPosition){
            GetLiveCourseInfo.ResultBean.ChapterListBean.VideoListBean videoListBean = activity.chapterList.get(groupPosition).getVideoList().get(childPosition);
            if (videoListBean != null) {
                // Any other status, including null, leaves this label without effect.
                if (TextUtils.equals(videoListBean.getLiveStatus(), "1")) {
                        ToastUtils.show(activity, activity.getResources().getString(R.string.e_study_live_course_no_open));
                } else if (TextUtils.equals(videoListBean.getLiveStatus(), "4")) {
                        ToastUtils.show(activity, activity.getResources().getString(R.string.e_study_live_course_is_production));
                }
            }
        }

    }

    @Override
    public void onTipsLabelClick(int groupPosition, int childPosition) {
        if (activity.chapterList != null &&activity.chapterList.size()>groupPosition && activity.chapterList.get(groupPosition).getVideoList().size()>childPosition ){
            GetLiveCourseInfo.ResultBean.ChapterListBean.VideoListBean videoListBean = activity.chapterList.get(groupPosition).getVideoList().get(childPosition);
            if (videoListBean != null) {
                // Status "2" uses the lesson's live room id; status "3" below uses its separate
                // back room id.
                if (TextUtils.equals(videoListBean.getLiveStatus(), "2")) {
                    activity.presenter.getLiveRoomInfo(videoListBean.getLiveRoomID());
                } else if (TextUtils.equals(videoListBean.getLiveStatus(), "3")) {
                    // The replay ids are written to the activity and to the RePlayRecordDataInfo
                    // singleton before the replay-room request is issued.
                    activity.cwareId = videoListBean.getCwareID();
                    activity.replayCourseId = videoListBean.getCwID();
                    RePlayRecordDataInfo.getInstances().setCwareID(videoListBean.getCwareID());
                    RePlayRecordDataInfo.getInstances().setVideoID(videoListBean.getVideoID());
                    activity.presenter.getLiveReplayRoomInfo(videoListBean.getBackRoomID());
                }
            }
        }
    }
}
