/*
 * Lists the products of one course category in a RecyclerView, using its own back and cart buttons
 * in place of the hidden base title bar. start passes a tag ID, category ID and title. initData
 * maps the tag ID to a classification type and asks ProductListPresenter for that type and
 * category. The presenter answers through the CourseInfoView callbacks, which fill the adapter or
 * switch the loading and error views.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.ProductList;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.study.adapter.ProductListAdapter;
import study.contract.CourseInfoView;
import app.course.presenter.ProductListPresenter;

import java.util.List;

public class StudyCourseClassifyActivity extends BasePresenterFragmentActivity<ProductListPresenter> implements CourseInfoView {

    private RecyclerView recyclerView;
    private String tagId;
    private String categoryId;
    private String title;
    private ProductListAdapter adapter;
    /**
     * Derived from tagId in initData, and stays null when the tag has no mapping.
     */
    private String classifyType;
    private ImageView backButton;
    private TextView titleText;
    /**
     * 购物车
     */
    private ImageView cartButton;

    public static void start(Context context, String tagId, String categoryId, String title) {
        Intent intent = new Intent(context , StudyCourseClassifyActivity.class);
        intent.putExtra("tagID", tagId);
        intent.putExtra("id", categoryId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected ProductListPresenter createPresenter() {
        return new ProductListPresenter();
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initPresenters() {
        super.initPresenters();

    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_course_classify_layout);
        if (getIntent() != null) {
            tagId = getIntent().getStringExtra("tagID");
            categoryId = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    protected void initViews() {
        // backButton and cartButton are found in initData, so they must be assigned before this
        // runs.
        backButton.setOnClickListener(new ClassifyCloseClickListener(this));
        cartButton.setOnClickListener(new ClassifyCartClickListener(this));
    }

    @Override
    public void getCourseInfoListSuccess(List<ProductList.ResultBean.ProductListBean> list) {
        adapter.setProducts(list);
        errorView.hide();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void showError(CacheException message) {
        // A null error shows an empty message, and the retry button stays hidden either way.
        errorView.setErrorText(message == null ? "" : message.getMessage());
        errorView.setButtonVisible(false);
        errorView.show();
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void showTips(String message) {

    }

    @Override
    protected void initData() {
        // The base title bar is hidden because the layout supplies its own header views, found
        // below.
        titleBar.hide();
        backButton = findViewById(R.id.e_study_left_iv);
        titleText = findViewById(R.id.e_study_title_tv);
        cartButton = findViewById(R.id.e_study_iv_shopping_mart);
        cartButton.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.study_course_classify_recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        adapter = new ProductListAdapter();
        recyclerView.setAdapter(adapter);
        // 标签ID对应的课程分类类型
        switch (tagId) {
            // Tags "4" to "7" map to classification types "1" to "4"; for example, tag "6" gives
            // "3". tagId must be non-null here, since switching on a null String throws.
            case "7":
                classifyType = "4";
                break;
            case "6":
                classifyType = "3";
                break;
            case "5":
                classifyType = "2";
                break;
            case "4":
                classifyType = "1";
                break;
        }
        // For an unmapped tag, classifyType reaches the presenter as null, together with
        // categoryId.
        presenter.loadProductList(classifyType,categoryId);
        titleText.setText(title);
    }

}
