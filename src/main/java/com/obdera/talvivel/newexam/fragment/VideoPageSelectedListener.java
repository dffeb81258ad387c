/*
 * Runs each time the video pager snaps to a page: it records the new position in the fragment and
 * releases the singleton VideoPlayerManager player.
 */
package com.obdera.talvivel.newexam.fragment;

class VideoPageSelectedListener implements lib.recycler.view.pager.snap.RecyclerItemSnapHelper.OnPageSelectedListener {

    final NewExamVideoFragment fragment;

    VideoPageSelectedListener(NewExamVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPosition = position;
        // The release happens on every page change, so a player from the previous page is not kept
        // after the snap.
        media.video.player.screen.manager.VideoPlayerManager.getInstance().release();
    }
}
