/*
 * Drives the question-bank home screen: a pull-to-refresh list of modules, a search box that
 * depends on camera permission, and its own error view with retry. Views are built in initData,
 * where the list is seeded with the presenter's default modules and a home-page load starts at
 * once. Results come back through showHomePageData and errors through showError. The search and
 * refresh listeners work through the package-visible context and homeRootLayout, and the
 * permission outcome arrives through the PermissionCallback methods.
 */
package com.obdera.talvivel.questionbank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.talvivel.app.helper.PermissionCallback;
import com.obdera.talvivel.estudy.fragment.BasePresenterFragment;
import com.obdera.talvivel.questionbank.model.entity.QZHomePageData;
import com.obdera.talvivel.questionbank.model.entity.QuestionBankHomeData;
import com.obdera.talvivel.search.activity.SearchActivity;
import com.obdera.talvivel.app.widget.ErrorView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;
import app.common.ui.ToastUtils;
import cache.CacheException;
import app.questionbank.exam.QuestionBankHomePresenter;
import app.questionbank.home.holder.HomeViewHolderFactory;
import app.questionbank.home.view.HomePageView;
import talvivel.exam.ui.adapter.HomeModuleAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankHomeFragment extends BasePresenterFragment<QuestionBankHomePresenter> implements HomePageView, PermissionCallback {

    private TextView searchView;
    private LRecyclerView recyclerView;
    private HomeModuleAdapter adapter;
    private ArrayList<QuestionBankHomeData> homeDataList;
    /**
     * context and homeRootLayout are package-visible for HomeSearchClickListener and
     * HomeRefreshListener.
     */
    Context context;
    private ErrorView homeErrorView;
    LinearLayout homeRootLayout;

    @Override
    protected void initData(Bundle state) {
        super.initData(state);
        setContentView(R.layout.question_bank_home_layout);

        initViews();
    }

    private void initViews() {
        headerModule.hide();
        homeRootLayout = (LinearLayout) findViewById(R.id.question_bank_home_rootView);
        searchView = (TextView) findViewById(R.id.question_bank_search_tv);
        recyclerView = (LRecyclerView) findViewById(R.id.question_bank_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        HomeViewHolderFactory factory = new HomeViewHolderFactory();
        adapter = new HomeModuleAdapter(factory);
        // The LRecyclerView is given the wrapping LRecyclerViewAdapter, not the module adapter
        // itself.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // The default modules are shown before any result arrives.
        homeDataList = presenter.buildDefaultHomeData();
        adapter.setModules(homeDataList);
        presenter.loadHomePage(context);
        searchView.setOnClickListener(new HomeSearchClickListener(this));

        // Only pull-to-refresh is active; the list has no paging.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnRefreshListener(new HomeRefreshListener(this));

        // homeErrorView is assigned in createTopModule, so this line relies on that having run
        // before initData.
        homeErrorView.setOnRetryListener(new HomeRetryClickListener(this));
    }

    @Override
    public void showHomePageData(List<QZHomePageData.DataBean> dataBeanList) {
        // A successful result hides any error shown earlier.
        homeErrorView.hide();
        if (homeDataList != null) {
            homeDataList.clear();
        }
        // Every result starts again from the default modules, so server modules are added after
        // them and never merged with earlier results. dataBeanList must not be null, and null
        // entries are skipped. With 2 default modules and 3 non-null beans, for example, the
        // adapter gets 5 modules and refreshComplete is given 5.
        homeDataList = presenter.buildDefaultHomeData();

        for (int i = 0; i < dataBeanList.size(); i++) {
            QZHomePageData.DataBean dataBean = dataBeanList.get(i);
            if (dataBean == null) {
                continue;
            }
            QuestionBankHomeData questionBankHomeData = new QuestionBankHomeData();
            questionBankHomeData.setType(dataBean.getTypeID());
            questionBankHomeData.setDataBean(dataBean);
            if (homeDataList != null)
                homeDataList.add(questionBankHomeData);
        }

        adapter.setModules(homeDataList);
        recyclerView.refreshComplete(homeDataList != null ? homeDataList.size() : 0);
    }

    @Override
    public void showLoading() {
        bottomModule.show();
    }

    @Override
    public void hideLoading() {
        bottomModule.hide();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected QuestionBankHomePresenter createPresenter() {
        return new QuestionBankHomePresenter();
    }

    @Override
    public com.obdera.baseui.activity.view.ErrorView createTopModule() {
        // Built from the context stored in onAttach and kept in homeErrorView, so showError,
        // showHomePageData and the retry listener all act on the same view returned here.
        homeErrorView = new ErrorView(context);
        return homeErrorView;
    }

    @Override
    public void showTips(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void showError(CacheException e) {
        // A null exception leaves the error text empty instead of showing a fallback.
        homeErrorView.setErrorText(e == null ? "" : e.getMessage());
        homeErrorView.show();
    }

    @Override
    public void onGranted() {
        // Granted permission, and devices below Android M, which have no runtime permission check,
        // both go straight to search.
        SearchActivity.start(context);
    }

    @Override
    public void onNotAllow() {
        // A denial shows a hint toast instead of opening search.
        ToastUtils.show(context, getString(R.string.talvivel_edu_want_get_the_camera_tips));
    }

    @Override
    public void onSystemVersionBelowM() {
        SearchActivity.start(context);
    }
}
