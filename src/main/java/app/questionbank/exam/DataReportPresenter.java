/*
 * Builds a type-7 CacheEntry for the report path, requests GetUserDataReport through
 * RequestHelper, and hands the report data to the view. The fill, show and build methods then take
 * that DataBean and write it into the widgets and pages passed to them. Number strings go through
 * count and percent, which give 0 for anything AppUtils.isNumeric rejects. buildRankFragments
 * converts week and month rows into day-row beans, so all three pages receive one row type.
 */
package app.questionbank.exam;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.framework.util.AppConfig;
import com.obdera.talvivel.questionbank.customview.RadarView;
import com.obdera.talvivel.questionbank.customview.RateView;
import com.obdera.talvivel.questionbank.fragment.RankingListFragment;
import com.obdera.talvivel.questionbank.model.entity.ElementBean;
import com.obdera.talvivel.questionbank.model.entity.GetUserDataReport;
import com.obdera.talvivel.questionbank.model.entity.UserRankMap;

import java.util.ArrayList;
import java.util.List;

import app.common.util.AppUtils;
import app.questionbank.home.view.DataReportView;
import cache.CacheEntry;
import cache.CacheException;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.common.mvp.BasePresenter;
import questionbank.data.QuestionBankDataSource;
import questionbank.data.request.ParamsBuilder;
import questionbank.data.request.RequestFactory;
import study.network.RequestHelper;

/**
 * The user's question-bank report: loads it, and fills the rate views, the rank progress, the
 * mastery radar and the day, week and month rank pages from it. Report fractions (mastery,
 * accuracy, rank percent) are shown as whole percentages.
 */
public class DataReportPresenter extends BasePresenter<QuestionBankDataSource, DataReportView> {

    /**
     * 7 serves both as the CacheEntry type and as the ParamsBuilder argument.
     */
    static final int TYPE_DATA_REPORT = 7;
    static final String DATA_REPORT_PATH = "/mapi/questionbank/getUserDataReport";

    /** Error code of a failed load that can be retried (the report screen offers retry for it). */
    static final int CODE_RETRY = 1;

    @Override
    public QuestionBankDataSource createModel() {
        return QuestionBankDataSource.getInstance();
    }

