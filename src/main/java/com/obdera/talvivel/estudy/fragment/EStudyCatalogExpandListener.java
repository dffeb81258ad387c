/*
 * Makes the catalog fragment's expandable list act as an accordion: when any group expands, each
 * other group in the fragment's expandableManager is collapsed, leaving the new group open.
 */
package com.obdera.talvivel.estudy.fragment;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

class EStudyCatalogExpandListener implements RecyclerViewExpandableItemManager.OnGroupExpandListener {
    final EStudyCourseCatalogFragment fragment;

    EStudyCatalogExpandListener(EStudyCourseCatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean expanding, Object payload) {
        // close every group other than the one at groupPosition
        for (int i = 0; i < fragment.expandableManager.getGroupCount(); i++) {
            // Runs for every expand event; the expanding flag and payload are never read.
            if (i != groupPosition) {
                fragment.expandableManager.collapseGroup(i);
            }
        }
    }
}
