/*
 * Lists the user's saved receiving addresses and, when opened with a current post info extra,
 * shows that address in a header above the list. initData binds views and asks the presenter for
 * addresses. The reply arrives in getMyAddressSuccess, which refreshes the header from the
 * matching entry and hands the list to the adapter. Tapping create, or the header's edit icon,
 * opens CreateReceiverAddressActivity for a result, and result code 2 triggers a fresh load. The
 * postInfo field is shared by parseArguments, the edit click and the success callback.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.CreateOrderInfoList;
import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.common.ui.ToastUtils;
import app.study.adapter.ReceiverAddressAdapter;
import study.contract.MyAddressView;
import app.course.presenter.OrderAddressPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReceiverAddressActivity extends BasePresenterFragmentActivity<OrderAddressPresenter> implements
        MyAddressView, View.OnClickListener {

    private ReceiverAddressAdapter addressAdapter;
    private TextView createAddressTv;
    private LRecyclerView recyclerView;
    /**
     * Null when the screen was started without a "postInfoBean" extra; in that case the header
     * stays hidden.
     */
    private CreateOrderInfoList.ResultBean.PostInfoBean postInfo;
    /**
     * Last list given to the adapter; it is package-private, so classes in this package can read
     * it.
     */
    List<GetReceiverAddressInfo.ResultBean.MyAddressListBean> addressList;
    private LinearLayout headView;
    private ImageView leftIv, rightIv, defaultAddressIv;
    private RelativeLayout detailedAddressLayout;
    private TextView cityDistrictTv, detailedAddressTv, userNameTv, phoneNumberTv;

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_receiver_address_layout);
        if (getIntent() != null) {
            // The cast assumes the caller put a PostInfoBean under this key.
            // StudyBookModificationAddressActivity does so, possibly with a null value.
            postInfo = (CreateOrderInfoList.ResultBean.PostInfoBean) getIntent().getSerializableExtra("postInfoBean");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The list only shows the fetched addresses, so pull refresh and load more are off;
        // reloading happens through onActivityResult instead.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        titleBar.getBackView().setOnClickListener(new ReceiverAddressFinishClickListener(this));
        addressAdapter.setItemClickListener(new ReceiverAddressItemListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_create_receiver_address_tv://创建新的收货地址
                String title = getResources().getString(R.string.e_study_new_create_receiver_address);
                // A null bean with edit false opens an empty form for a new address.
                startCreateReceiverAddress(title, null, false);
                break;
            case R.id.study_receiver_right_iv:
                // The header's current postInfo is converted to an address bean so the editor
                // opens prefilled. postInfo is non-null here only when the header was shown.
                GetReceiverAddressInfo.ResultBean.MyAddressListBean myAddressListBean = presenter.convertToAddress(postInfo);
                String compileTitle = getResources().getString(R.string.e_study_compile_receiver_address);
                startCreateReceiverAddress(compileTitle, myAddressListBean, true);
                break;
        }
    }

    /**
     * 跳转到编辑or创建收货地址
     *
     * @param title  界面标题
     * @param bean   收货地址
     * @param edit   是否是编辑收货地址
     */
    final void startCreateReceiverAddress(String title, GetReceiverAddressInfo.ResultBean.MyAddressListBean bean, boolean edit) {
        // Request code 1 is not checked on return; onActivityResult reacts to the result code
        // alone.
        Intent intent = new Intent(ReceiverAddressActivity.this, CreateReceiverAddressActivity.class);
        intent.putExtra("mTitle", title);
        // The value stored as "isCreate" is the edit argument, so it is true when editing and
        // false when creating.
        intent.putExtra("isCreate", edit);
        intent.putExtra("myAddressListBean", bean);
        startActivityForResult(intent, 1);
    }

    @Override
    protected OrderAddressPresenter createPresenter() {
        return new OrderAddressPresenter();
    }

    @Override
    protected void initData() {
        super.initData();

        titleBar.getTitleView().setText(getResources().getString(R.string.e_study_receiver_address));

        headView = findViewById(R.id.study_receiver_address_headView_rootView);
        detailedAddressLayout = findViewById(R.id.study_receiver_detailed_address_layout);
        createAddressTv = findViewById(R.id.study_create_receiver_address_tv);
        defaultAddressIv = findViewById(R.id.study_receiver_default_address_iv);
        recyclerView = findViewById(R.id.study_receiver_recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        addressAdapter = new ReceiverAddressAdapter();
        // The LRecyclerView wrapper adapter is what goes to the view; its rows come from
        // addressAdapter inside it.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(addressAdapter);
        leftIv = findViewById(R.id.study_receiver_left_iv);
        rightIv = findViewById(R.id.study_receiver_right_iv);
        cityDistrictTv = findViewById(R.id.study_receiver_city_district_tv);
        detailedAddressTv = findViewById(R.id.study_receiver_detailed_address_tv);
        userNameTv = findViewById(R.id.study_receiver_user_name_tv);
        phoneNumberTv = findViewById(R.id.study_receiver_phone_number_tv);

        recyclerView.setAdapter(lRecyclerViewAdapter);

        createAddressTv.setOnClickListener(this);
        rightIv.setOnClickListener(this);

        presenter.getReceiverAddress();
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void showError(CacheException e) {

    }

    @Override
    public void showTips(String tips) {
        ToastUtils.show(this, tips);
    }

    @Override
    public void getMyAddressSuccess(List<GetReceiverAddressInfo.ResultBean.MyAddressListBean> myAddressList) {
        // The header is hidden first and shown again below only when postInfo is set, so every
        // reply resets it.
        headView.setVisibility(View.GONE);
        // A null or empty result clears the rows already shown and returns.
        if (myAddressList == null || myAddressList.size() == 0) {
            this.addressList = new ArrayList<>();
            addressAdapter.setAddressList(this.addressList);
            return;
        }
        if ((postInfo != null)) {//是从书籍修改界面进入的
            // Scans the whole list and replaces postInfo with the entry that shares its post
            // history id, so the header shows the latest saved version. With no match, the old
            // postInfo stays as it was.
            for (int i = 0; i < myAddressList.size(); i++) {
                if (TextUtils.equals(postInfo.getPostHisId(), myAddressList.get(i).getPostHisId())) {
                    postInfo = presenter.convertToPostInfo(myAddressList.get(i)); //如果id相当则拿到新的邮寄地址信息
                }
            }
            String provinceName = postInfo.getProvinceName();
            String cityName = postInfo.getCityName();
            String areaName = postInfo.getAreaName();
            detailedAddressTv.setText(postInfo.getAddress());
            // Province, city and area are joined with no separator, so three names become one
            // continuous string.
            cityDistrictTv.setText(provinceName + cityName + areaName);
            userNameTv.setText(postInfo.getFullName());
            phoneNumberTv.setText(postInfo.getMobile());
            headView.setVisibility(View.VISIBLE);
            // Only the exact string "1" marks a default address; any other value, including null,
            // hides the marker.
            if (TextUtils.equals(postInfo.getIsDefault(), "1")) {
                defaultAddressIv.setVisibility(View.VISIBLE);
            } else {
                defaultAddressIv.setVisibility(View.GONE);
            }
        }
        this.addressList = myAddressList;
        addressAdapter.setAddressList(myAddressList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 reloads the list from the presenter. Other results, such as a
        // cancelled editor, leave the list as it is.
        if (resultCode == 2) {
            presenter.getReceiverAddress();//刷新数据
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
