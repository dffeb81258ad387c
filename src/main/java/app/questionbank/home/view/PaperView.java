/*
 * Callback contract that delivers the paper list for the second and third levels after loading.
 */
package app.questionbank.home.view;

import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;

import study.contract.BaseView;

import java.util.List;

public interface PaperView extends BaseView {

    void getPaperSecondAndThreeLevelDataSuccess(List<PaperSecondThreeLevelBean.PaperListBean> paperlist);
}
