/*
 * Lets the user submit the order number, buy channel and delivery address for a book order. The
 * buy channel comes from a presenter popup and arrives via onSelectIsBuyChannelSuccess. The
 * address comes back from ReceiverAddressActivity through onActivityResult. Submit checks all
 * three fields before calling the presenter. After a successful save the presenter shows a success
 * popup, and finishTheActivity closes the screen. Popups are dismissed in onDestroy.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.estudy.model.entity.CreateOrderInfoList;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.common.ui.ToastUtils;
import study.contract.TmallAddressView;
import app.course.presenter.AddressPopupPresenter;
import app.common.util.AppUtils;

/**
 * desc :  图书地址填写的模块
 */

public class StudyBookModificationAddressActivity extends BasePresenterFragmentActivity<AddressPopupPresenter> implements TmallAddressView, View.OnClickListener {

    private StudyTitleBarView studyTitleBar;
    private TextView buyChannelTv, shippingAddressTv, submitTv;
    private EditText orderNumberEt;
    private RelativeLayout rootView;
    /**
     * Null until an address comes back from ReceiverAddressActivity. It is passed back there as
     * the current address, and its post history id is sent on submit.
     */
    private CreateOrderInfoList.ResultBean.PostInfoBean postInfo;
    private InputMethodManager inputMethodManager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StudyBookModificationAddressActivity.class));
    }

    @Override
    public TitleBar createTitleBar() {
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_study_book_modification_address_layout);
    }

    @Override
    protected void initViews() {
        super.initViews();
        studyTitleBar.getLeftIcon().setOnClickListener(new StudyBookModificationFinishClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        studyTitleBar.setTitleText("图书收货地址修改");
        buyChannelTv = findViewById(R.id.book_modification_address_buy_channel_tv);
        shippingAddressTv = findViewById(R.id.book_modification_address_shipping_address_tv);
        orderNumberEt = findViewById(R.id.book_modification_address_order_number_et);
        submitTv = findViewById(R.id.study_book_modification_address_submit_tv);
        rootView = findViewById(R.id.study_book_modification_rootView);

        buyChannelTv.setOnClickListener(this);
        shippingAddressTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);

        // Kept so the keyboard can be hidden when the channel popup opens.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected AddressPopupPresenter createPresenter() {
        return new AddressPopupPresenter();
    }

    @Override
    public void showLoading() {
        AppUtils.showLoadingDialog(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissLoadingDialog();
    }


    @Override
    public void showError(CacheException e) {

    }

    @Override
    public void showTips(String tips) {
        ToastUtils.show(this, tips);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 2) {
            // Only result code 2 is read for a postInfo extra; other codes keep the previous
            // address.
            postInfo = (CreateOrderInfoList.ResultBean.PostInfoBean) data.getSerializableExtra("postInfo");
            if (postInfo != null) {
                String provinceName = postInfo.getProvinceName();
                String cityName = postInfo.getCityName();
                String areaName = postInfo.getAreaName();
                // Only province, city and area are shown, joined without separators. The street
                // address is not displayed, but the whole bean is kept for submit.
                shippingAddressTv.setText(provinceName + cityName + areaName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_modification_address_buy_channel_tv://选择购买渠道
                // The popup is anchored to rootView, and the keyboard is closed from the order
                // number field's window.
                presenter.showBuyChannelPopup(this, rootView);
                hideSoftKeyboard();
                break;
            case R.id.book_modification_address_shipping_address_tv://地址选择
                Intent intent = new Intent(this, ReceiverAddressActivity.class);
                // The current postInfo, null on the first visit, is passed so
                // ReceiverAddressActivity can show it in its header. The reply for request code 1
                // arrives in onActivityResult.
                intent.putExtra("postInfoBean", postInfo);
                startActivityForResult(intent, 1);
                break;
            case R.id.study_book_modification_address_submit_tv://提交
                String buyChannel = buyChannelTv.getText().toString();
                String orderNumber = orderNumberEt.getText().toString();
                String shippingAddress = shippingAddressTv.getText().toString();

                // Checks run in field order and stop at the first empty one, so one hint is shown
                // per tap.
                if (TextUtils.isEmpty(buyChannel)) {
                    ToastUtils.show(this, "请选择购买的平台");
                    return;
                }
                if (TextUtils.isEmpty(orderNumber)) {
                    ToastUtils.show(this, "请填写订单号");
                    return;
                }
                // shippingAddress is the displayed text, which is filled only from
                // onActivityResult.
                if (TextUtils.isEmpty(shippingAddress)) {
                    ToastUtils.show(this, "请填写收货地址");
                    return;
                }
                // With postInfo null the submit does nothing and shows no message.
                if (postInfo != null) {
                    presenter.submitTmallAddress(orderNumber, postInfo.getPostHisId(), buyChannel);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        presenter.dismissPopups();
        if (inputMethodManager != null) {
            inputMethodManager = null;
        }
        super.onDestroy();
    }

    //选择完成之后的回调
    @Override
    public void onSelectIsBuyChannelSuccess(String tab, int position) {
        // Only the tab text is kept. The position is ignored, and submit later reads the channel
        // back from this view's text.
        buyChannelTv.setText(tab);
    }

    //提交成功之后的回调
    @Override
    public void saveUserTmallAddressSuccess() {
        // The popup is anchored to rootView; finishTheActivity is the view callback through which
        // the presenter can close the screen.
        presenter.showSubmitSuccessPopup(this, rootView);
    }

    @Override
    public void finishTheActivity() {
        finish();
    }

    public void hideSoftKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(orderNumberEt.getWindowToken(), 0);
        }
    }
}
