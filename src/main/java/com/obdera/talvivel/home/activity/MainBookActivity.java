/*
 * Shows book categories in a ListView and the books of the chosen category in a pull-to-refresh
 * list. initPresenters calls loadBookTypes, whose MainBookTypeCallback fills the categories;
 * tapping one stores selectedTypeId and calls requestBooks for the first page. requestBooks fills
 * the book-list parameters and runs a BookListTask that reports to the shared requestCallback,
 * while the refresh and load-more listeners start further requests. initViews adds two overlays to
 * the list root, and showContent, showEmpty and showListLoading switch them so that at most one is
 * visible.
 */
package com.obdera.talvivel.home.activity;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.app.widget.LoadingView;
import com.obdera.talvivel.course.service.ResultListener;
import com.obdera.talvivel.home.entity.BookInfo;
import com.obdera.talvivel.user.response.BookTypeResponse;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import talvivel.ui.adapter.BookListAdapter;
import talvivel.ui.adapter.BookTypeAdapter;
import app.book.BookListTask;
import app.common.ui.ScreenUtils;
import user.api.action.ApiAction;
import lib.shared.module.net.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书页面：分类列表与所选分类下的图书列表
 */
public class MainBookActivity extends BaseModelActivity implements AdapterView.OnItemClickListener {

    private ListView bookListView;
    BookTypeAdapter bookAdapter;
    LRecyclerView bookRecyclerView;
    BookListAdapter headerAdapter;
    private FrameLayout bookListRoot;
    private RequestParams requestType;
    private BookListTask bookRequest;
    ErrorView emptyView;
    private LoadingView listLoadingView;
    LRecyclerViewAdapter lRecyclerAdapter;

    /**
     * Category id of the last tapped item, sent as typeId; it stays 0 until a category is tapped.
     */
    int selectedTypeId;
    List<BookInfo> books = new ArrayList<>();
    boolean loadingMore = false;
    /**
     * Text that showEmpty puts on the empty view.
     */
    String emptyTip = "暂无相关书籍数据";

    Handler handler = new MainBookTypeHandler(this);

    /**
     * 检查指定包名的程序是否存在
     */
    public boolean checkPackage(String packageName) {
        // Null or empty names return false without querying the package manager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept; an
            // unknown name throws NameNotFoundException and yields false.
            activity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bookRequest = null;
        requestType = null;
    }

    private ResultListener<BookInfo> payJumpListener = new MainBookPayJumpCallback(this);

    private ResultCallback requestCallback = new MainBookListCallback(this);

    // ---------------------- override methods -------------------------
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<BookTypeResponse.DataBean.BookTypeListBean> items = bookAdapter.getItems();
        // An empty or missing category list turns the tap into a no-op instead of failing in
        // items.get.
        if (ListUtils.isEmpty(items)) {
            return;
        }
        BookTypeResponse.DataBean.BookTypeListBean bookBean = items.get(position);
        selectedTypeId = bookBean.getProductTypeID();
        // 统计分类点击
        AnalyticsTracker.trackEventWithParam("点击图书-图书分类", "分类名称", bookBean.getProductTypeName());

        // showListLoading displays the LoadingView overlay (listLoadingView) while the new list loads.
        showListLoading();
        // Reset because this load starts again from the first page rather than appending.
        loadingMore = false;
        // Start number 0 asks for the first page; a type id of 12 is sent as the string 12.
        requestBooks("0", selectedTypeId + "");

        bookAdapter.setSelectedPosition(position);
        // The selected position is set first, so the invalidated list redraws with the new
        // selection.
        bookAdapter.notifyDataSetInvalidated();
    }

    final void loadBookTypes() {
        // The base loading view covers the page until the category request answers.
        showLoadingView();
        RequestManager.getInstance().getBookTypes(new MainBookTypeCallback(this));
    }

    @Override
    protected void initPresenters() {
        titleBar.getTitleView().setText("图书");
        loadBookTypes();
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_mainbook_layout);
        ScreenUtils.init(this);
    }


    @Override
    protected void initTheme() {

        // The base errorView and this page's emptyView each get their own retry listener.
        errorView.setRetryListener(new MainBookRetryClickListener(this));
        titleBar.getBackView().setOnClickListener(new MainBookBackClickListener(this));
        bookRecyclerView.setOnRefreshListener(new MainBookFirstPageListener(this));
        bookRecyclerView.setOnLoadMoreListener(new MainBookLoadMoreListener(this));
        emptyView.setRetryListener(new MainBookReloadClickListener(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {

        bookListView = (ListView) findViewById(R.id.lv_book);
        bookRecyclerView = (LRecyclerView) findViewById(R.id.rv_book);
        bookListRoot = (FrameLayout) findViewById(R.id.book_list_root);

        // emptyView is an ErrorView and listLoadingView is a LoadingView. showEmpty shows
        // emptyView with emptyTip, and showListLoading shows listLoadingView. Both start hidden.
        emptyView = new ErrorView(this);
        listLoadingView = new LoadingView(this);
        bookListRoot.addView(emptyView.getView());
        bookListRoot.addView(listLoadingView.getView());
        showContent();

        bookAdapter = new BookTypeAdapter(this);

        bookListView.setAdapter(bookAdapter);
        bookListView.setOnItemClickListener(this);


        headerAdapter = new BookListAdapter();
        // Taps on a book go to payJumpListener.
        headerAdapter.setItemClickListener(payJumpListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bookRecyclerView.setLayoutManager(layoutManager);
        lRecyclerAdapter = new LRecyclerViewAdapter(headerAdapter);
        bookRecyclerView.setAdapter(lRecyclerAdapter);
        bookRecyclerView.refresh();
    }

    // ---------------------------------------------------------------
    final void requestBooks(String startNum, String typeId) {
        // Parameters come from the ApiAction constant with startNum and typeId put on it; each
        // call builds a new BookListTask that reports to the same requestCallback.
        requestType = ApiAction.GET_BOOKLIST_BYTYPEID;
        requestType.put("startNum", startNum);
        requestType.put("typeId", typeId);
        bookRequest = new BookListTask(requestType, requestCallback);
        bookRequest.execute();
    }

    final void showContent() {
        emptyView.hide();
        listLoadingView.hide();
    }

    final void showEmpty() {
        emptyView.show();
        listLoadingView.hide();
        // The text is set on every call, so the view always reads emptyTip whatever it held
        // before.
        emptyView.setText(emptyTip);
    }

    final void showListLoading() {
        listLoadingView.show();
        emptyView.hide();
    }

}
