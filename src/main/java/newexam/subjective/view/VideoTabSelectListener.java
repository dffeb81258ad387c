/*
 * Keeps the video pager in step with the tab indicator. Selecting a tab jumps to that page without
 * animation, tells the current video fragment to scroll to its current position, and resets the
 * tracker.
 */
package newexam.subjective.view;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.Indicator;
import com.obdera.talvivel.newexam.fragment.NewExamVideoFragment;

import tracker.video.TrackerHelper;

/**
 * 视频列表的分页ViewPager的选择监听类
 */
class VideoTabSelectListener implements Indicator.OnItemSelectListener {

    final VideoTabHolder holder;

    VideoTabSelectListener(VideoTabHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        holder.videoPager.setCurrentItem(select, false);
        // tabAdapter is set by refreshTabs, and every page it builds is a NewExamVideoFragment, so
        // the cast holds.
        NewExamVideoFragment fragment = (NewExamVideoFragment) holder.tabAdapter.getCurrentFragment();
        fragment.scrollToCurrentPosition();
        TrackerHelper.getInstance().reset();
    }
}
