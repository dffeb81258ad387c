/*
 * Presenter for an address form screen that shows two bottom popups and submits the entered
 * address. showBuyChannelPopup inflates a channel chooser: its five text rows send clicks to
 * onClick, which reports the chosen channel label to the view and closes the chooser, and its
 * close icon goes through PopupCloseClickListener. submitTmallAddress sends the receiver, mobile
 * and address through the inherited requestService and hands the result to
 * SaveTmallAddressObserver. showSubmitSuccessPopup shows a confirmation whose text finishes the
 * activity on tap. dismissPopups closes whichever of the two popups is still held.
 */
package app.course.presenter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.SaveTmAddressData;
import com.obdera.talvivel.estudy.view.ActionPopupWindow;
import com.talrivel.talvivel.R;
import app.net.request.ApiRequests;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import study.contract.TmallAddressView;
import study.network.StudyApiClient;

public class AddressPopupPresenter extends BasePresenter<StudyApiClient, TmallAddressView> implements View.OnClickListener
{
    /**
     * Holds the latest channel chooser. onClick and PopupCloseClickListener read it at click time,
     * and dismissPopups clears it.
     */
    ActionPopupWindow buyChannelPopup;
    /**
     * Holds the latest confirmation popup; PopupFinishClickListener dismisses it through this
     * field.
     */
    ActionPopupWindow successPopup;

    @Override
    public StudyApiClient createModel()
    {
        return StudyApiClient.getInstance();
    }

    @Override
    public void onClick(View view)
    {
        // Each of the five channel row ids maps to a fixed label, always passed with 0 as the
        // second argument; any other id reports nothing to the view.
        switch (view.getId()) {
            case R.id.book_modification_address_popWindow_tm_tv:
                this.view.onSelectIsBuyChannelSuccess("天猫", 0);
                break;
            case R.id.book_modification_address_popWindow_tb_tv:
                this.view.onSelectIsBuyChannelSuccess("淘宝", 0);
                break;
            case R.id.book_modification_address_popWindow_dd_tv:
                this.view.onSelectIsBuyChannelSuccess("当当", 0);
                break;
            case R.id.book_modification_address_popWindow_wd_tv:
                this.view.onSelectIsBuyChannelSuccess("微店", 0);
                break;
            case R.id.book_modification_address_popWindow_xx_tv:
                this.view.onSelectIsBuyChannelSuccess("线下", 0);
                break;
            default:
                break;
        }
        // Runs for every click, including the default branch, so the chooser closes after a pick;
        // the null check covers a click that arrives after dismissPopups cleared the field.
        if (buyChannelPopup != null) {
            buyChannelPopup.dismiss();
        }
    }

    public void showBuyChannelPopup(Context mContext, RelativeLayout bottomLayout)
    {
        if (mContext == null || bottomLayout == null) {
            return;
        }
        // The bottom layout is passed as parent only for layout parameters; attachToRoot false
        // keeps the view out of it so the popup window can hold it.
        View popupView = LayoutInflater.from(mContext).inflate(
                R.layout.study_book_modification_address_popwindow_layout, bottomLayout, false);

        ImageView popCloseIv = popupView.findViewById(R.id.book_modification_address_popWindow_close_iv);
        TextView popTmTv = popupView.findViewById(R.id.book_modification_address_popWindow_tm_tv);
        TextView popTbTv = popupView.findViewById(R.id.book_modification_address_popWindow_tb_tv);
        TextView popDdTv = popupView.findViewById(R.id.book_modification_address_popWindow_dd_tv);
        TextView popWdTv = popupView.findViewById(R.id.book_modification_address_popWindow_wd_tv);
        TextView popXxTv = popupView.findViewById(R.id.book_modification_address_popWindow_xx_tv);

        buyChannelPopup = new ActionPopupWindow(popupView);
        // Focusable plus outside-touchable lets the popup take input and react to taps outside its
        // bounds.
        buyChannelPopup.setFocusable(true);
        buyChannelPopup.setOutsideTouchable(true);
        buyChannelPopup.setOutsideTouchable(true);
        buyChannelPopup.showAtLocation(bottomLayout, Gravity.BOTTOM, 0, 0);

        // The close icon dismisses through the presenter's field, while the five rows share this
        // presenter's onClick.
        popCloseIv.setOnClickListener(new PopupCloseClickListener(this));
        popTmTv.setOnClickListener(this);
        popTbTv.setOnClickListener(this);
        popDdTv.setOnClickListener(this);
        popWdTv.setOnClickListener(this);
        popXxTv.setOnClickListener(this);
    }

    public void submitTmallAddress(String receiver, String mobile, String address)
    {
        // The request is subscribed at once; loading, result and errors are handled by the
        // observer, not here.
        requestService.request(ApiRequests.saveTmallAddressRequest(receiver, mobile, address)).subscribe(createSaveObserver());
    }

    private Observer<SaveTmAddressData> createSaveObserver()
    {
        return new SaveTmallAddressObserver(this);
    }

    public void showSubmitSuccessPopup(Context mContext, RelativeLayout bottomLayout)
    {
        if (mContext == null || bottomLayout == null) {
            return;
        }
        // Inflated the same way as the chooser, against the bottom layout without attaching to it.
        View popupView = LayoutInflater.from(mContext).inflate(
                R.layout.study_book_modification_address_submit_success_popwindow_layout, bottomLayout, false);

        TextView submitSuccessTv = popupView.findViewById(R.id.submit_success_tv);

        successPopup = new ActionPopupWindow(popupView);
        successPopup.setFocusable(true);
        successPopup.setOutsideTouchable(true);
        successPopup.setOutsideTouchable(true);
        successPopup.showAtLocation(bottomLayout, Gravity.BOTTOM, 0, 0);

        // A tap on this text dismisses the popup and then finishes the activity through
        // PopupFinishClickListener.
        submitSuccessTv.setOnClickListener(new PopupFinishClickListener(this));
    }

    public void dismissPopups()
    {
        // Each field is set to null after dismissing, so a second call does nothing and the null
        // check in onClick still holds.
        if (buyChannelPopup != null) {
            buyChannelPopup.dismiss();
            buyChannelPopup = null;
        }
        if (successPopup != null) {
            successPopup.dismiss();
            successPopup = null;
        }
    }
}
