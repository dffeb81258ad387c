/*
 * Shows the order confirmation screen for one product and takes it on to payment. parseArguments
 * sets the layout and reads the product ID. initData binds views, prepares the product list and
 * asks OrderPresenter to create the order; the result arrives in createFirmOrderInfoSuccess, which
 * fills price, address and items. The shipping address lives in postInfo: it comes from the
 * created order only when that address is marked default, otherwise from ReceiverAddressActivity
 * through onActivityResult. Submitting needs both a complete postInfo and a created order before
 * goToPay is called, and a returned payment URL opens StudyAliPayActivity.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.CreateOrderInfoList;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.common.ui.ToastUtils;
import app.study.adapter.OrderProductAdapter;
import study.contract.CreateOrderView;
import app.course.presenter.OrderPresenter;

import java.util.List;

/**
 * 确认订单页面Activity（MVP模式）
 *
 * 功能：
 * 1. 显示商品列表、地址选择、价格信息和支付入口
 * 2. 处理地址选择、订单创建、支付流程等核心逻辑
 * 3. 遵循MVP架构：ConfirmAnOrderActivity（View）-> OrderPresenter（P）
 * 4. 继承自BasePresenterFragmentActivity，适配MVP初始化流程
 */
public class ConfirmAnOrderActivity extends BasePresenterFragmentActivity<OrderPresenter>
        implements CreateOrderView, View.OnClickListener {

    /********************************************* 布局组件（Layout Components） *********************************************/
    // 地址选择按钮（跳转地址列表页）
    private RelativeLayout selectAddressLayout;
    // 详细地址展示布局
    private RelativeLayout detailedAddressLayout;
    // 填写地址提示文本
    private TextView fillAddressTv;
    // 城市/区县文本
    private TextView cityDistrictTv;
    // 详细街道地址文本
    private TextView detailedAddressTv;
    // 收货人姓名文本
    private TextView userNameTv;
    // 收货人手机号文本
    private TextView phoneNumberTv;
    // 地址分隔线
    private View addressView;
    // 默认地址标识
    private ImageView defaultAddressIv;
    // 订单价格文本
    private TextView priceTv;
    // 提交订单按钮
    private TextView submitOrderTv;

    /********************************************* 数据组件（Data Components） *********************************************/
    // 订单中商品列表适配器（负责RecyclerView数据绑定）
    private OrderProductAdapter orderProductAdapter;
    // 完整订单信息（含商品列表、物流信息、订单信息）
    private CreateOrderInfoList.ResultBean orderResult;
    // 当前选中的收货地址信息
    private CreateOrderInfoList.ResultBean.PostInfoBean postInfo;
    // 待创建订单的商品ID（启动页面时传入）
    private String productId;

    /********************************************* 生命周期方法（Lifecycle Methods） *********************************************/
    /**
     * 初始化数据和视图
     * 1. 绑定布局组件
     * 2. 配置RecyclerView（列表样式、适配器）
     * 3. 设置点击监听
     * 4. 通过Presenter加载订单数据
     */
    @Override
    protected void initData() {
        super.initData();

        /******************     1. 标题栏初始化      *****************/
        titleBar.getTitleView().setText(getResources().getString(R.string.e_study_confirm_an_order));

        /******************     2. 地址布局组件初始化      *****************/
        selectAddressLayout = findViewById(R.id.study_confirm_detailed_address_select_layout);
        // These lookups need the layout that parseArguments sets. Without it they return null, and
        // the later setText and setOnClickListener calls would fail.
        detailedAddressLayout = findViewById(R.id.study_confirm_detailed_address_layout);
        fillAddressTv = findViewById(R.id.study_confirm_fill_in_your_address_tv);
        cityDistrictTv = findViewById(R.id.study_confirm_city_district_tv);
        detailedAddressTv = findViewById(R.id.study_confirm_detailed_address_tv);
        userNameTv = findViewById(R.id.study_confirm_user_name_tv);
        phoneNumberTv = findViewById(R.id.study_confirm_phone_number_tv);

        /******************     3. 订单信息组件初始化      *****************/
        submitOrderTv = findViewById(R.id.study_confirm_submit_order_tv);
        defaultAddressIv = findViewById(R.id.study_confirm_default_address_iv);
        priceTv = findViewById(R.id.study_confirm_price_tv);
        addressView = findViewById(R.id.study_confirm_address_view);

        /******************     4. 商品列表RecyclerView配置      *****************/
        // 4.1 初始化RecyclerView（绑定布局组件）
        RecyclerView orderProductListRv = findViewById(R.id.study_confirm_an_order_recyclerView);
        // 4.2 设置布局管理器（线性垂直布局）
        orderProductListRv.setLayoutManager(new DLLinearLayoutManager(this));
        // 4.3 配置分隔线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The custom drawable is drawn between the vertically stacked product rows.
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.live_recycler_divider_white_line_shape_15));
        orderProductListRv.addItemDecoration(divider);
        // 4.4 绑定适配器（商品列表数据适配）
        orderProductAdapter = new OrderProductAdapter();
        // The adapter starts empty; rows appear only when createFirmOrderInfoSuccess passes the
        // order's product list to setItems.
        orderProductListRv.setAdapter(orderProductAdapter);

        /******************     5. 点击监听与数据加载      *****************/
        submitOrderTv.setOnClickListener(this);
        // Both views share this activity's onClick, which tells them apart by view ID. The order
        // is requested only after every view its callback writes to has been bound.
        selectAddressLayout.setOnClickListener(this);
        // 通过Presenter创建订单（携带商品ID）
        presenter.createOrder(productId);

        /******************~     5. 点击监听与数据加载 - 结束     ~******************/
    }

    /**
     * 设置布局并解析Activity传递的参数
     * 从Intent中获取商品ID（productId），用于创建订单
     */
    @Override
    protected void parseArguments() {
        // The layout is set here, before any findViewById call in initData; the product ID is read
        // after it.
        setContentView(R.layout.activity_confirm_an_order_layout);

        /******************     1. Intent参数校验      *****************/
        if (getIntent() != null) {
            // The key must match the one written by start(). With no such extra, productId stays
            // null and is passed to createOrder unchanged.
            productId = getIntent().getStringExtra("selectProductId");
        }
        /******************~     1. Intent参数校验 - 结束     ~******************/
    }

    /**
     * 初始化点击监听（标题栏返回按钮）
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.getLeftButton().setOnClickListener(new ConfirmAnOrderCloseListener(this));
    }

    /********************************************* CreateOrderView接口实现（MVP View层方法） *********************************************/
    /**
     * 跳转到支付宝支付页面
     *
     * @param url 支付宝支付页URL
     */
    @Override
    public void goToAliPaySuccess(String url) {
        // 启动支付宝支付页面
        StudyAliPayActivity.start(this, url, true);
    }

    /**
     * 显示支付错误提示
     *
     * @param tips 错误提示信息
     */
    @Override
    public void goToPayError(String tips) {
        /******************     1. 显示错误提示      *****************/
        ToastUtils.show(this, tips);
        /******************~     1. 显示错误提示 - 结束     ~******************/
    }

    /**
     * 隐藏加载中状态
     */
    @Override
    public void hideLoading() {
        /******************     2. 更新加载状态      *****************/
        loadingView.hide();
        /******************~     2. 更新加载状态 - 结束     ~******************/
    }

    /**
     * 订单信息创建成功的回调
     * 1. 保存订单与收货地址信息
     * 2. 更新UI显示（地址选择状态/订单价格/商品列表）
     *
     * @param orderResult 完整订单信息（含商品列表、物流信息、订单信息）
     */
    @Override
    public void createFirmOrderInfoSuccess(CreateOrderInfoList.ResultBean orderResult) {
        /******************     1. 保存核心数据      *****************/
        this.orderResult = orderResult;
        // Price is shown only when the order carries orderInfo. For example, a need-money value of
        // 128.5 displays as ￥128.5, with no further formatting.
        if (orderResult.getOrderInfo() != null) {
            // 更新订单价格文本（格式："￥XX.XX"）
            priceTv.setText("￥" + orderResult.getOrderInfo().getNeedMoney());
        }
        // 保存物流信息（收货地址）
        postInfo = orderResult.getPostInfo();

        /******************     2. 处理地址展示（默认地址/选择地址）      *****************/
        if (postInfo != null && TextUtils.equals(postInfo.getIsDefault(), "1")) {
            // 2.1 存在默认地址：直接展示地址信息
            fillAddress(postInfo);
        } else {
            // 2.2 无默认地址：显示"填写地址"提示
            fillAddressTv.setVisibility(View.VISIBLE);
            // This branch clears postInfo along with the display, so a non-default address that
            // getPostInfo returned is not used until the user chooses one. Submit checks postInfo.
            postInfo = null;
            // Hiding the detail layout and divider leaves only the fill-address prompt visible.
            detailedAddressLayout.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
        }

        /******************     3. 设置商品列表数据      *****************/
        // 获取订单中商品列表
        List<CreateOrderInfoList.ResultBean.OrderProductListBean> items = orderResult.getOrderProductList();
        // 更新适配器数据
        orderProductAdapter.setItems(items);
        /******************~     3. 设置商品列表数据 - 结束     ~******************/
    }

    /**
     * 显示错误信息
     *
     * @param e 异常对象（包含错误描述）
     */
    @Override
    public void showError(CacheException e) {
        /******************     2. 显示错误状态      *****************/
        errorView.setErrorText(e == null ? "" : e.getMessage());  // 设置错误提示文本
        // The retry control is hidden, so this screen offers no in-place retry after an error. A
        // null exception shows an empty message.
        errorView.setRetryVisible(false);
        errorView.show();                                       // 显示错误视图
        /******************~     2. 显示错误状态 - 结束     ~******************/
    }

    /**
     * 显示加载中状态
     */
    @Override
    public void showLoading() {
        /******************     1. 显示加载状态      *****************/
        loadingView.show();
        /******************~     1. 显示加载状态 - 结束     ~******************/
    }


    /**
     * 显示提示信息
     *
     * @param tips 提示文本
     */
    @Override
    public void showTips(String tips) {
        /******************     1. 显示Tips      *****************/
        ToastUtils.show(this, tips);
        /******************~     1. 显示Tips - 结束     ~******************/
    }

