/*
 * Handles the update button. After dismissing the dialog it opens the download path through a VIEW
 * intent, or sends message 8 when the context, the update info or the path is missing. The checker
 * is destroyed last in both cases, so its context is still usable while the intent starts.
 */
package app.update;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StringUtils;

class DownloadClickListener implements View.OnClickListener {
        final UpdateChecker updater;

        DownloadClickListener(UpdateChecker updateChecker) {
            this.updater = updateChecker;
        }

        @Override
        public void onClick(View view) {
            this.updater.dialog.dismiss();
            if ((this.updater.context == null) || (this.updater.updateInfo == null) || (!StringUtils.isNotEmpty(this.updater.updateInfo.getDownloadPath()))) {
                if (this.updater.handler != null) {
                    this.updater.handler.sendEmptyMessage(8);
                }
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.updater.updateInfo.getDownloadPath()));
                // FLAG_ACTIVITY_NEW_TASK is required when the context is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.updater.context.startActivity(intent);
                // Opened from the splash screen, the app exits right after starting the VIEW
                // intent; source must be non-null here.
                if (this.updater.source.equals("SPLASH")) {
                    PackageUtils.exitApp(this.updater.context);
                }
            }
            this.updater.destroy();
        }
    }
