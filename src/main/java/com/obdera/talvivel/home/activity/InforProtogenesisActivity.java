/*
 * Lists news articles in a recycler with pull-to-refresh and load-more, and opens a tapped item in
 * the web detail screen. The column bean and view type come from the intent. initListeners starts
 * the first load only when a column is present and the view type is 2, which is also the default
 * when the extra is missing. loadNewsList requests page pageIndex of pageSize items through
 * HomeApi. Its observer and the refresh, load-more, click and reload listeners each receive this
 * activity, so they can reach its package-visible fields.
 */
package com.obdera.talvivel.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.home.entity.ColunmBean;
import com.obdera.talvivel.home.entity.HomeNews;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import talvivel.ui.adapter.NewsAdapter;
import app.constant.IntentKeys;
import app.home.api.HomeApi;
import user.api.action.ApiAction;

import java.util.ArrayList;
import java.util.List;

public class InforProtogenesisActivity<S> extends BaseModelActivity{


    ColunmBean columnBean;
    LRecyclerView listView;
    private NewsAdapter adapter;

    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Page size and starting page. The first request asks for page "1" of "10".
     */
    int pageSize = 10;
    int defaultPageSize = 10;
    int pageIndex = 1;
    /**
     * The list handed to the adapter. refreshNewsAdapter passes it again on every call, so a newly
     * assigned list is picked up too.
     */
    List<HomeNews.ListBean> newsList = new ArrayList();
    /**
     * When either flag is true, loadNewsList skips the full-screen loading view. Both start false,
     * so the first load shows it.
     */
    boolean isRefreshing;
    boolean isLoadingMore;
    private int viewType;

    /**
     * The first call creates the NewsAdapter, wraps it in an LRecyclerViewAdapter and installs it.
     * Later calls only reset the items and notify the inner adapter.
     */
    final void refreshNewsAdapter() {
        if (this.adapter == null) {
            this.adapter = new NewsAdapter();
            this.adapter.setOnNewsClickListener(new InforProtogenesisItemClickListener(this));
            this.adapter.setItems(this.newsList);
            this.wrapperAdapter = new LRecyclerViewAdapter(this.adapter);
            this.listView.setAdapter(this.wrapperAdapter);
        } else {
            this.adapter.setItems(this.newsList);
            this.adapter.notifyDataSetChanged();
        }

    }


    @Override
    protected void initPresenters() {
        this.columnBean = (ColunmBean) this.getIntent().getSerializableExtra("columnBean");
        // Defaults to 2, so a missing extra still takes the loading branch in initListeners.
        this.viewType = this.getIntent().getIntExtra("viewType", 2);
        // Uses titleBar here, so the title bar must already exist when initPresenters runs.
        this.titleBar.getTitleView().setText(this.getResources().getString(R.string.hot_news));
    }

    @Override
    protected void parseArguments() {
        this.setContentView(R.layout.activity_infor_protogenesis);

    }

    @Override
    protected void initTheme() {
        this.listView.setOnRefreshListener(new InforProtogenesisRefreshListener(this));
        this.listView.setOnLoadMoreListener(new InforProtogenesisLoadMoreListener(this));
        this.titleBar.getLeftButton().setOnClickListener(new InforProtogenesisBackClickListener(this));
        errorView.setRetryListener(new InforProtogenesisReloadClickListener(this));

    }


    @Override
    protected void initListeners() {
        if (this.columnBean != null) {
            // Any view type other than 2 leaves the list empty.
            if (this.viewType == 2) {
                this.loadNewsList(ApiAction.GET_HOMEPAGE_MSG_NEWS, this.columnBean);
            }

        }
    }

    @Override
    protected void initViews() {
        this.listView = (LRecyclerView) findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setRefreshProgressStyle(23);
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        listView.setLoadingMoreProgressStyle(22);
        // Colors and hints for the load-more footer in its loading, no-more and no-network states.
        listView.setFooterViewColor(R.color.text_color_999999,R.color.text_color_999999,R.color.common_line_color);
        listView.setFooterViewHint(this.getString(R.string.listview_footer_hint_loading), this.getString(R.string.listview_footer_hint_nomore), this.getString(R.string.listview_footer_hint_nonetwork));
        ((ErrorView)errorView).getRootLayout().setBackgroundColor(this.getResources().getColor(com.just.agentweb.R.color.white));

    }

    void loadNewsList(ApiAction action, ColunmBean column) {
        // During pull-refresh or load-more, the list's own indicators stand in for the loading
        // view.
        if (!this.isRefreshing && !this.isLoadingMore) {
            this.showLoadingView();
        }

        // Page index and size are sent as strings, for example "1" and "10".
        HomeApi.getInstance().loadNewsList("" + pageIndex, "" + pageSize, new InforProtogenesisNewsObserver(this));
    }

    void showErrorMessage(String errorMessageString, boolean btnNetVisibility) {
        errorView.setErrorText(errorMessageString);
        // The second argument decides whether the error view shows its network button.
        errorView.setNetButtonVisible(btnNetVisibility);
        this.showErrorView();
    }

    /**
     * A null item is ignored. Otherwise the title is recolored and the id recorded through
     * Preference before the detail screen opens. The detail screen reads the item back from
     * INFO_BEAN_KEY.
     */
    void openNewsDetail(HomeNews.ListBean item, TextView titleView) {
        if (item != null) {
            titleView.setTextColor(this.getResources().getColor(R.color.text_update_textsize));
            Preference.getInstance().writeNews(item.getId());
            Intent intent = new Intent(this, InfoH5DetailNewAcitivty.class);
            intent.putExtra(IntentKeys.INFO_BEAN_KEY, item);
            this.startActivity(intent);
        }
    }

}