/********************************************* P层创建（MVP Presenter创建） *********************************************/
    /**
     * 创建OrderPresenter实例（MVP核心）
     * 父类初始化时会自动调用，负责处理业务逻辑（如创建订单、支付）
     *
     * @return OrderPresenter实例
     */
    @Override
    protected OrderPresenter createPresenter() {
        // Each activity instance gets a fresh presenter; BasePresenterFragmentActivity attaches it
        // in setupLayout and detaches it in onDestroy.
        return new OrderPresenter();
    }
/********************************************* Activity间交互（Activity Interaction） *********************************************/
    /**
     * 页面跳转工具方法
     *
     * @param activity         来源上下文
     * @param orderProductId   待创建订单的商品ID
     */
    public static void start(Context activity, String orderProductId) {
        /******************     1. 创建Intent并携带参数      *****************/
        Intent intent = new Intent(activity, ConfirmAnOrderActivity.class);
        // This key is shared with parseArguments; renaming it on one side breaks the hand-off of
        // the product ID.
        intent.putExtra("selectProductId", orderProductId); // 传递商品ID
        /******************~     1. 创建Intent并携带参数 - 结束     ~******************/

        /******************     2. 启动目标页面      *****************/
        activity.startActivity(intent);
        /******************~     2. 启动目标页面 - 结束     ~******************/
    }

    /**
     * 接收地址选择页面的返回结果
     * 更新订单页的收货地址信息
     *
     * @param requestCode 请求码
     * @param resultCode  结果码（2=已返回地址）
     * @param data        返回的Intent（含选中的地址信息）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /******************     1. 处理地址选择结果      *****************/
        if (resultCode == 2) {
            // 获取选中地址信息
            postInfo = (CreateOrderInfoList.ResultBean.PostInfoBean) data.getSerializableExtra("postInfo");
            // Only resultCode 2 is acted on, and requestCode is not compared. postInfo takes the
            // returned value before this test, and only a non-null address is redrawn.
            if (postInfo != null) {
                // 更新订单页地址展示
                fillAddress(postInfo);
            }
        }
        /******************~     1. 处理地址选择结果 - 结束     ~******************/
        super.onActivityResult(requestCode, resultCode, data);
    }
