/*
 * Reacts to group events from the point catalog of QuestionBankExportPointFragment. A select event
 * flips that course's selection flag in the fragment's pointList and hands the list back to the
 * adapter. A group click expands or collapses that group through the fragment's expandable item
 * manager.
 */
package com.obdera.talvivel.questionbank.fragment;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPointBean;
import app.questionbank.home.view.CatalogGroupListener;

class ExportPointItemListener implements CatalogGroupListener {
    final QuestionBankExportPointFragment fragment;

    ExportPointItemListener(QuestionBankExportPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupSelect(int groupPosition) {
        // A null list, or an index at or past the list size, is ignored.
        if (fragment.pointList != null && fragment.pointList.size() > groupPosition) {
            NewExamErrorSaveBookPointBean.CourseAndPointsBean courseAndPointsBean = fragment.pointList.get(groupPosition);

            if (courseAndPointsBean.isSelectFlag()) {
                courseAndPointsBean.setSelectFlag(false);
            } else {
                courseAndPointsBean.setSelectFlag(true);
            }
            fragment.pointList.set(groupPosition, courseAndPointsBean);

            // Setting the courses again makes the adapter redraw with the flipped flag, and that
            // flag is what getSelectedCourseIds reads later.
            fragment.pointAdapter.setCourses(fragment.pointList);
        }
    }

    /**
     * Toggles the group between expanded and collapsed. Unlike onGroupSelect, there is no range check
     * here.
     */
    @Override
    public void onGroupClick(int groupPosition) {
        boolean expandFlag = fragment.expandableManager.isGroupExpanded(groupPosition);

        if (expandFlag) {
            fragment.expandableManager.collapseGroup(groupPosition);
        } else {
            fragment.expandableManager.expandGroup(groupPosition);
        }
    }
}
