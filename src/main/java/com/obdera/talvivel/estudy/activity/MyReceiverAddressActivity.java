/*
 * Lists the user's shipping addresses and opens an editor to create or change one. parseArguments
 * builds the list with a divider and an empty adapter. initData sets the title, requests the
 * addresses and wires the create button. Results arrive in getMyAddressSuccess, which fills the
 * adapter or shows a no-data message. The editor is started for a result. A result code of 2, or a
 * successful update or delete, triggers a fresh request.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.common.ui.ToastUtils;
import app.study.adapter.MyReceiverAddressAdapter;
import study.contract.ShippingAddressView;
import app.course.presenter.ShippingAddressPresenter;
import app.common.util.AppUtils;

import java.util.List;

/**
 * 我的收货地址
 */
public class MyReceiverAddressActivity extends BasePresenterFragmentActivity<ShippingAddressPresenter> implements ShippingAddressView, View.OnClickListener {

    /**
     * Set in createTitleBar. initViews and initData later use it for the back icon and the title
     * text.
     */
    private StudyTitleBarView studyTitleBar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyReceiverAddressActivity.class));
    }

    private MyReceiverAddressAdapter addressAdapter;
    private TextView createAddressTv;

    RelativeLayout rootView;

    @Override
    public TitleBar createTitleBar() {
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_my_receiver_address_layout);
        rootView = findViewById(R.id.my_receiver_address_rootView);

        RecyclerView recyclerView = findViewById(R.id.study_my_receiver_address_recyclerView);
        RecyclerView.LayoutManager layoutManager = new DLLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Adds a vertical divider between rows, drawn with a custom drawable instead of the
        // default one.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(this,R.drawable.live_recycler_divider_white_line_shape_15);
        itemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(itemDecoration);

        addressAdapter = new MyReceiverAddressAdapter();
        recyclerView.setAdapter(addressAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        studyTitleBar.getLeftIcon().setOnClickListener(new MyReceiverAddressFinishClickListener(this));
    }

    @Override
    public void getMyAddressSuccess(List<GetReceiverAddressInfo.ResultBean.MyAddressListBean> myAddressList) {
        // The adapter gets the list before the empty check, so even a null or empty result reaches
        // it.
        addressAdapter.setAddresses(myAddressList);
        // Null and empty results are treated alike: the no-data text is shown, and no item
        // listener is set.
        if (myAddressList == null || myAddressList.size()==0) {
            showErrorText(getResources().getString(R.string.e_study_my_address_no_data));
            return;
        }
        // Hides any error view left from an earlier empty or failed load. The item listener is
        // then built with the current list.
        errorView.hide();

        /* 设置事件监听
         */
        addressAdapter.setListener(new MyReceiverAddressItemListener(this,myAddressList));
    }

    @Override
    public void hideDialogLoading() {
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code of 2 reloads the list. requestCode is not checked.
        if (resultCode == 2) {
            presenter.getMyAddressList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_my_receiver_address_create_receiver_address_tv:
                // Opens the editor with no address bean and isEdit set to false.
                openAddressEditor(getResources().getString(R.string.e_study_new_create_receiver_address),
                        null,
                        false);
                break;
            default:
        }
    }

    @Override
    public void showDialogLoading() {
        AppUtils.showLoadingDialog(this, "加载中...");
    }

    @Override
    public void showError(CacheException ce) {
        // A null exception shows the no-data text.
        String errorMessage = ce==null?getResources().getString(R.string.e_study_my_address_no_data):ce.getMessage();
        showErrorText(errorMessage);
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void showTips(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void upOrDeleteShippingAddressSuccess() {
        // Reloads the whole list from the presenter instead of changing rows in the adapter
        // locally.
        presenter.getMyAddressList();
    }

    @Override
    protected ShippingAddressPresenter createPresenter() {
        return new ShippingAddressPresenter();
    }

    /**
     * Starts the editor with request code 1, and its answer comes back in onActivityResult. The
     * bean may be null for a new address. For putExtra to accept it, it has to be Serializable or
     * Parcelable.
     */
    final void openAddressEditor(String mTitle, GetReceiverAddressInfo.ResultBean.MyAddressListBean myAddressListBean, boolean isEdit){
        Intent intent = new Intent(this, CreateReceiverAddressActivity.class);
        intent.putExtra("mTitle",mTitle);
        intent.putExtra("isCreate",isEdit);
        intent.putExtra("myAddressListBean",myAddressListBean);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void initData() {
        super.initData();
        studyTitleBar.setTitleText(getResources().getString(R.string.e_study_my_receiver_address));

        createAddressTv = findViewById(R.id.study_my_receiver_address_create_receiver_address_tv);

        // The request goes out only after the views exist, and its answer fills the adapter that
        // parseArguments created.
        presenter.getMyAddressList();

        createAddressTv.setOnClickListener(this);
    }

    /**
     * Shows msg in the error view with no retry button.
     */
    private void showErrorText(String msg) {
        errorView.setErrorText(msg);
        errorView.showRetryButton(false);
        errorView.show();
    }
}
