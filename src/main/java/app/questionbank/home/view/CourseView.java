/*
 * Callback contract for course browsing. Its success hooks deliver the first-level course list,
 * the chapter list for the second and third levels, and the course bean passed to
 * cutCourseSuccess.
 */
package app.questionbank.home.view;

import com.obdera.talvivel.exam.entity.gson.PointSecondThreeLevelBean;
import com.obdera.talvivel.questionbank.model.entity.QuestionCourseTypeBean;

import study.contract.BaseView;

import java.util.List;

public interface CourseView extends BaseView {

    void getFirstLevelDataSuccess(List<QuestionCourseTypeBean.CourseListBean> courselist);

    void getPointSecondAndThreeLevelDataSuccess(List<PointSecondThreeLevelBean.ChapterListBean> chapterlist);

    void cutCourseSuccess(QuestionCourseTypeBean.CourseListBean courseBean);
}
