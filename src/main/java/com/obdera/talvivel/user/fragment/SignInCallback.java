/*
 * Network result handler for a sign-in request made from UserFragment. It reads the first
 * SignInResponse in the result list and returns early if the fragment's activity is null,
 * finishing or destroyed. On a successful sign-in it updates the fragment's streak field and views
 * before asking the fragment to reload user data.
 */
package com.obdera.talvivel.user.fragment;

import android.os.Build;
import android.view.View;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.user.response.SignInResponse;
import app.common.ui.ToastUtils;

class SignInCallback implements ResultCallback {
    final UserFragment fragment;

    SignInCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(DataResult reultData) {
        // A null list or a null response ends the call silently, with no toast and no change to
        // isSignedIn.
        if (reultData.getResultList() != null) {
            SignInResponse response = (SignInResponse) reultData.getResultList().get(0);
            if (response != null) {
                if (response.getCode() == 1) {
                    SignInResponse.DataBean data = response.getData();
                    if (data != null) {
                        if (fragment.activity == null) {
                            return;
                        }
                        // isDestroyed needs API 17, so older devices check only isFinishing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (fragment.activity.isFinishing() || fragment.activity.isDestroyed()) {
                                return;
                            }
                        } else if (fragment.activity.isFinishing()) {
                            return;
                        }
                        // Flag 0 means success. The streak count is kept in signInDays, and
                        // user data is reloaded with logging on, so the analytics event gets the
                        // new streak and score.
                        if (data.getFlag() == 0) {//签到成功
                            // This is stored before the reload below because UserDataCallback
                            // reads fragment.signInDays for its event. For example, num 7 gives
                            // the text 已连续签到7天.
                            fragment.signInDays = data.getNum();
                            fragment.isSignedIn = true;
                            fragment.signInView.setVisibility(View.GONE);
                            fragment.signInNumView.setVisibility(View.VISIBLE);
                            fragment.signInNumView.setText("已连续签到" + fragment.signInDays + "天");
                            fragment.loadUserInfo(PageExtra.getUid(), true);

                        } else if (data.getFlag() == -4) {
                            ToastUtils.showToast("签到失败");
                            fragment.isSignedIn = false;
                        }
                    }

                } else {
                    // A response code other than 1 is treated as a failed sign-in.
                    ToastUtils.showToast("签到失败");
                    fragment.isSignedIn = false;
                }
            }
        }
    }
}
