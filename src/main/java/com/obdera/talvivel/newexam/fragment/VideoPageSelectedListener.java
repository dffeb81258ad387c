package com.obdera.talvivel.newexam.fragment;

/**
 * Tracks which video page is selected.
 */
class VideoPageSelectedListener implements b.a.a.a.d.d_2.a_2 {

    final NewExamVideoFragment fragment;

    VideoPageSelectedListener(NewExamVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is stored before the follow-up call, so the fragment already holds the new
        // page.
        fragment.currentPosition = position;
        b.a.a.a.b.c_2.a().c();
    }
}
