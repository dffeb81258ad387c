/*
 * Handles the close icon when the dialog was not opened from the splash screen: it dismisses the
 * dialog, sends message 8 to the checker's handler if one is set, then releases the checker
 * through destroy.
 */
package app.update;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
        final UpdateChecker updater;

        CloseClickListener(UpdateChecker updateChecker) {
            this.updater = updateChecker;
        }

        @Override
        public void onClick(View view) {
            this.updater.dialog.dismiss();
            if (this.updater.handler != null) {
                this.updater.handler.sendEmptyMessage(8);
            }
            this.updater.destroy();
        }
    }
