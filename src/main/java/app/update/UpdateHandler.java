/*
 * Turns message 11112 into the update dialog and ignores every other message. It stores the
 * message's UpdateInfo on the checker and reads the description, version name and ignore days. For
 * source "SPLASH" the dialog shows only when UpdateDateUtils allows it, and otherwise message 8 is
 * sent; for other sources it is always shown.
 */
package app.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
        final UpdateChecker updater;

        UpdateHandler(UpdateChecker updateChecker) {
            this.updater = updateChecker;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 11112) {
                this.updater.updateInfo = (UpdateInfo) msg.obj;
                CharSequence description = this.updater.updateInfo.getInfo();// 获取App版本更新信息
                String versionName = this.updater.updateInfo.getVersionName();// 获取版本名称
                long day = 0;

                String curDay = this.updater.updateInfo.getIgnoreDay();// 获取忽略天数
                // A missing or empty ignoreday leaves day at 0, so any saved ignore date not in
                // the future allows the prompt; other values must be decimal.
                if ((curDay != null) && (!curDay.equals(""))) {
                    day = Long.parseLong(this.updater.updateInfo.getIgnoreDay());
                }

                if (this.updater.source.equals("SPLASH")) {
                    if (UpdateDateUtils.shouldShowUpdate(day)) {
                        this.updater.showDialog(description, versionName);
                    } else if (this.updater.handler != null) {
                        this.updater.handler.sendEmptyMessage(8);
                    }
                } else {
                    this.updater.showDialog(description, versionName);
                }
            }
        }
    }
