/*
 * View contract for a course list built from GetMyCourseForLbInfo. It covers dialog-loader
 * toggles, an empty state and the list itself, plus an agreement map to show.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.GetCourseAgreementData;
import com.obdera.talvivel.estudy.model.entity.GetMyCourseForLbInfo;

import java.util.List;

/**
 * Function：点播课程
 */
public interface MyLiveCourseView extends BaseView {
    void showDialogView();//显示加载条

    void hideDialogView();//隐藏加载条

    void showEmptyView();//空视图

    void getMyCourseForLbSuccess(List<GetMyCourseForLbInfo.ResultBean.CourseListBean> courseList);//点播课程列表

    void showAgreement(GetCourseAgreementData.ResultBean.AgreementMapBean agreementMap);//显示协议情况
}
