/*
 * Shows the shopping cart. On launch it asks the presenter to add the product it was passed, then
 * shows the cart list it receives and lets the user tick items. totalPrice and selectedCount are
 * kept in step with the ticks, through per-item changes, the select-all toggle and a reset after a
 * delete. selectedCount drives the checkout label and the select-all icon. Checkout gathers the
 * selected product ids through the presenter and opens order confirmation. Delete and the title
 * bar's edit text are handed to the presenter and to listener objects.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.study.adapter.CartListAdapter;
import study.contract.ShoppingCarView;
import app.course.presenter.ShoppingCarPresenter;
import app.common.util.AppUtils;
import cache.CacheException;
import app.common.ui.ToastUtils;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.IntoShoppingCar;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.obdera.talvivel.exam.utils.ExamDecimalUtils;
import com.talrivel.talvivel.R;

import java.util.List;

import org.simple.eventbus.EventBus;

public class StudyShoppingCarActivity extends BasePresenterFragmentActivity<ShoppingCarPresenter> implements ShoppingCarView,View.OnClickListener {

    private StudyTitleBarView studyTitleBar;
    private RecyclerView recyclerView;
    private ImageView selectImageView;
    private LinearLayout totalLayout;
    private TextView priceTextView;
    private TextView closeAccountTextView;
    private TextView deleteTextView;
    /**
     * Running sum of the ticked items' prices, kept as a string for ExamDecimalUtils decimal
     * arithmetic; it starts at "0.0" and returns to it whenever all ticks are cleared.
     */
    private String totalPrice = "0.0";
    boolean manageMode = false;
    /**
     * Number of ticked items; updateSelectAllState compares it with the cart size.
     */
    private int selectedCount;
    private CartListAdapter cartAdapter;
    private String productId;
    /**
     * The list from the last cart callback; each item carries its own select flag, which this
     * activity flips in place.
     */
    private List<IntoShoppingCar.ResultBean.CartInfoListBean> cartInfoList;
    private RelativeLayout rootView;

    public static void start(Context context,String productId){
        Intent intent = new Intent(context,StudyShoppingCarActivity.class);
        intent.putExtra("productID",productId);
        context.startActivity(intent);
    }
    @Override
    public TitleBar createTitleBar() {
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_e_study_shopping_car_layout);
        if (getIntent()!=null) {
            productId = getIntent().getStringExtra("productID");
        }
        // Sends the intent's product id to the presenter's addToCart as soon as the layout is set;
        // the id is null if the extra was not supplied.
        presenter.addToCart(productId);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        studyTitleBar.getLeftIcon().setOnClickListener(new StudyShoppingCarBackClickListener(this));
        studyTitleBar.getRightText().setOnClickListener(new StudyShoppingCarEditClickListener(this));
        errorView.setButtonClickListener(new StudyShoppingCarHomeClickListener(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        studyTitleBar.setTitleText("购物车");
        studyTitleBar.getRightText().setVisibility(View.VISIBLE);
        // The right title text starts as the manage label; setBottomBarState later replaces it
        // with whatever text its caller passes.
        studyTitleBar.getRightText().setText("管理");

        rootView = (RelativeLayout) findViewById(R.id.study_shopping_car_rootView);
        selectImageView = (ImageView) findViewById(R.id.study_shopping_car_select_iv);
        totalLayout = (LinearLayout) findViewById(R.id.study_shopping_car_total_liner);
        priceTextView = (TextView) findViewById(R.id.study_shopping_car_price_tv);
        closeAccountTextView = (TextView) findViewById(R.id.study_shopping_car_close_an_account_tv);
        deleteTextView = (TextView) findViewById(R.id.study_shopping_car_delete_tv);
        recyclerView = (RecyclerView)findViewById(R.id.study_shopping_car_recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.live_recycler_divider_white_line_shape_15));
        recyclerView.addItemDecoration(dividerItemDecoration);

        cartAdapter = new CartListAdapter();
        recyclerView.setAdapter(cartAdapter);

        selectImageView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);
        closeAccountTextView.setOnClickListener(this);
    }

    @Override
    public void showTips(String message) {
        ToastUtils.show(this, message);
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
    public void showDialogLoading() {
        AppUtils.showLoadingDialog(this, "加载中...");
    }

    @Override
    public void hideDialogLoading() {
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void getShoppingCarInfoSuccess(List<IntoShoppingCar.ResultBean.CartInfoListBean> data) {
        cartInfoList = data;
        cartAdapter.setCartList(data);
        // The adapter receives the list even when it is null or empty; in that case the empty
        // message appears with its browse button and select-all is cleared.
        if (data ==null || data.size() == 0){
            showMessage("购物车空空如也",true);
            selectImageView.setSelected(false);
            return;
        }
        errorView.hide();
        // Item click handling is attached only once the cart has at least one item.
        cartAdapter.setItemClickListener(new StudyShoppingCarListener(this));
    }

    @Override
    public void showError(CacheException exception) {
        // A null exception is shown as an empty cart. Otherwise a non-zero code is shown in a
        // toast before the message, and in both cases the error button stays hidden.
        if (exception == null) {
            showMessage("购物车空空如也",false);
            return;
        }
        if (exception.getCode() !=0){
            ToastUtils.show(this, "错误代码:"+exception.getCode());
        }
        showMessage(exception.getMessage(),false);
    }

    /**
     * Applies one item's new tick state. The price counts only if AppUtils.isNumeric accepts it,
     * but the count changes either way. Example: starting from "0.0", ticking items priced 12.5
     * and 7.5 gives a total of 20 and a count of 2; unticking the first leaves 7.5 and a count of
     * 1.
     */
    void setItemSelected(int position,boolean isSelect){
        IntoShoppingCar.ResultBean.CartInfoListBean cartInfoListBean = cartInfoList.get(position);
        cartInfoListBean.setSelectFlag(isSelect);
        // Writing the same object back leaves the list entry unchanged; the flag change is already
        // visible through the shared object.
        cartInfoList.set(position,cartInfoListBean);
        cartAdapter.refreshItem(position);
        if (isSelect){
            if (AppUtils.isNumeric(cartInfoListBean.getPrice())){
                totalPrice = ExamDecimalUtils.add2(totalPrice,cartInfoListBean.getPrice());
            }
            selectedCount++;

        }else {
            if (AppUtils.isNumeric(cartInfoListBean.getPrice())){
                totalPrice = ExamDecimalUtils.subtract2(totalPrice,cartInfoListBean.getPrice());
            }
            selectedCount--;
        }
        String nomalText = getResources().getString(R.string.e_study_close_an_account);
        // The "(n)" suffix is added to the checkout label only while at least one item is ticked.
        if (selectedCount >0){
            nomalText += "(" + selectedCount + ")";
        }
        priceTextView.setText("￥" +totalPrice);
        closeAccountTextView.setText(nomalText);
        updateSelectAllState();

    }

    /**
     * needLogin only controls the error button: when it is true, the button is shown with a browse
     * label.
     */
    private void showMessage(String message,boolean needLogin) {
        errorView.setErrorText(message);
        errorView.setButtonVisible(needLogin);
        if (needLogin){
            errorView.setButtonText("去逛逛");
        }
        errorView.show();
    }

    @Override
    public void deleteShoppingCarInfoSuccess() {
        ToastUtils.show(this,getResources().getString(R.string.e_study_shopping_car_delete_success));
        // Resets the total, the count and the labels; item flags and the select-all icon are left
        // as they are.
        totalPrice = "0.0";
        selectedCount = 0;
        priceTextView.setText("￥"+ totalPrice);
        String normalText = getResources().getString(R.string.e_study_close_an_account);
        closeAccountTextView.setText(normalText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.study_shopping_car_select_iv:
                // There is nothing to toggle before the cart has loaded.
                if (cartInfoList == null) {
                    break;
                }
                boolean selected = selectImageView.isSelected();
                // The icon's own selected state sets the direction: if it is selected, every tick
                // is cleared; otherwise every item is ticked and the total is rebuilt.
                if (selected){
                    for (int i = 0; i < cartInfoList.size(); i++) {
                        IntoShoppingCar.ResultBean.CartInfoListBean cartInfo = cartInfoList.get(i);
                        cartInfo.setSelectFlag(false);
                        cartInfoList.set(i,cartInfo);
                        cartAdapter.notifyDataSetChanged();
                    }
                    selectImageView.setSelected(false);
                    selectedCount = 0;
                    totalPrice = "0.0";
                    closeAccountTextView.setText(getResources().getString(R.string.e_study_close_an_account));
                }else {
                    // Total and count are reset before summing so that items already ticked are
                    // not counted twice; for example, prices 10, 20 and one non-numeric price give
                    // a total of 30 and a count of 3.
                    totalPrice = "0.0";
                    selectedCount = 0;
                    for (int i = 0; i < cartInfoList.size(); i++) {
                        IntoShoppingCar.ResultBean.CartInfoListBean cartInfo = cartInfoList.get(i);
                        cartInfo.setSelectFlag(true);
                        cartInfoList.set(i,cartInfo);
                        cartAdapter.notifyDataSetChanged();
                        if (AppUtils.isNumeric(cartInfo.getPrice())){
                            totalPrice = ExamDecimalUtils.add2(totalPrice,cartInfo.getPrice());
                        }
                        selectedCount ++;
                    }
                    selectImageView.setSelected(true);
                    // The suffix uses the list size, which here equals selectedCount because every
                    // item was just ticked.
                    closeAccountTextView.setText(getResources().getString(R.string.e_study_close_an_account) + "(" + cartInfoList.size() +")");
                }
                priceTextView.setText("￥"+ totalPrice);
                break;
            case R.id.study_shopping_car_delete_tv:
                // The presenter receives the list, this activity and the root view, and carries
                // out the delete from there.
                presenter.confirmDelete(cartInfoList,this,rootView);
                break;
            case R.id.study_shopping_car_close_an_account_tv:
                // An empty id string means no item is selected, so a toast is shown instead of the
                // order screen.
                String productID = presenter.getSelectedProductIds(cartInfoList);
                if (TextUtils.isEmpty(productID)){
                    ToastUtils.show(this, getResources().getString(R.string.e_study_select_one_commodity));
                }else {
                    ConfirmAnOrderActivity.start(this,productID);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected ShoppingCarPresenter createPresenter() {
        return new ShoppingCarPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy.
        EventBus.getDefault().register(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择全部更新
     */
    private void updateSelectAllState() {
        // Select-all is shown as ticked exactly when the ticked count equals the number of cart
        // items.
        if (selectedCount == cartInfoList.size()) {
            selectImageView.setSelected(true);
        } else {
            selectImageView.setSelected(false);
        }
    }

    /**
     * Switches the bottom bar between checkout and manage mode. manageMode is only stored here.
     */
    final void setBottomBarState(int bottomBarVisibility, boolean manageMode, int deleteVisibility, String rightText) {
        // One visibility value is applied to both the total layout and the checkout text, while
        // the delete text takes its own.
        totalLayout.setVisibility(bottomBarVisibility);
        this.manageMode = manageMode;
        closeAccountTextView.setVisibility(bottomBarVisibility);
        deleteTextView.setVisibility(deleteVisibility);
        studyTitleBar.getRightText().setText(rightText);
    }

}
