/*
 * Manages the shipping-address screen: loading the saved addresses, saving one, and deleting one
 * after the user confirms in a popup. Each request goes through the shared StudyApiClient and is
 * handled by its own observer class, which updates this presenter's view. showDeleteDialog builds
 * the confirmation popup and wires listeners whose confirm path calls back into deleteAddress, so
 * from the popup a delete is sent only on confirm.
 */
package app.course.presenter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;
import com.obdera.talvivel.estudy.model.entity.UpdateShippingAddressInfo;
import com.obdera.talvivel.estudy.view.ActionPopupWindow;
import com.talrivel.talvivel.R;

import study.contract.ShippingAddressView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;

public class ShippingAddressPresenter extends BasePresenter<StudyApiClient, ShippingAddressView> {

    // lets the observers of this package read the protected TAG
    static String tag() {
        return TAG;
    }

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    public void getMyAddressList() {
        model.execute(ApiRequests.myAddressRequest())
                .subscribe(receiverAddressObserver());
    }

    private Observer<GetReceiverAddressInfo> receiverAddressObserver() {
        return new ReceiverAddressObserver(this);
    }

    /**
     * Values go to saveAddressRequest in this order, and all are strings, so the compiler does not
     * catch two arguments swapped at a call site. The view is told to refresh only on a code-1
     * response.
     */
    public void saveAddress(String fullName, String postHisId, String provinceid, String cityId,
                            String areaId, String address, String mobile, String isDefault) {
        model.execute(ApiRequests.saveAddressRequest(fullName, postHisId, provinceid, cityId, areaId, address, mobile, isDefault))
                .subscribe(saveAddressObserver());
    }

    private Observer<UpdateShippingAddressInfo> saveAddressObserver() {
        return new SaveAddressObserver(this);
    }

    public void deleteAddress(String postHisId) {
        model.execute(ApiRequests.deleteAddressRequest(postHisId))
                .subscribe(deleteAddressObserver());
    }

    private Observer<UpdateShippingAddressInfo> deleteAddressObserver() {
        return new DeleteAddressObserver(this);
    }

    public void showDeleteDialog(Context context, RelativeLayout rootRealLayout, String
            title, String deleteId) {
        // A null context returns early, so no popup appears and nothing can be deleted.
        if (context == null)
            return;
        View view = View.inflate(context, R.layout.e_study_shopping_car_delete_popwind_layout, null);
        RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.study_shopping_car_pop_rootView);
        TextView studyShoppingCarPopTitle = (TextView) view.findViewById(R.id.study_shopping_car_pop_title);
        TextView studyShoppingCarPopCancelTv = (TextView) view.findViewById(R.id.study_shopping_car_pop_cancel_tv);
        TextView studyShoppingCarPopConfirmTv = (TextView) view.findViewById(R.id.study_shopping_car_pop_confirm_tv);

        studyShoppingCarPopTitle.setText(title);
        ActionPopupWindow dialog = new ActionPopupWindow(view);
        dialog.setOutsideTouchable(true);
        // The popup is shown centred over rootRealLayout before its listeners are attached. All
        // three listeners share this dialog instance, so any of them can dismiss it.
        dialog.showAtLocation(rootRealLayout, Gravity.CENTER, 0, 0);

        rootView.setOnClickListener(new DismissClickListener(this, dialog));

        studyShoppingCarPopCancelTv.setOnClickListener(new CancelClickListener(this, dialog));

        // deleteId is captured here and sent to deleteAddress only after a tap on confirm.
        studyShoppingCarPopConfirmTv.setOnClickListener(new ConfirmClickListener(this, dialog, deleteId));
    }

}
