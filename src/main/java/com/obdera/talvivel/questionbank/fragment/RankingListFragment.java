/*
 * Shows one ranking board (day, week or month) together with the current user's own ranking row.
 * All data comes from the arguments: newInstance packs the rank list, the user's rank data and the
 * board type, onCreate unpacks them, and initView fills both the list and the user row. No
 * presenter request is made. rankType chooses which of the user's three rank maps is shown: 0 for
 * day, 1 for week and 2 for month.
 */
package com.obdera.talvivel.questionbank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.estudy.fragment.BasePresenterFragment;
import com.obdera.talvivel.questionbank.model.entity.GetUserDataReport;
import com.obdera.talvivel.questionbank.model.entity.UserRankMap;
import com.talrivel.talvivel.R;
import app.common.ui.ToastUtils;
import cache.CacheException;
import app.common.util.AppUtils;
import app.questionbank.exam.BlankPresenter;
import app.questionbank.home.view.TopicView;
import talvivel.exam.ui.adapter.RankingListAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜数据集合
 */
public class RankingListFragment extends BasePresenterFragment<BlankPresenter> implements TopicView {

    private List<GetUserDataReport.DataBean.DayRankListBean> rankList;
    private int rankType;
    private UserRankMap userRankMap;
    private Context context;

    /**
     * The rank list must be a Serializable type such as ArrayList, or the cast throws
     * ClassCastException. Because the declared return type is the support Fragment, callers must
     * cast the result to reach RankingListFragment members.
     */
    public static Fragment newInstance(List<GetUserDataReport.DataBean.DayRankListBean> rankList, UserRankMap userRankMap, int rankType) {
        Fragment rankingListFragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("rankList", (Serializable) rankList);
        bundle.putSerializable("userRankInfo", userRankMap);
        bundle.putInt("rankType", rankType);
        rankingListFragment.setArguments(bundle);
        return rankingListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            rankList = (List<GetUserDataReport.DataBean.DayRankListBean>) arguments.getSerializable("rankList");
            userRankMap = (UserRankMap) arguments.getSerializable("userRankInfo");
            // A missing rankType key reads as 0, which is the day board.
            rankType = arguments.getInt("rankType", 0);
        }
    }

    @Override
    protected void initData(Bundle state) {
        super.initData(state);
        setContentView(R.layout.question_bank_ranking_list_view_layout);
        initView();
    }

    private void initView() {
        headerModule.hide();
        RelativeLayout myRankingLayout = (RelativeLayout) findViewById(R.id.ranking_list_my_ranking_layout);//我的排名title的view
        TextView myRankingTv = (TextView) findViewById(R.id.ranking_list_my_ranking_tv_title);
        ImageView userHeadPortraitIv = (ImageView) findViewById(R.id.ranking_list_my_ranking_user_head_portrait_iv);
        TextView userNameTv = (TextView) findViewById(R.id.ranking_list_my_ranking_fragment_user_name_tv);
        TextView userGrashTopicCountTv = (TextView) findViewById(R.id.ranking_list_my_ranking_user_grasp_topic_count_tv);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ranking_list_recyclerView);

        recyclerView.setLayoutManager(new NonScrollableLinearLayoutManager(this, context));
        RankingListAdapter rankingListAdapter = new RankingListAdapter();
        recyclerView.setAdapter(rankingListAdapter);
        // The user row's visibility follows the rank list, not the user data: an empty or null
        // list hides the row even when userRankMap holds values.
        rankingListAdapter.setRanks(rankList);
        if (rankList != null && rankList.size() != 0)
            myRankingLayout.setVisibility(View.VISIBLE);
        else {
            myRankingLayout.setVisibility(View.GONE);
        }
        String rank = "";//用户排名，默认""
        String headImage = "";
        String nickName = "";
        String masteryCount = "";
        // With no userRankMap, the user-row views keep what the layout gives them. An unknown
        // rankType such as 3 matches no case, so all four values stay empty strings and the views
        // are set blank. The same happens when the chosen map is null.
        if (userRankMap != null) {
            switch (rankType) {
                // Every case reads the same four fields, each from a different map type; rankType
                // 1, for example, takes rank, headImage, nickName and masteryCount from the week
                // map.
                case 0:
                    GetUserDataReport.DataBean.DayRankMap dayRankMap = userRankMap.getMyDayRankMap();
                    if (dayRankMap != null) {
                        rank = dayRankMap.getRank();
                        headImage = dayRankMap.getHeadImage();
                        nickName = dayRankMap.getNickName();
                        masteryCount = dayRankMap.getMasteryCount();
                    }
                    break;
                case 1:
                    GetUserDataReport.DataBean.WeekRankMap weekRankMap = userRankMap.getMyWeekRankMap();
                    if (weekRankMap != null) {
                        rank = weekRankMap.getRank();
                        headImage = weekRankMap.getHeadImage();
                        nickName = weekRankMap.getNickName();
                        masteryCount = weekRankMap.getMasteryCount();
                    }
                    break;
                case 2:
                    GetUserDataReport.DataBean.MonthRankMap monthRankMap = userRankMap.getMyMonthRankMap();
                    if (monthRankMap != null) {
                        rank = monthRankMap.getRank();
                        headImage = monthRankMap.getHeadImage();
                        nickName = monthRankMap.getNickName();
                        masteryCount = monthRankMap.getMasteryCount();
                    }
                    break;
            }
            myRankingTv.setText(rank);
            AppUtils.loadRoundedImage(userHeadPortraitIv, headImage, R.drawable.urser_img_portrait);
            userNameTv.setText(nickName);
            userGrashTopicCountTv.setText(masteryCount);
        }
    }

    @Override
    protected BlankPresenter createPresenter() {
        // This fragment calls none of the presenter's methods.
        return new BlankPresenter();
    }

    @Override
    public void showError(CacheException e) {
        // A null exception shows a fixed fallback text in the top module.
        topModule.setErrorText(e == null ? "暂无数据" : e.getMessage());
        topModule.show();
    }

    @Override
    public void showTips(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void showLoading() {
        bottomModule.show();
    }

    @Override
    public void hideLoading() {
        bottomModule.hide();
    }
}
