/*
 * Applies a course chosen in the course popup to the main fragment. It copies the item's name and
 * ID into the fragment's currentCourse and tags it with a paper flag. It then sets the title text
 * and asks the fragment to reload.
 */
package com.obdera.talvivel.newexam.fragment;

import com.obdera.talvivel.exam.entity.gson.FirstLevelBean;
import com.obdera.talvivel.newexam.widget.CourseSelectPopup;

class CourseSelectCallback implements CourseSelectPopup.OnCourseSelectListener {

    final NewExamMainFragment fragment;

    CourseSelectCallback(NewExamMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Object item, String name) {
        // ZtCourseListBean and MnCourseListBean items both use the exam_point flag and differ only
        // in view type, 7 versus 8.
        if (item instanceof FirstLevelBean.ZtCourseListBean) {
            fragment.currentCourse.setCourseName(((FirstLevelBean.ZtCourseListBean) item).getCourseName());
            fragment.currentCourse.setCourseID(((FirstLevelBean.ZtCourseListBean) item).getCourseID());
            fragment.currentCourse.setPaperFlag("exam_point");
            fragment.currentCourse.setViewType(7);
        } else if (item instanceof FirstLevelBean.MnCourseListBean) {
            fragment.currentCourse.setCourseName(((FirstLevelBean.MnCourseListBean) item).getCourseName());
            fragment.currentCourse.setCourseID(((FirstLevelBean.MnCourseListBean) item).getCourseID());
            fragment.currentCourse.setPaperFlag("exam_point");
            fragment.currentCourse.setViewType(8);
        } else if (item instanceof FirstLevelBean.CenterTypeListBean) {
            fragment.currentCourse.setCourseName(((FirstLevelBean.CenterTypeListBean) item).getCenterTypeName());
            fragment.currentCourse.setCourseID(((FirstLevelBean.CenterTypeListBean) item).getCenterTypeID());
            fragment.currentCourse.setPaperFlag("exam_paper");
        }
        // Runs for every item, so an unrecognized type leaves currentCourse unchanged yet still
        // resets the title and reloads.
        fragment.titleView.setText(fragment.currentCourse.getCourseName());
        fragment.loadSelectedCourse();
    }
}
