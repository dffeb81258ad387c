/*
 * Applies avatar results for PersonalSetActivity by message code: 500 takes a URL from msg.obj and
 * updates the avatar, 600 closes the dialog and reports failure, 700 loads iconUrl into avatarView
 * with Glide and saves it, and 800 only reports failure. UserInfoUpdateCallback posts 700 and 800,
 * and ImageUploadCallback posts 600.
 */
package com.obdera.talvivel.user.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import app.common.ui.ToastUtils;
import app.ui.dialog.DialogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.obdera.talvivel.user.util.ResourcePathUtil;
import com.talrivel.talvivel.R;

class PersonalSetHandler extends Handler {
    final PersonalSetActivity activity;

    PersonalSetHandler(final PersonalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 500:
                activity.iconUrl = (String) msg.obj;
                activity.updateAvatar(activity.iconUrl);

                break;
            case 600:
                DialogHelper.dismissDialog(activity.activity);
                ToastUtils.showToast("修改失败");
                break;
            case 700:
                RequestBuilder<Drawable> bitmapRequestBuilder = Glide.with(activity.activity).load(activity.iconUrl);
                // R.drawable.mrt_tx is shown in the view if the image fails to load.
                bitmapRequestBuilder.apply(new RequestOptions().error(R.drawable.mrt_tx));
                bitmapRequestBuilder.into(activity.avatarView);
                // The URL is saved once the load is requested, whether or not that load later
                // succeeds.
                ResourcePathUtil.saveIconUrl(activity.iconUrl);
                break;
            case 800:
                ToastUtils.showToast("修改失败");
                break;
        }
    }
}
