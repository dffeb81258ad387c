/*
 * Callback contract for the user data report; DataReportCallback implements it for the home top
 * section.
 */
package app.questionbank.home.view;

import com.obdera.talvivel.questionbank.model.entity.GetUserDataReport;

import study.contract.BaseView;

public interface DataReportView extends BaseView {

    void getDataReportSuccess(GetUserDataReport.DataBean dataBean);
}
