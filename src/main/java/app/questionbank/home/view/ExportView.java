/*
 * Callback contract that receives the exam export URL data bean when the export succeeds.
 */
package app.questionbank.home.view;

import com.obdera.talvivel.questionbank.model.entity.ExportExamUrlData;

import study.contract.BaseView;

public interface ExportView extends BaseView {

    void exportExamDataSuccess(ExportExamUrlData.DataBean dataBean);
}