/********************************************* 点击事件处理（Click Event Handling） *********************************************/
    /**
     * 点击事件处理（统一分发）
     * 处理：选择地址按钮点击、提交订单按钮点击
     *
     * @param view 触发点击事件的视图（通过ID区分按钮）
     */
    @Override
    public void onClick(View view) {
        // Only the address row and the submit button are registered with this listener; any other
        // ID falls through the switch.
        switch (view.getId()) {
            // 4.1 选择地址按钮：跳转地址列表页
            case R.id.study_confirm_detailed_address_select_layout:
                // The current postInfo, which may be null, is sent to the address list as
                // postInfoBean.
                Intent selectIntent = new Intent(this, ReceiverAddressActivity.class);
                selectIntent.putExtra("postInfoBean", postInfo); // 传递当前地址
                // 启动并等待结果（请求码1）
                startActivityForResult(selectIntent, 1);
                break;

            // 4.2 提交订单按钮：校验地址后跳转支付
            case R.id.study_confirm_submit_order_tv:
                /******************     4.2.1 地址校验（必填）      *****************/
                if (postInfo == null) {
                    // A null postInfo covers two cases: no default address came with the order,
                    // and no address has been chosen since.
                    ToastUtils.show(this, getResources().getString(R.string.e_study_confirm_fill_in_shipping_address));
                    return;
                }
                // An address without text or without postHisId is also refused, because postHisId
                // is what goToPay sends as the address ID.
                if (TextUtils.isEmpty(postInfo.getAddress()) || TextUtils.isEmpty(postInfo.getPostHisId())) {
                    ToastUtils.show(this, getResources().getString(R.string.e_study_confirm_fill_in_shipping_address));
                    return;
                }
                /******************~     4.2.1 地址校验 - 结束     ~******************/

                /******************     4.2.2 调用支付流程      *****************/
                if (orderResult == null || orderResult.getOrderInfo() == null) {
                    // Until createFirmOrderInfoSuccess has delivered an order with orderInfo there
                    // is no order ID, so submitting silently does nothing.
                    return;
                }
                // 通过Presenter跳转支付（传递订单ID、地址ID）
                presenter.goToPay(orderResult.getOrderInfo().getOrderId(), postInfo.getPostHisId());
                /******************~     4.2.2 调用支付流程 - 结束     ~******************/
                break;
        }
        /******************~     4. 点击事件处理 - 结束     ~******************/
    }

