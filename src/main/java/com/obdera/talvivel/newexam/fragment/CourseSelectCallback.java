package com.obdera.talvivel.newexam.fragment;

import com.obdera.talvivel.exam.entity.gson.FirstLevelBean;
import com.obdera.talvivel.newexam.widget.CourseSelectPopup;

/**
 * Applies the course picked in the popup to the fragment's current course, then updates the title
 * and reloads the content.
 */
class CourseSelectCallback implements CourseSelectPopup.OnCourseSelectListener {

    final NewExamMainFragment fragment;

    CourseSelectCallback(NewExamMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Object position, String data) {
        // ZtCourseListBean sets view type 7 and MnCourseListBean sets view type 8, both with paper
        // flag exam_point. A CenterTypeListBean sets flag exam_paper and keeps the previous view
        // type.
        if (position instanceof FirstLevelBean.ZtCourseListBean) {
            fragment.currentCourse.setCourseName(((FirstLevelBean.ZtCourseListBean) position).getCourseName());
            fragment.currentCourse.setCourseID(((FirstLevelBean.ZtCourseListBean) position).getCourseID());
            fragment.currentCourse.setPaperFlag("exam_point");
            fragment.currentCourse.setViewType(7);
        } else if (position instanceof FirstLevelBean.MnCourseListBean) {
            fragment.currentCourse.setCourseName(((FirstLevelBean.MnCourseListBean) position).getCourseName());
            fragment.currentCourse.setCourseID(((FirstLevelBean.MnCourseListBean) position).getCourseID());
            fragment.currentCourse.setPaperFlag("exam_point");
            fragment.currentCourse.setViewType(8);
        } else if (position instanceof FirstLevelBean.CenterTypeListBean) {
            fragment.currentCourse.setCourseName(((FirstLevelBean.CenterTypeListBean) position).getCenterTypeName());
            fragment.currentCourse.setCourseID(((FirstLevelBean.CenterTypeListBean) position).getCenterTypeID());
            fragment.currentCourse.setPaperFlag("exam_paper");
        }
        // This runs for any item. An unmatched type leaves currentCourse unchanged but still
        // resets the title and reloads.
        fragment.titleView.setText(fragment.currentCourse.getCourseName());
        fragment.loadSelectedCourse();
    }
}
