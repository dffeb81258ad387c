/*
 * Receives data report results for the home top section. On error it hides the holder's report
 * area. On success it fills the three rate views, lets the presenter draw the ranking, then shows
 * the area. QuestionBankTopHolder creates it in bind and attaches it to a new DataReportPresenter.
 */
package app.questionbank.home.holder;

import com.obdera.talvivel.questionbank.model.entity.GetUserDataReport;

import app.common.util.AppUtils;
import app.questionbank.exam.DataReportPresenter;
import app.questionbank.home.view.DataReportView;
import cache.CacheException;

class DataReportCallback implements DataReportView {
    final QuestionBankTopHolder holder;
    final DataReportPresenter presenter;

    DataReportCallback(QuestionBankTopHolder holder, DataReportPresenter presenter) {
        this.holder = holder;
        this.presenter = presenter;
    }

    /**
     * Loading and tip callbacks are empty, so no spinner or message appears.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void showError(CacheException e) {
        holder.setContentVisible(false);
    }

    @Override
    public void getDataReportSuccess(GetUserDataReport.DataBean reportData) {
        // Each value stays zero when AppUtils.isNumeric rejects its string, so a missing or bad
        // field shows as 0 and no parse is tried.
        int totalCount = 0;
        double mastery = 0;
        double rightRate = 0;

        String quesCountStr = reportData.getQuesCount();
        if(AppUtils.isNumeric(quesCountStr)){
            totalCount = Integer.parseInt(quesCountStr);
        }
        holder.topicCountRate.setProgress(totalCount, 0);

        String masteryStr = reportData.getMastery();
        if(AppUtils.isNumeric(masteryStr)){
            // Mastery and accuracy are multiplied by 100 and then truncated by the int cast; for
            // example "0.756" gives 75.6 and the view gets 75.
            mastery = Double.parseDouble(masteryStr) * 100;
        }
        holder.graspRate.setProgress((int)mastery, 1);

        String rightRateStr = reportData.getAccuracy();
        if(AppUtils.isNumeric(rightRateStr)){
            rightRate = Double.parseDouble(rightRateStr) * 100;
        }
        holder.accuracyRate.setProgress((int)rightRate, 1);

        // The ranking goes into the holder's progress bar and ranking text before
        // setContentVisible(true) shows them.
        presenter.showRankProgress(reportData, holder.progressBar, holder.rankingInfoView, holder.context);
        presenter.showRanking();

        holder.setContentVisible(true);
    }

}
