/*
 * View contract that receives the user's course-type list built from GetMyCourseTypeInfo.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.GetMyCourseTypeInfo;

import java.util.List;

/**
 * Function：
 * Desc：我的课程类型列表<科目类型列表>
 */
public interface MyCourseTypeView extends BaseView {
    void getMyCourseTypeSuccess(List<GetMyCourseTypeInfo.ResultBean.CourseTypeListBean> courseTypeList);
}
