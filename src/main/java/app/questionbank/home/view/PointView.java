/*
 * Callback contract that receives error book entries as a list of CourseAndPointsBean items.
 */
package app.questionbank.home.view;

import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPointBean;

import study.contract.BaseView;

import java.util.List;

public interface PointView extends BaseView {

    void showErrorBookPoints(List<NewExamErrorSaveBookPointBean.CourseAndPointsBean> pointsBeanList);
}
