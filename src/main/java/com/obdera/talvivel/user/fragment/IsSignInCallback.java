/*
 * Network result handler that reads whether the user has already signed in and switches the
 * UserFragment's sign-in area between its two views. It takes the first entry of the result list
 * as an IsSignInResponse and acts only when its code is 1. It returns early if the fragment's
 * activity is null, finishing or destroyed, so no view of a closing screen is touched. The flag
 * string picks which view is shown and sets fragment.isSignedIn for the rest of the fragment to
 * read.
 */
package com.obdera.talvivel.user.fragment;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.log.Logger;
import com.obdera.talvivel.user.response.IsSignInResponse;

class IsSignInCallback implements ResultCallback {
    final UserFragment fragment;

    IsSignInCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(DataResult reultData) {
        // A null list skips all work, including the log line; get(0) is called without a size
        // check, so a non-empty list is expected.
        if (reultData.getResultList() != null) {
            IsSignInResponse response = (IsSignInResponse) reultData.getResultList().get(0);
            if (response != null && response.getCode() == 1) {
                IsSignInResponse.DataBean data = response.getData();
                Activity activity = fragment.activity;
                if (fragment.activity == null) {
                    return;
                }
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
                // check isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                        return;
                    }
                } else if (activity.isFinishing()) {
                    return;
                }
                if (data != null) {
                    // Flag 1 hides the sign-in button and shows the streak text built from
                    // data.getNum(); for example, num 5 puts 5 between the two text parts.
                    if (data.getFlag().equals("1")) {//0代表未签到,1代表已签到
                        fragment.isSignedIn = true;
                        fragment.signInView.setVisibility(View.GONE);
                        fragment.signInNumView.setVisibility(View.VISIBLE);
                        fragment.signInNumView.setText("已连续签到" + data.getNum() + "次");
                    } else if (data.getFlag().equals("0")) {//0代表未签到,1代表已签到
                        fragment.isSignedIn = false;
                        fragment.signInNumView.setVisibility(View.GONE);
                        fragment.signInView.setVisibility(View.VISIBLE);
                        fragment.signInView.setText("签到+" + data.getScore() + "瑞豆");
                    } else if (data.getFlag().equals("2")) {
                        fragment.isSignedIn = false;
                        fragment.signInNumView.setVisibility(View.GONE);
                        fragment.signInView.setVisibility(View.VISIBLE);
                        fragment.signInView.setText("签到+" + data.getScore() + "瑞豆");
                    }else{
                        fragment.signInNumView.setVisibility(View.GONE);
                        fragment.signInView.setVisibility(View.VISIBLE);
                        fragment.signInView.setText("签到+" + data.getScore() + "瑞豆");
                        fragment.isSignedIn = false;
                    }

                } else {
                    // A null data bean only clears isSignedIn and leaves both views as they were.
                    fragment.isSignedIn = false;
                }
            } else {
                // Reached when the response is null or its code is not 1; nothing on screen
                // changes.
                Logger.log(">>>>>>UserFragment", "getIsSignin");
            }
        }
    }
}
