/*
 * Decides from a finished update check whether to show the dialog and what to tell the checker's
 * handler. An update is offered only when the flag is not "0" and the server's version code is
 * above the installed one. The offer is passed to UpdateHandler.handleMessage directly as message
 * 11112, on the current thread. The handler then gets 7 for flag "2" or an offered update, and 8
 * otherwise, including on failure and null info.
 */
package app.update;

import android.os.Message;

import com.obdera.framework.util.DeviceUtils;
import app.common.ui.ToastUtils;

class UpdateCheckCallback implements UpdateCallback {
        final UpdateChecker updater;

        UpdateCheckCallback(UpdateChecker updateChecker) {
            this.updater = updateChecker;
        }

        @Override
        public void onSuccess(UpdateInfo updateInfo) {
            if (updateInfo == null) {
                if (this.updater.handler != null) {
                    this.updater.handler.sendEmptyMessage(8);
                }
                return;
            }

            boolean shouldUpdate = false;

            if (!"0".equals(updateInfo.getUpdateFlag())) {
                // Example: vercode "12" against an installed code of 11 sets shouldUpdate; equal
                // codes leave it false. A non-numeric vercode throws NumberFormatException.
                int newVersionCode = Integer.parseInt(updateInfo.getVersionCode());
                int oldVersionCode = DeviceUtils.getVersionCode(this.updater.context);
                if (newVersionCode > oldVersionCode) {
                    shouldUpdate = true;
                }
            }

            if (shouldUpdate) {
                Message msg = new Message();
                msg.obj = updateInfo;
                msg.what = 11112;
                // Called directly, not posted, so the dialog work finishes before the handler
                // message below is sent.
                this.updater.updateHandler.handleMessage(msg);
            } else if (this.updater.source.equals("SETTING")) {
                ToastUtils.showText(this.updater.context.getApplicationContext(), "已是最新版本");
            }

            if (this.updater.handler != null) {
                // Flag "2" sends 7 even when the installed version is not older than the server's.
                if ("2".equals(updateInfo.getUpdateFlag())) {
                    this.updater.handler.sendEmptyMessage(7);
                } else if (!shouldUpdate) {
                    this.updater.handler.sendEmptyMessage(8);
                } else {
                    this.updater.handler.sendEmptyMessage(7);
                }
            }
        }

        @Override
        public void onFailure() {
            if (this.updater.handler != null) {
                this.updater.handler.sendEmptyMessage(8);
            }
        }
    }
