/*
 * Validates the receiver-address form held by the activity and hands it to the activity's
 * presenter. On each click it reads four text fields and checks them in a fixed order, stopping at
 * the first failure with a toast. It then turns the default-address toggle into a string flag and
 * calls the update or the add method, depending on the activity's edit state.
 */
package com.obdera.talvivel.estudy.activity;

import android.text.TextUtils;
import android.view.View;

import app.common.ui.ToastUtils;

import com.talrivel.talvivel.R;

class CreateReceiverAddressSubmitListener implements View.OnClickListener {

    final CreateReceiverAddressActivity activity;

    CreateReceiverAddressSubmitListener(CreateReceiverAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String consignee = activity.consigneeNameEt.getText().toString();
        String phoneNumber = activity.phoneNumberEt.getText().toString();
        String address = activity.detailedAddressEt.getText().toString();
        String area = activity.placeAreaTv.getText().toString();
        // Checks run name, phone, area, then detailed address, so only the first failing field is
        // reported and later fields are not looked at.
        if (TextUtils.isEmpty(consignee)){
            ToastUtils.show(activity,activity.getResources().getString(R.string.e_study_new_create_address_input_name));
            return;
        }
        // The phone number must be exactly 11 characters; only the length is counted and digits
        // are not checked, so "1234567890a" passes.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11){
            ToastUtils.show(activity,activity.getResources().getString(R.string.e_study_new_create_address_right_mobile_number));
            return;
        }
        // Only the area label's text is checked here; the province, city and area ids sent below
        // are read from activity fields and are passed on as they are.
        if (TextUtils.isEmpty(area) ){
            ToastUtils.show(activity,activity.getResources().getString(R.string.e_study_new_create_address_select_area));
            return;
        }

        if (TextUtils.isEmpty(address)){
            ToastUtils.show(activity,activity.getResources().getString(R.string.e_study_new_create_address_input_detailed_address));
            return;
        }

        // The presenter takes the default flag as text: "1" when the checkbox view is selected,
        // "0" otherwise.
        String isDefault = "0";
        if (activity.defaultAddressCheck.isSelected()){
            isDefault = "1";
        }
        // When isEdit is true, updateAddress is called with postHisId; otherwise addAddress is
        // called without it.
        if (activity.isEdit){
            activity.presenter.updateAddress(activity.provinceId,activity.cityId,activity.areaId,consignee,address,phoneNumber,isDefault,activity.postHisId);
        }else {
            activity.presenter.addAddress(activity.provinceId,activity.cityId,activity.areaId,consignee,address,phoneNumber,isDefault);
        }
    }
}
