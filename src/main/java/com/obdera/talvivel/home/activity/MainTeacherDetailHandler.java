/*
 * Handles messages on the looper of the thread that constructed it. For message 200, sent by
 * MainTeacherDetailDataCallback, it passes the TeacherInfoBean to showTeacherInfo. Other codes and
 * null objects are ignored.
 */
package com.obdera.talvivel.home.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.talvivel.user.response.TeacherDetailResponse;

class MainTeacherDetailHandler extends Handler {
    final MainTeacherDetailActivity activity;

    MainTeacherDetailHandler(MainTeacherDetailActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 200) {
            TeacherDetailResponse.DataBean.TeacherInfoBean teacherInfoBean = (TeacherDetailResponse.DataBean.TeacherInfoBean) msg.obj;
            if (teacherInfoBean != null) {
                activity.showTeacherInfo(teacherInfoBean);
            }
        }
    }
}
