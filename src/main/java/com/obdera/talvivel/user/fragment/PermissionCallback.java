/*
 * Network result handler that turns a GetPermissionResponse into UI state: the fragment's VIP area
 * and the global PageExtra permission flag are always set together, and the book address row is
 * shown or hidden. Every failure path (null result, null list, null response, a code other than 1,
 * null data) sets both of them to false, so an earlier true value does not survive a failed
 * request.
 */
package com.obdera.talvivel.user.fragment;

import android.view.View;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.user.response.GetPermissionResponse;

class PermissionCallback implements ResultCallback {
    PermissionCallback(UserFragment fragment) {
        this.userFragment = fragment;
    }

    @Override
    public void buildDataCallBack(DataResult resultData) {
        if (resultData == null) {
            userFragment.setVipVisible(false);
            PageExtra.setIsHasPermission(false);
            return;
        }
        if (resultData.getResultList() == null) {
            userFragment.setVipVisible(false);
            PageExtra.setIsHasPermission(false);
            return;
        }
        // Only the first list element is read, and the cast assumes the request was made for a
        // GetPermissionResponse.
        GetPermissionResponse response = (GetPermissionResponse) resultData.getResultList().get(0);
        if (response == null) {
            userFragment.setVipVisible(false);
            PageExtra.setIsHasPermission(false);
            return;
        }
        if (1==response.getCode()) {
            GetPermissionResponse.DataBean dataBean = response.getData();
            if (dataBean != null) {
                // Only the string "1" grants the permission; null or any other value denies it.
                // Putting the constant first avoids a null check.
                if ("1".equals(dataBean.getExclusiveFlag())) {
                    userFragment.setVipVisible(true);
                    PageExtra.setIsHasPermission(true);
                } else {
                    userFragment.setVipVisible(false);
                    PageExtra.setIsHasPermission(false);
                }
                // The address row is updated only on this success path; on failure it keeps its
                // last visibility.
                if ("1".equals(dataBean.getAddressFlag())) {
                    //书籍寄送地址
                    userFragment.bookAddressLayout.setVisibility(View.VISIBLE);
                } else {
                    userFragment.bookAddressLayout.setVisibility(View.GONE);
                }
            } else {
                userFragment.setVipVisible(false);
                PageExtra.setIsHasPermission(false);
            }
        }else{
            userFragment.setVipVisible(false);
            PageExtra.setIsHasPermission(false);
        }
    }
    final UserFragment userFragment;
}
