/*
 * Lets the user fill in a receiving address, either on a blank form or pre-filled from a
 * MyAddressListBean passed in the Intent. parseArguments sets the layout and reads the title, the
 * isCreate flag into isEdit, and the address bean; it then copies the bean's region IDs and
 * postHisId into fields. initData binds the views, fills the form from the bean and asks the
 * presenter for the province list. Picking a region opens SelectAddressPopup with that list, and
 * its callback getSelectCityName replaces the region IDs and text. On a successful save the
 * activity returns result code 2 and closes, while the back key defers to the presenter's discard
 * prompt.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;
import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;
import com.obdera.talvivel.estudy.view.SelectAddressPopup;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.common.ui.ToastUtils;
import study.contract.AddressView;
import app.course.presenter.CreateReceiverAddressPresenter;
import app.common.util.AppUtils;

import java.util.List;

/**
 * 创建/编辑收货地址页面Activity（MVP模式）
 *
 * 功能：
 * 1. 支持新建地址（填写空表单）和编辑地址（回显已有数据）
 * 2. 处理省市区选择、默认地址设置
 * 3. 遵循MVP架构：CreateReceiverAddressActivity（View）-> CreateReceiverAddressPresenter（P）
 */
public class CreateReceiverAddressActivity extends BasePresenterFragmentActivity<CreateReceiverAddressPresenter>
        implements View.OnClickListener, AddressView {

    /********************************************* 布局组件（Layout Components） *********************************************/
    // 根布局（用于弹窗容器）
    LinearLayout rootLayout;
    // 自定义标题栏（含标题文本、返回按钮、保存按钮）
    private StudyTitleBarView studyTitleBar;
    // 收货人姓名输入框
    EditText consigneeNameEt;
    // 手机号输入框
    EditText phoneNumberEt;
    // 详细地址输入框
    EditText detailedAddressEt;
    // 省市区选择按钮（点击后弹出选择弹窗）
    TextView placeAreaTv;
    // 默认地址设置按钮（通过选中状态切换）
    ImageView defaultAddressCheck;

    /********************************************* 数据组件（Data Components） *********************************************/
    // 页面标题（由启动方传递）
    private String title;
    // 地址ID（编辑已有地址时使用）
    String postHisId;
    // 是否编辑已有地址（true=编辑，false=新建）
    boolean isEdit;
    // 待编辑的收货地址对象（编辑模式下回显数据）
    private GetReceiverAddressInfo.ResultBean.MyAddressListBean myAddressBean;
    // 省份/城市/区县ID
    String provinceId;
    /**
     * Region IDs start from the edited address, if any, and are overwritten only through
     * getSelectCityName. For a new address they stay null until a region is picked.
     */
    String cityId;
    String areaId;
    // 省市区列表数据（用于地址选择弹窗）
    private List<GetLocationInfo.ResultBean.ProvinceListBean> provinceList;

    /********************************************* 生命周期方法（Lifecycle Methods） *********************************************/
    /**
     * 解析Activity参数（Intent传递的标题、是否新建、待编辑地址）
     * 并初始化布局资源
     */
    @Override
    protected void parseArguments() {
        // The layout is set first so that the findViewById calls in initData resolve.
        setContentView(R.layout.activity_create_receiver_address_layout);
        /******************     1. 获取Intent传递的参数      *****************/
        if (getIntent() != null) {
            // 1.1 页面标题
            title = getIntent().getStringExtra("mTitle");
            // 1.2 是否编辑（默认false，即新建模式）
            isEdit = getIntent().getBooleanExtra("isCreate", false);
            // 1.3 待编辑的地址对象
            myAddressBean = (GetReceiverAddressInfo.ResultBean.MyAddressListBean)
                    getIntent().getSerializableExtra("myAddressListBean");
        }
        /******************~     1. 获取Intent传递的参数 - 结束     ~******************/
        /******************     2. 读取待编辑地址的ID      *****************/
        getAddressId();
    }

    /**
     * 初始化数据和视图（标题栏、表单回显、点击监听、地址加载）
     */
    @Override
    protected void initData() {
        super.initData();

        /******************     1. 标题栏初始化      *****************/
        // 标题文本
        studyTitleBar.setTitleText(title);
        // 保存按钮（显示并设置文本）
        studyTitleBar.getRightText().setText(getResources().getString(R.string.e_study_new_create_address_save));
        // The right-hand title text serves as the save button; its click handler is set in
        // initViews.
        studyTitleBar.getRightText().setVisibility(View.VISIBLE);

        /******************     2. 表单布局初始化      *****************/
        rootLayout = findViewById(R.id.study_create_receiver_address_rootView);
        // rootLayout anchors both the region popup and the presenter's discard popup.
        consigneeNameEt = findViewById(R.id.study_new_create_address_consignee_name_et);
        phoneNumberEt = findViewById(R.id.study_new_create_address_phone_number_et);
        detailedAddressEt = findViewById(R.id.study_new_create_detailed_address_et);
        placeAreaTv = findViewById(R.id.study_new_create_place_area_tv);
        defaultAddressCheck = findViewById(R.id.study_new_create_set_detailed_address_iv);

        /******************     3. 绑定点击监听      *****************/
        placeAreaTv.setOnClickListener(this);
        // Both controls route to this activity's onClick. The form is filled from the bean before
        // loadLocations is called, so the pre-filled text does not depend on the loaded list.
        defaultAddressCheck.setOnClickListener(this);

        /******************     4. 填充表单（编辑模式回显数据）      *****************/
        fillExistingAddress();

        /******************     5. 加载省市区列表数据      *****************/
        presenter.loadLocations();
    }

    /**
     * 初始化点击监听（标题栏返回按钮、保存按钮）
     */
    @Override
    protected void initViews() {
        // studyTitleBar is non-null here only because createTitleBar stored it.
        super.initViews();

        /******************     1. 标题栏左按钮（返回）监听      *****************/
        studyTitleBar.getLeftIcon().setOnClickListener(new CreateReceiverAddressBackClickListener(this));

        /******************     2. 标题栏右按钮（保存）监听      *****************/
        studyTitleBar.getRightText().setOnClickListener(new CreateReceiverAddressSubmitListener(this));
    }

    /********************************************* AddressView接口实现（MVP View层方法） *********************************************/
    /**
     * 加载中状态（显示加载框）
     */
    @Override
    public void showDialogLoading() {
        /******************     1. 显示加载框      *****************/
        AppUtils.showLoadingDialog(this, "加载中...");
        /******************~     1. 显示加载框 - 结束     ~******************/
    }

    /**
     * 隐藏加载中状态
     */
    @Override
    public void hideDialogLoading() {
        /******************     2. 隐藏加载框      *****************/
        AppUtils.dismissLoadingDialog();
        /******************~     2. 隐藏加载框 - 结束     ~******************/
    }

    /**
     * 显示错误信息（此页面不做处理）
     *
     * @param e 异常对象
     */
    @Override
    public void showError(CacheException e) {
    }

    /**
     * 加载中状态（显示LoadingView）
     */
    @Override
    public void showLoading() {
        /******************     2. 显示全屏加载视图      *****************/
        loadingView.show();
        /******************~     2. 显示全屏加载视图 - 结束     ~******************/
    }

    /**
     * 隐藏加载中状态
     */
    @Override
    public void hideLoading() {
        /******************     3. 隐藏全屏加载视图      *****************/
        loadingView.hide();
        /******************~     3. 隐藏全屏加载视图 - 结束     ~******************/
    }

    /**
     * 显示提示信息（Toast）
     *
     * @param tips 提示文本
     */
    @Override
    public void showTips(String tips) {
        /******************     4. 显示Toast      *****************/
        ToastUtils.show(this, tips);
        /******************~     4. 显示Toast - 结束     ~******************/
    }

    /**
     * 地址保存成功（设置结果并关闭当前Activity）
     */
    @Override
    public void insertShippingAddressSuccess() {
        /******************     5. 关闭当前Activity，通知上级刷新      *****************/
        // 创建空Intent（无需传递数据，仅触发刷新）
        setResult(2, new Intent());
        // 结束Activity
        finish();
        /******************~     5. 关闭当前Activity，通知上级刷新 - 结束     ~******************/
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void finishActivity() {
        // Closes without setting a result, unlike insertShippingAddressSuccess, which sets code 2
        // first.
        finish();
    }

    /**
     * 加载省市区数据成功回调
     *
     * @param address 省份列表数据
     */
    @Override
    public void getLocationAddressSuccess(List<GetLocationInfo.ResultBean.ProvinceListBean> address) {
        /******************     6. 保存省市区列表数据（供地址选择弹窗使用）      *****************/
        this.provinceList = address;
        /******************~     6. 保存省市区列表数据 - 结束     ~******************/
    }

    /**
     * 地址选择完成回调
     *
     * @param province 完整地址文本
     * @param provinceId 省份ID
     * @param cityId 城市ID
     * @param areaId 区县ID
     */
    @Override
    public void getSelectCityName(String province, String provinceId, String cityId, String areaId) {
        /******************     7. 更新地址ID（保存选择结果）      *****************/
        this.provinceId = provinceId;
        // These overwrite any IDs that getAddressId copied from the edited address.
        this.cityId = cityId;
        this.areaId = areaId;
        /******************~     7. 更新地址ID - 结束     ~******************/

        /******************     8. 更新地址文本显示      *****************/
        placeAreaTv.setText(province);
        /******************~     8. 更新地址文本显示 - 结束     ~******************/
    }

    /********************************************* View.OnClickListener接口实现（点击事件处理） *********************************************/
    /**
     * 点击事件处理（统一分发，通过ID区分按钮）
     *
     * @param view 触发点击事件的视图
     */
    @Override
    public void onClick(View view) {
        // The switch is on the view ID; only the region text and the default checkbox are
        // registered with this listener.
        switch (view.getId()) {
            /******************     1. 选择省市区按钮：弹出地址选择弹窗      *****************/
            case R.id.study_new_create_place_area_tv:
                // 创建地址选择弹窗（传递根布局和当前Activity）
                SelectAddressPopup addressPopup = new SelectAddressPopup(rootLayout, this);
                // 设置选择结果监听（调用getSelectCityName回调）
                addressPopup.setSelectListener(this);
                // 显示弹窗（传递省市区列表数据）
                addressPopup.showAddressPopup(provinceList);
                // provinceList stays null until getLocationAddressSuccess stores the presenter's
                // result. Whatever is stored at click time is what the popup receives.
                break;

            /******************     2. 默认地址按钮：切换选中状态      *****************/
            case R.id.study_new_create_set_detailed_address_iv:
                // 切换选中状态（选中/未选中）
                if (defaultAddressCheck.isSelected()) {
                    // The selected state of this image is the only record on this screen of
                    // whether the address is the default.
                    defaultAddressCheck.setSelected(false);
                } else {
                    defaultAddressCheck.setSelected(true);
                }
                break;
        }
    }

    /********************************************* 自定义工具方法（Utility Methods） *********************************************/
    /**
     * 编辑模式下填充已有地址数据（回显到表单）
     */
    private void fillExistingAddress() {
        /******************     1. 仅编辑模式（myAddressBean非空）时执行      *****************/
        if (myAddressBean == null) {
            // Edit mode is decided by myAddressBean alone. isEdit is not consulted, so a blank
            // form means no address was passed.
            return; // 新建模式：表单保持空状态
        }
        /******************~     1. 仅编辑模式检查 - 结束     ~******************/

        /******************     2. 填充基本信息（姓名、手机号、地址文本）      *****************/
        consigneeNameEt.setText(myAddressBean.getFullName());    // 姓名回显
        // Null values from the bean show as empty text, since setText treats a null CharSequence
        // as empty.
        phoneNumberEt.setText(myAddressBean.getMobile());        // 手机号回显

        // 2.1 地址文本（省+市+区拼接）
        String provinceName = myAddressBean.getProvinceName();
        String cityName = myAddressBean.getCityName();
        String areaName = myAddressBean.getAreaName();
        // The parts are shown joined without separators, e.g. A, B and C give ABC; the matching
        // IDs are kept separately by getAddressId.
        placeAreaTv.setText(provinceName + cityName + areaName);

        // 2.2 详细地址回显
        detailedAddressEt.setText(myAddressBean.getAddress());
        /******************~     2. 填充基本信息 - 结束     ~******************/

        /******************     3. 填充默认地址状态      *****************/
        if (TextUtils.equals(myAddressBean.getIsDefault(), "1")) {
            // Only a value of exactly 1 selects the checkbox; any other value leaves it in its
            // layout state.
            defaultAddressCheck.setSelected(true);  // 选中默认地址
        }
        /******************~     3. 填充默认地址状态 - 结束     ~******************/
    }

    // 地址编辑模式下处理ID信息
    public void getAddressId() {
        // Runs from parseArguments after myAddressBean has been read. With no bean, all four
        // fields stay null.
        if (myAddressBean != null) {
            provinceId = myAddressBean.getProvinceId();
            cityId = myAddressBean.getCityId();
            areaId = myAddressBean.getAreaId();
            postHisId = myAddressBean.getPostHisId();
        }
    }

    /********************************************* P层创建（MVP Presenter创建） *********************************************/
    /**
     * 创建CreateReceiverAddressPresenter实例（MVP核心）
     * 父类初始化时会自动调用
     *
     * @return CreateReceiverAddressPresenter实例
     */
    @Override
    protected CreateReceiverAddressPresenter createPresenter() {
        // One presenter is created per activity; the base class attaches it in setupLayout.
        return new CreateReceiverAddressPresenter();
    }

    /********************************************* 其他（键盘事件处理） *********************************************/
    /**
     * 处理物理返回键：拦截后交给Presenter处理
     *
     * @param keyCode 按键码
     * @param event 按键事件
     * @return true=消耗事件（不执行默认返回逻辑），其他按键交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, and the presenter's popup, anchored on rootLayout, decides
        // whether to leave. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /******************     1. 拦截返回键      *****************/
            presenter.showDiscardEditPopup(this, rootLayout);
            return true; // 消耗事件，不执行默认返回
        }
        /******************     2. 其他按键：交给父类处理      *****************/
        return super.onKeyDown(keyCode, event);
    }

    /********************************************* 标题栏创建 *********************************************/
    @Override
    public TitleBar createTitleBar() {
        // studyTitleBar is assigned only here. initData and initViews use it without a null check, so
        // this override must stay.
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

}
