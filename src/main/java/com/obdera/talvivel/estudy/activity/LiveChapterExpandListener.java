/*
 * Reacts to group-expand events on the live course chapter list so that opening one chapter group
 * closes all the others.
 */
package com.obdera.talvivel.estudy.activity;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

class LiveChapterExpandListener implements RecyclerViewExpandableItemManager.OnGroupExpandListener {

    final LiveCourseChapterListActivity activity;

    LiveChapterExpandListener(LiveCourseChapterListActivity activity) {
        this.activity = activity;
    }

    // 展开一组时收起其他组
    @Override
    public void onGroupExpand(int groupPosition, boolean expand, Object payload) {
        // The group count is read again on each pass, and the expand flag and payload are not
        // used; the group at groupPosition is never collapsed.
        for (int i=0;i<activity.expandManager.getGroupCount();i++){
            if (i != groupPosition){
                activity.expandManager.collapseGroup(i);
            }
        }
    }
}
