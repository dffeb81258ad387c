/*
 * Runs on the worker thread started by RepairManager. It repairs the file at the stored download
 * path from the stored URL using this device's id. It posts 102 when repair returns true, or 103
 * when repair returns false or throws, so the dialog is closed on either repair result.
 */
package com.obdera.talvivel.course.util;

import com.obdera.classroom.cwarepackage.download.DownloadRepairer;
import com.obdera.framework.util.DeviceUtils;

class RepairRunnable
    implements Runnable {
    final RepairManager repairManager;

    RepairRunnable(RepairManager repairmanager) {
        repairManager = repairmanager;

    }

    @Override
    public void run() {
        String deviceId = DeviceUtils.getDeviceId(repairManager.context);
        DownloadRepairer task = new DownloadRepairer(repairManager.videoUrl, repairManager.downloadPath, deviceId);
        try {
            if (task.repair()) {
                repairManager.handler.sendEmptyMessage(102);
            } else {
                repairManager.handler.sendEmptyMessage(103);
            }
        } catch (Exception e) {
            e.printStackTrace();
            repairManager.handler.sendEmptyMessage(103);
        }

    }
}