    public void loadReport() {
        CacheEntry entry = new CacheEntry(TYPE_DATA_REPORT, AppConfig.getInstance().getProperty(RequestFactory.HOST_KEY),
                DATA_REPORT_PATH, ParamsBuilder.getInstance().buildParams(TYPE_DATA_REPORT));
        Observable<GetUserDataReport> request = RequestHelper.getInstance().requestWithHeaders(entry, GetUserDataReport.class);
        request.subscribe(new Observer<GetUserDataReport>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is registered with the presenter under TAG before the loading
                // indicator is shown.
                addDisposable(TAG, d);
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onNext(GetUserDataReport value) {
                if (view == null) {
                    return;
                }
                // A missing answer or missing data gives showError(null), with no CacheException
                // or code. Only a thrown error carries CODE_RETRY.
                if (value == null || value.getData() == null) {
                    view.showError(null);
                    return;
                }
                // Loading is hidden later by onComplete, not here.
                view.getDataReportSuccess(value.getData());
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    // Network and parse failures get CODE_RETRY and the message "" when there is
                    // no throwable.
                    view.showError(new CacheException(e == null ? "" : e.getMessage(), CODE_RETRY));
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /** A numeric string as an int, or 0. */
    static int count(String value) {
        // The string is parsed as a double and truncated, so "12.9" gives 12. Values beyond the
        // int range become Integer.MAX_VALUE or MIN_VALUE under Java's cast rules.
        return AppUtils.isNumeric(value) ? (int) Double.parseDouble(value) : 0;
    }

    /** A report fraction as a whole percentage (0.756 gives 75), or 0. */
    static int percent(String fraction) {
        // The value is truncated, not rounded, and double arithmetic can fall just short: 0.29 *
        // 100 is 28.999999999999996, which gives 28.
        return AppUtils.isNumeric(fraction) ? (int) (Double.parseDouble(fraction) * 100) : 0;
    }

    public void fillRateViews(RateView topicCountView, RateView graspView, GetUserDataReport.DataBean data,
                              RateView accuracyView, RateView doExamDayView, RateView doExamCountView) {
        // The three counts pass 0 as setProgress's second argument, and the two percentages
        // (mastery, accuracy) pass 1.
        topicCountView.setProgress(count(data.getQuesCount()), 0);
        graspView.setProgress(percent(data.getMastery()), 1);
        accuracyView.setProgress(percent(data.getAccuracy()), 1);
        doExamDayView.setProgress(count(data.getQuesDay()), 0);
        doExamCountView.setProgress(count(data.getQuesNumber()), 0);
    }

    /** The bar shows the share of users the user is ahead of; the text gives the rank and that share. */
    public void showRankProgress(GetUserDataReport.DataBean data, ProgressBar progressBar, TextView rankView, Context context) {
        int ahead = percent(data.getRankPercent());
        // With a fixed maximum of 100, the whole percentage is used directly as progress;
        // ProgressBar clamps values outside 0..100.
        progressBar.setMax(100);
        progressBar.setProgress(ahead);
        // A null rank shows as an empty string rather than the text "null".
        String rank = data.getRank() == null ? "" : data.getRank();
        // For rank "12" and rankPercent "0.5" the text reads 排名第12名，超过50%的用户.
        rankView.setText("排名第" + rank + "名，超过" + ahead + "%的用户");
    }

    /** The home card shows only the rank progress, which showRankProgress has filled. */
    public void showRanking() {
    }

    /** One radar point per course; with no courses the radar and its title are hidden. */
    public void showMastery(GetUserDataReport.DataBean data, RadarView radarView, TextView titleView) {
        List<GetUserDataReport.DataBean.MasteryListBean> masteryList = data.getMasteryList();
        // With no mastery entries, both views are hidden and the radar data is left untouched.
        if (masteryList == null || masteryList.isEmpty()) {
            radarView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            return;
        }
        List<ElementBean> elements = new ArrayList<>();
        for (GetUserDataReport.DataBean.MasteryListBean mastery : masteryList) {
            ElementBean element = new ElementBean();
            element.setTitle(mastery.getCourseName());
            // Each course's mastery fraction becomes a whole percentage, on the same scale as the
            // mastery rate view.
            element.setValue(percent(mastery.getMastery()));
            elements.add(element);
        }
        // Visibility is set back explicitly because an earlier call with an empty list may have
        // hidden both views.
        radarView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        radarView.setData(elements);
    }

    /**
     * Gathers the user's own day, week and month rank entries into one object; buildRankFragments
     * gives this same object to all three pages.
     */
    public UserRankMap buildRankMap(GetUserDataReport.DataBean data) {
        UserRankMap map = new UserRankMap();
        map.setMyDayRankMap(data.getMyDayRankMap());
        map.setMyWeekRankMap(data.getMyWeekRankMap());
        map.setMyMonthRankMap(data.getMyMonthRankMap());
        return map;
    }

    /** The day, week and month pages, in the tabs' order (rank types 0, 1, 2). */
    public ArrayList<Fragment> buildRankFragments(GetUserDataReport.DataBean data, UserRankMap map) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<GetUserDataReport.DataBean.DayRankListBean> day = new ArrayList<>();
        // A null day list gives an empty page list. The day rows themselves are the report's own
        // objects, added to a new list.
        if (data.getDayRankList() != null) {
            day.addAll(data.getDayRankList());
        }
        ArrayList<GetUserDataReport.DataBean.DayRankListBean> week = new ArrayList<>();
        if (data.getWeekRankList() != null) {
            for (GetUserDataReport.DataBean.WeekRankListBean b : data.getWeekRankList()) {
                week.add(rankRow(b.getRank(), b.getHeadImage(), b.getNickName(), b.getMasteryCount(), b.getAccuracy()));
            }
        }
        ArrayList<GetUserDataReport.DataBean.DayRankListBean> month = new ArrayList<>();
        // A null week or month list likewise gives an empty page list; each row is copied into a
        // new day-row bean.
        if (data.getMonthRankList() != null) {
            for (GetUserDataReport.DataBean.MonthRankListBean b : data.getMonthRankList()) {
                month.add(rankRow(b.getRank(), b.getHeadImage(), b.getNickName(), b.getMasteryCount(), b.getAccuracy()));
            }
        }
        fragments.add(RankingListFragment.newInstance(day, map, 0));
        fragments.add(RankingListFragment.newInstance(week, map, 1));
        fragments.add(RankingListFragment.newInstance(month, map, 2));
        return fragments;
    }

    /** The rank pages list rows of one type; week and month rows carry the same fields. */
    private static GetUserDataReport.DataBean.DayRankListBean rankRow(String rank, String headImage, String nickName,
                                                                      String masteryCount, String accuracy) {
        // Only rank, head image, nickname, mastery count and accuracy are copied; any other field
        // of the new day-row bean stays unset.
        GetUserDataReport.DataBean.DayRankListBean row = new GetUserDataReport.DataBean.DayRankListBean();
        row.setRank(rank);
        row.setHeadImage(headImage);
        row.setNickName(nickName);
        row.setMasteryCount(masteryCount);
        row.setAccuracy(accuracy);
        return row;
    }
}
