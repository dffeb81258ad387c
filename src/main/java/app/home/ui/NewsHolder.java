/*
 * Home page row that shows hot news. Each bind hides the list and, for view type 2, asks HomeApi
 * for the first page of news. NewsObserver receives the result and calls back into showNews and
 * showError, reaching the package-private adapter, list and state views directly. A tap on an item
 * goes through NewsTextClickHandler to openNewsDetail, a tap on more opens the full list, and the
 * retry view reloads through RetryClickListener.
 */
package app.home.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.common.ui.PageStateViews;
import app.constant.HomeConstants;
import app.home.api.HomeApi;

import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.home.activity.InfoH5DetailNewAcitivty;
import com.obdera.talvivel.home.activity.InforProtogenesisActivity;
import com.obdera.talvivel.home.entity.ColunmBean;
import com.obdera.talvivel.home.entity.HomeNews;
import com.obdera.talvivel.user.response.CustomHomepageResponse;
import com.talrivel.talvivel.R;

import java.util.List;

import talvivel.ui.adapter.NewsAdapter;

/**
 * 热门咨询
 */

public class NewsHolder<S> extends BaseHomeViewHolder implements View.OnClickListener {

    /**
     * Package-private so NewsObserver can fill the adapter, show the list and hide the state
     * views.
     */
    NewsAdapter newsAdapter;
    RecyclerView newsRecycler;
    private FrameLayout rootLayout;
    PageStateViews loadingState;

    /**
     * Column from the last bind, passed on when the more view is tapped; it is null until bindData
     * runs.
     */
    private ColunmBean column;

    private int viewType;
    private TextView titleView,moreView;

    Context context;

    /**
     * This passed-in context, not the item view's, is used for resources and for starting
     * activities.
     */
    public NewsHolder(View itemView, int viewType, Context context) {
        super(itemView);
        this.context = context;
        this.viewType = viewType;

        newsRecycler = (RecyclerView)itemView.findViewById(R.id.news_recycler_view);
        newsRecycler.setNestedScrollingEnabled(false);
        rootLayout = (FrameLayout)itemView.findViewById(R.id.recyclerview_root_layout);
        loadingState = new PageStateViews(context);
        int h =
                context.getResources().getDimensionPixelSize(R.dimen.hp_loading_heigh);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        rootLayout.addView(loadingState.getLoadingView().getView(), lp);
        rootLayout.addView(loadingState.getErrorView().getView(), lp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.VERTICAL,false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newsRecycler.setLayoutManager(layoutManager);
        titleView = (TextView)itemView.findViewById(R.id.tv_disitem_name);
        moreView = (TextView)itemView.findViewById(R.id.tv_more);
        newsAdapter = new NewsAdapter();
        newsRecycler.setAdapter(newsAdapter);
    }

    /**
     * 资讯reload
     */
    private void loadNews() {
        // Both state views are hidden before the request, so only the hidden list stands until the
        // observer reports.
        loadingState.hideAllViews();
        HomeApi.getInstance()
                    .loadNewsList(
                                HomeConstants.NEWS_CATEGORY_TYPE,
                                HomeConstants.NEWS_PAGE_SIZE,
                                new NewsObserver(this));
    }

    final void reloadIfNeeded() {
                // Only type 2, the value HomeViewHolderFactory uses for news rows, triggers a
                // request; other types load nothing.
                if (viewType == 2) {
                            loadNews();
                }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                Intent intent = new Intent(context, InforProtogenesisActivity.class);
                intent.putExtra("columnBean", column);
                intent.putExtra("viewType", viewType);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindData(int viewType, CustomHomepageResponse data) {
        column = data.getColunmBean();
        titleView.setText(context.getResources().getString(R.string.hot_news));
        moreView.setOnClickListener(this);
        // The list stays gone until NewsObserver has items to show, so a recycled row does not
        // show old items while loading.
        newsRecycler.setVisibility(View.GONE);
        reloadIfNeeded();
    }

    /**
     * 设置资讯点击监听.
     *
     * @param news the news
     */
    void showNews(final List<HomeNews.ListBean> news) {
                // Built with the same list that NewsObserver then hands to the adapter, so a tap
                // position indexes the shown items.
                newsAdapter.setOnNewsClickListener(new NewsTextClickHandler(this,news));
    }

    /**
     * Show error.
     *
     * @param message the message
     */
    void showError(String message) {
        newsRecycler.setVisibility(View.GONE);

        // The retry text is appended to the message, and each call sets a fresh retry listener on
        // the error view.
        loadingState.showError(
                    message + context.getResources().getString(R.string.retry));
        loadingState.getErrorView().getRetryView().setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Open news detail.
     *
     * @param bean the bean
     */
    void openNewsDetail(HomeNews.ListBean bean, TextView titleView) {
                if (bean != null) {
                            // The tapped title is recolored and its id written to Preference
                            // before the detail screen opens; a null bean does nothing.
                            titleView.setTextColor(context.getResources().getColor(R.color.text_update_textsize));

                            Preference.getInstance().writeNews(bean.getId());
                            Intent intent = new Intent(context, InfoH5DetailNewAcitivty.class);
                            // Same key as IntentKeys.INFO_BEAN_KEY.
                            intent.putExtra("inforBean", bean);
                            context.startActivity(intent);
                }
    }

}
