/*
 * Network result handler that copies a UserDataResponse into the UserFragment's fields and views:
 * grade title, score, avatar URL, phone, nickname and personal info. When built with showLog set
 * to true, it also sends an analytics event with the current streak from fragment.signInDays and
 * the score. The avatar is then loaded through Glide from the new URL if there is one, else from
 * the URL saved by ResourcePathUtil, else the mrt_tx drawable is shown; a new URL is saved for
 * later use.
 */
package com.obdera.talvivel.user.fragment;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.user.response.UserDataResponse;
import com.obdera.talvivel.user.util.ResourcePathUtil;
import com.talrivel.talvivel.R;

class UserDataCallback implements ResultCallback {
    final UserFragment fragment;
    /**
     * Gates the analytics event below; nothing else in this handler depends on it.
     */
    final boolean showLog;

    UserDataCallback(UserFragment fragment, boolean showLog) {
        this.fragment = fragment;
        this.showLog = showLog;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        if (result.getResultList() != null) {
            UserDataResponse response = (UserDataResponse) result.getResultList().get(0);
            if (response == null) {
                return;
            }
            if(response.getCode()==1) {
                // userData is assigned before the null check, so a null data bean replaces the
                // fragment's earlier copy and stops the update.
                fragment.userData = response.getData();
                if (fragment.userData == null) {
                    return;
                }
                // A null grade title leaves the level text unchanged instead of showing null.
                fragment.gradeLevel = fragment.userData.getGradeTitle();
                if (fragment.gradeLevel != null) {
                    fragment.levelView.setText(fragment.gradeLevel);
                }
                if (fragment.userData.getUserInfo() == null) {
                    return;
                }
                UserDataResponse.DataBean.UserInfoBean userInfo = fragment.userData.getUserInfo();
                if (userInfo != null) {
                    fragment.currentScore = userInfo.getCurrent_sore();
                    fragment.iconUrl = userInfo.getIconUrl();
                    fragment.mobilePhone = userInfo.getMobilePhone();
                    fragment.nickName = userInfo.getNickName();
                    fragment.personSign = userInfo.getPersonalInfo();
                    fragment.integralView.setText(""+fragment.currentScore);
                    // The event is wrapped in try/catch, so a tracking failure only prints a stack
                    // trace and the avatar update still runs.
                    try {
                        if (showLog) {
                            AnalyticsTracker.trackEventWithParams("点击我的-签到","签到后显示连续天数",""+fragment.signInDays,"签到后显示目前积分",""+fragment.currentScore);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Without an activity the avatar is not loaded, although the text fields above
                // have already been set.
                if (fragment.activity == null) {
                    return;
                }
                // Glide shows mrt_tx when the image load fails.
                RequestOptions options = new RequestOptions().error(R.drawable.mrt_tx);
                if(null != fragment.iconUrl){
                    RequestBuilder<Drawable> builder = Glide.with(fragment.getAppContext()).load(fragment.iconUrl);
                    builder.apply(options);
                    builder.into(fragment.headShotView);
                    ResourcePathUtil.saveHeadIconUrl(fragment.iconUrl);
                }else if(!ResourcePathUtil.getHeadIconUrl().equals("")) {
                    RequestBuilder<Drawable> builder = Glide.with(fragment.getAppContext()).load(ResourcePathUtil.getHeadIconUrl());
                    builder.apply(options);
                    builder.into(fragment.headShotView);
                } else {
                    fragment.headShotView.setImageDrawable(fragment.getAppContext().getResources().getDrawable(R.drawable.mrt_tx));
                }
            }
        }
    }
}
