/*
 * Shows the grade rule image on the UI thread when message 200 carries a
 * GradeInfoResponse.DataBean. Other message codes are ignored.
 */
package com.obdera.talvivel.user.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.user.response.GradeInfoResponse;
import com.talrivel.talvivel.R;

class PersonalLevelHandler extends Handler {

    final PersonalLevelActivity activity;

    PersonalLevelHandler(PersonalLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200:
                GradeInfoResponse.DataBean dataBean = (GradeInfoResponse.DataBean) msg.obj;
                // When a grade rule value is present, it is passed to GlideUtil along with the
                // mrt_ms drawable. When it is null, mrt_ms is set directly, so the icon never
                // stays blank.
                if (dataBean.getGradeRule() != null) {
                    GlideUtil.loadImageFitXy(activity.activity, activity.ruleIcon,
                            dataBean.getGradeRule(), R.drawable.mrt_ms);
                } else {
                    activity.ruleIcon.setImageDrawable(activity.getApplicationContext().getResources().getDrawable(R.drawable.mrt_ms));
                }
                break;
        }
    }
}
