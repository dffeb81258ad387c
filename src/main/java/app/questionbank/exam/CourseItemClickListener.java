/*
 * Tap handler that shares its course list and CourseTypeAdapter with the popup. It changes the
 * select flag on those same beans, so the adapter redraws from them after notifyDataSetChanged.
 */
package app.questionbank.exam;

import com.obdera.talvivel.questionbank.model.entity.QuestionCourseTypeBean;

import java.util.List;

import app.ui.listener.ItemClickListener;
import talvivel.exam.ui.adapter.CourseTypeAdapter;

/**
 * A course picked in the popup becomes the only selected one; the view switches to it and its
 * chapters are loaded.
 */
class CourseItemClickListener implements ItemClickListener {
    final DoExamPresenter presenter;
    final List<QuestionCourseTypeBean.CourseListBean> courses;
    final CourseTypeAdapter adapter;

    CourseItemClickListener(DoExamPresenter presenter, List<QuestionCourseTypeBean.CourseListBean> courses,
                            CourseTypeAdapter adapter) {
        this.presenter = presenter;
        this.courses = courses;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index into courses, or get throws before anything changes.
        QuestionCourseTypeBean.CourseListBean course = courses.get(position);
        // Every bean is set, not just the old and new ones, so the earlier selection is cleared
        // without tracking which one it was.
        for (int i = 0; i < courses.size(); i++) {
            courses.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
        if (presenter.view != null) {
            presenter.view.cutCourseSuccess(course);
        }
        // The chapter load is started even when no view is attached.
        presenter.loadPointSecondThreeLevel(course.getCourseID());
    }
}
