/*
 * Handler that turns upload result messages into log lines and ignores every other message code.
 */
package com.obdera.startup.service;

import android.os.Handler;
import android.os.Message;

import com.obdera.framework.log.Logger;

class UploadHandler extends Handler
{
    /**
     * Reference to the owning service; handleMessage does not read it.
     */
    final UpLoadLogService service;

    UploadHandler(UpLoadLogService uploadLogService) {
        this.service = uploadLogService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 104: upload succeeded, 105: upload failed
        switch (msg.what) {
            case 104:
                Logger.info("UpLoadLogService", "UPLOAD_SUCCESS");
                break;
            case 105:
                Logger.info("UpLoadLogService", "UPLOAD_FAULT");
                break;
            default:
                break;
        }
    }
}
