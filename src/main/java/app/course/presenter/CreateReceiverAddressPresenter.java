/*
 * Presenter for the receiver-address form: it loads the province list, saves a new or edited
 * address, and shows a confirm popup for leaving the form. Saves go through insert or update
 * requests built by ApiRequests and subscribed to InsertAddressObserver or UpdateAddressObserver,
 * which both report through the same success callback and tips. The location load uses
 * LocationObserver, which makes no view call on failure. All three observers register their
 * subscriptions under tag().
 */
package app.course.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;
import com.obdera.talvivel.estudy.model.entity.InsertShippingAddressInfo;
import com.obdera.talvivel.estudy.model.entity.UpdateShippingAddressInfo;
import com.talrivel.talvivel.R;

import study.contract.AddressView;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import cache.CacheEntry;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

public class CreateReceiverAddressPresenter extends BasePresenter<StudyApiClient, AddressView> {

    @Override
    public StudyApiClient createModel() {
        return StudyApiClient.getInstance();
    }

    // Tag for the disposables of this presenter's observers
    static String tag() {
        return TAG;
    }

    private Observer<GetLocationInfo> createLocationObserver() {
        return new LocationObserver(this);
    }

    public void loadLocations() {
        requestService.request(ApiRequests.locationRequest())
                .subscribe(createLocationObserver());
    }

    public void showDiscardEditPopup(Context context, LinearLayout partRoot) {
        // With no context, nothing is shown and no listener is set.
        if (context == null) return;
        // Reuses the shopping-cart delete popup layout and only swaps its title for the
        // address-form string.
        View view = View.inflate(context, R.layout.e_study_shopping_car_delete_popwind_layout, null);
        RelativeLayout rootView = view.findViewById(R.id.study_shopping_car_pop_rootView);
        TextView textView = view.findViewById(R.id.study_shopping_car_pop_title);
        Resources resources = context.getResources();
        String message = resources.getString(R.string.e_study_new_create_address_pop_title);
        textView.setText(message);
        TextView cancel = view.findViewById(R.id.study_shopping_car_pop_cancel_tv);
        TextView confirm = view.findViewById(R.id.study_shopping_car_pop_confirm_tv);

        ActionPopupWindow popup = new ActionPopupWindow(view);
        popup.setOutsideTouchable(true);
        // Outside touches are enabled before the popup is shown centred over partRoot.
        popup.showAtLocation(partRoot, Gravity.CENTER, 0, 0);

        // The backdrop, cancel and confirm views each get their own listener, which holds this
        // presenter and the popup.
        rootView.setOnClickListener(new PopupDismissClickListener(this, popup));
        cancel.setOnClickListener(new DialogDismissClickListener(this, popup));
        confirm.setOnClickListener(new ActivityFinishClickListener(this, popup));
    }

    private Observer<InsertShippingAddressInfo> createInsertAddressObserver() {
        return new InsertAddressObserver(this);
    }

    public void insertShippingAddress(String region, String province, String city, String street, String postcode, String mobile, String linkName) {
        requestService.request(ApiRequests.insertAddressRequest(region, province, city, street, postcode, mobile, linkName))
                .subscribe(createInsertAddressObserver());
    }

    /** The form's save of a new address: insertShippingAddress's request, with the default box's isDefault. */
    public void addAddress(String provinceId, String cityId, String areaId, String consignee, String address, String phoneNumber, String isDefault) {
        // Maps the form fields onto insertShippingAddress's argument order. Region is the area ID,
        // province and city are their IDs, street is the typed address, postcode is empty, mobile
        // is the phone number and link name is the consignee.
        CacheEntry entry = ApiRequests.insertAddressRequest(areaId, provinceId, cityId, address, "", phoneNumber, consignee);
        // isDefault is not a parameter of the request builder, so it is added to the built entry's
        // references before the request is sent.
        entry.getReferences().put("isDefault", isDefault);
        requestService.request(entry).subscribe(createInsertAddressObserver());
    }

    private Observer<UpdateShippingAddressInfo> createUpdateAddressObserver() {
        return new UpdateAddressObserver(this);
    }

    public void updateShippingAddress(String pAddID, String region, String province, String city, String street, String postcode, String mobile, String linkName) {
        requestService.request(ApiRequests.updateAddressRequest(pAddID, region, province, city, street, postcode, mobile, linkName))
                .subscribe(createUpdateAddressObserver());
    }

    /** The form's save of an edited address: updateShippingAddress's request, with the default box's isDefault. */
    public void updateAddress(String provinceId, String cityId, String areaId, String consignee, String address, String phoneNumber, String isDefault, String postHisId) {
        // Same field mapping as addAddress, with postHisId placed in the pAddID slot.
        CacheEntry entry = ApiRequests.updateAddressRequest(postHisId, areaId, provinceId, cityId, address, "", phoneNumber, consignee);
        entry.getReferences().put("isDefault", isDefault);
        requestService.request(entry).subscribe(createUpdateAddressObserver());
    }
}
