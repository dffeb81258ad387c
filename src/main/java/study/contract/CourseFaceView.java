/*
 * View contract that receives a CourseFaceBean for display.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.CourseFaceBean;

/**
 * Function：课程门面详情
 */
public interface CourseFaceView extends BaseView {
    void getCourseFaceDetail(CourseFaceBean courseDetailsInfo);
}
