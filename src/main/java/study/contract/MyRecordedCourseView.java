/*
 * View contract for a course list built from GetMyCourseForZbInfo. It covers dialog-loader
 * toggles, an empty state and the list, plus an agreement map to show.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.GetCourseAgreementData;
import com.obdera.talvivel.estudy.model.entity.GetMyCourseForZbInfo;

import java.util.List;

/**
 * Function：直播课程
 */
public interface MyRecordedCourseView extends BaseView {
    void showDialogView();//显示加载条

    void showEmptyView();//空视图

    void hideDialogView();//隐藏加载条

    void getMyLiveCourseSuccess(List<GetMyCourseForZbInfo.ResultBean.CourseListBean> courseList);//我的直播课程列表数据

    void showAgreement(GetCourseAgreementData.ResultBean.AgreementMapBean agreementMap);//显示协议情况
}
