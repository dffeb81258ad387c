/*
 * Receives RepairRunnable's result on the thread that created the RepairManager. 102 closes the
 * dialog, shows a success toast and calls RepairCallback.onSuccess. 103 closes it and shows a
 * failure toast without any callback. Other codes are ignored.
 */
package com.obdera.talvivel.course.util;

import android.os.Handler;
import android.os.Message;

import app.common.ui.ToastUtils;

class RepairHandler extends Handler {
    final RepairManager repairManager;

    RepairHandler(RepairManager repairmanager) {
        super();
        repairManager = repairmanager;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
        default:
            break;

        case 102:
            repairManager.dismissLoading();
            ToastUtils.show(repairManager.context, "修复完成");
            repairManager.resultHandler.onSuccess();
            break;

        case 103:
            repairManager.dismissLoading();
            ToastUtils.show(repairManager.context, "修复失败");
            break;
        }
        super.handleMessage(message);
    }
}
