/*
 * Empties the teacher adapter and notifies the wrapper, resets the shared pageIndex to 0, and
 * reloads from "0". MainTeacherDataCallback then advances the index by the size of each page it
 * receives.
 */
package com.obdera.talvivel.home.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class MainTeacherRefreshListener implements OnRefreshListener {
    final MainTeacherActivity activity;

    MainTeacherRefreshListener(MainTeacherActivity act) {
        activity = act;
    }

    @Override
    public void onRefresh() {
        activity.teacherAdapter.clearItems();
        activity.lRecyclerAdapter.notifyDataSetChanged();
        MainTeacherActivity.pageIndex = 0;
        activity.loadTeachers("" + MainTeacherActivity.pageIndex);
    }
}
