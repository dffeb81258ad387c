/*
 * Handles the close icon of a splash-screen dialog. Update flag "2" makes the app exit. Any other
 * flag records the offered version code, today's date and the ignored state, so
 * UpdateDateUtils.shouldShowUpdate can hold back the next prompt, and then shows a toast. The
 * checker is destroyed last.
 */
package app.update;

import android.view.View;

import app.preference.PreferenceHelper;
import app.res2.StringRes;

import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SettingsStore;
import com.obdera.framework.util.PackageUtils;
import app.common.ui.ToastUtils;

class IgnoreClickListener implements View.OnClickListener {
        final UpdateChecker updater;

        IgnoreClickListener(UpdateChecker updateChecker) {
            this.updater = updateChecker;
        }

        @Override
        public void onClick(View view) {
            this.updater.dialog.dismiss();
            if (this.updater.handler != null) {
                this.updater.handler.sendEmptyMessage(8);
            }
            if (this.updater.updateInfo != null) {
                if ("2".equals(this.updater.updateInfo.getUpdateFlag())) {
                    Logger.error("Updater", this.updater.context.getString(StringRes.update_force));
                    PackageUtils.exitApp(this.updater.context);
                } else {
                    // versionCode must be a decimal string; a non-numeric value throws
                    // NumberFormatException here.
                    int code = Integer.parseInt(this.updater.updateInfo.getVersionCode());
                    // The stored code only moves upward, so ignoring an older offer never lowers
                    // it.
                    if (PreferenceHelper.getInstance().getAppVersionCode() < code) {
                        // 配置更新版本码
                        PreferenceHelper.getInstance().setAppVersionCode(code);
                    }
                    SettingsStore.getInstance().writeUpdateTime(UpdateDateUtils.getCurrentDate()); // 获取当前时间
                    SettingsStore.getInstance().writeIngenor(true);
                    ToastUtils.showText(this.updater.context, "忽略后仍可在设置中手动升级");
                }
            }
            this.updater.destroy();
        }
    }