/********************************************* 自定义工具方法（Utility Methods） *********************************************/
    /**
     * 填充地址信息到详情布局
     * 1. 隐藏"填写地址"提示
     * 2. 显示详细地址布局，更新城市/详细地址/用户信息/默认标识
     *
     * @param shippingAddress 物流地址信息（含收货人、手机号、区域等）
     */
    private void fillAddress(CreateOrderInfoList.ResultBean.PostInfoBean shippingAddress) {
        /******************     1. 切换布局显示      *****************/
        fillAddressTv.setVisibility(View.GONE);          // 隐藏填写提示
        // These visibility changes are the reverse of the no-address branch in
        // createFirmOrderInfoSuccess.
        detailedAddressLayout.setVisibility(View.VISIBLE); // 显示地址详情
        addressView.setVisibility(View.VISIBLE);         // 显示分隔线
        /******************~     1. 切换布局显示 - 结束     ~******************/

        /******************     2. 填充地址数据      *****************/
        // 2.1 拼接省市区（cityDistrictTv显示）
        String provinceName = shippingAddress.getProvinceName();
        String cityName = shippingAddress.getCityName();
        String areaName = shippingAddress.getAreaName();
        // The parts are joined with no separator: province A, city B and area C give ABC. A null
        // part appears as the text null, by Java string concatenation.
        cityDistrictTv.setText(provinceName + cityName + areaName);

        // 2.2 填充详细地址（detailedAddressTv显示）
        detailedAddressTv.setText(shippingAddress.getAddress());

        // 2.3 填充用户信息（姓名+手机号）
        userNameTv.setText(shippingAddress.getFullName());
        phoneNumberTv.setText(shippingAddress.getMobile());

        addressView.setVisibility(View.VISIBLE);
        /******************~     2. 填充地址数据 - 结束     ~******************/

        /******************     3. 设置默认地址标识      *****************/
        // 根据isDefault字段显示"默认"标签（1=默认，其他=非默认）
        if (TextUtils.equals(shippingAddress.getIsDefault(), "1")) {
            // The badge follows the address's own isDefault value, so an address picked from the
            // list shows it only when that value is exactly 1.
            defaultAddressIv.setVisibility(View.VISIBLE);
        } else {
            defaultAddressIv.setVisibility(View.GONE);
        }
        /******************~     3. 设置默认地址标识 - 结束     ~******************/
    }




}
