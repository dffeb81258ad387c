/*
 * Linear layout manager whose canScrollVertically always returns false, so a RecyclerView laid out
 * by it does not scroll vertically on its own.
 */
package com.obdera.talvivel.estudy.fragment;

import android.content.Context;

import com.obdera.baseui.widget.DLLinearLayoutManager;

class SubjectiveClassLayoutManager extends DLLinearLayoutManager {
    private final FaceTeachCourseDetailFragment fragment;

    SubjectiveClassLayoutManager(FaceTeachCourseDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
