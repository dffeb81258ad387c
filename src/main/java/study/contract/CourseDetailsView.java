/*
 * View contract for course details. It covers the detail result, dialog-loader toggles and a
 * cart-add confirmation carrying the course name.
 */
package study.contract;

import com.obdera.talvivel.estudy.model.entity.CourseDetailsInfo;

/**
 * Function：课程的详情回调
 */
public interface CourseDetailsView extends BaseView {
    void courseDetailsInfoSuccess(CourseDetailsInfo.ResultBean courseDetailsInfo);

    void showDialogLoading();

    void hideDialogLoading();

    void joinShoppingCarSuccess(String courseName); // 加入购物车成功
}
