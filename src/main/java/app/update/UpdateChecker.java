/*
 * Runs one update check and shows its dialog. checkUpdate sends the request only when the app key
 * is non-empty. UpdateCheckCallback receives the result, and UpdateHandler stores the info and
 * calls showDialog, which builds the dialog and wires its button and close icon to the listeners
 * held here. Those helpers read the package-private fields, and each click listener ends with
 * destroy, which cancels the dialog, clears the context and cancels requests tagged "Updater".
 * Paths that end without a dialog send message 8 when a handler is set.
 */
package app.update;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import app.preference.PreferenceHelper;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StringUtils;

public class UpdateChecker {
    private final String             TAG            = "Updater";
    private       View.OnClickListener closeListener   = new CloseClickListener(this);
    Context    context;
    UpdateDialog dialog;
    private View.OnClickListener downloadListener = new DownloadClickListener(this);
    Handler           handler;
    private View.OnClickListener ignoreListener   = new IgnoreClickListener(this);
    /**
     * Stays null until UpdateHandler stores the checked info; showDialog and the click listeners
     * read it.
     */
    UpdateInfo updateInfo = null;
    public Handler updateHandler  = new UpdateHandler(this);
    /**
     * Compared with "SPLASH" and "SETTING" by calling equals on it, so it must be non-null.
     */
    String           source;
    private UpdateCallback checkCallback = new UpdateCheckCallback(this);

    /**
     * The Handler created here is bound to the calling thread's looper, so this constructor needs
     * a thread that has one.
     */
    public UpdateChecker(Context context, String source) {
        this.context = context;
        this.source = source;
        this.handler = new Handler();
    }

    public UpdateChecker(Context context, Handler handler, String source) {
        this.context = context;
        this.source = source;
        this.handler = handler;
    }

    private void dismissDialog() {
        // After destroy has cleared the context, cancel is no longer called.
        if (this.context != null && this.dialog != null) {
            this.dialog.cancel();
        }
    }

    public void destroy() {
        dismissDialog();
        this.context = null;
        BaseVolleyApplication.getInstance().cancelPendingRequests("Updater");
    }

    final void showDialog(CharSequence version, String versionName) {
        if (this.context != null) {
            // Once a dialog exists, later calls do nothing, so one checker shows at most one
            // dialog.
            if (this.dialog == null) {
                this.dialog = new UpdateDialog(this.context);
                if (!this.dialog.isShowing() && this.context != null) {
                    // show must come before getDialogView, because UpdateDialog builds its view in
                    // onCreate, which runs on the first show.
                    this.dialog.show();
                }
                UpdateDialog.UpdateDialogView dialogView = this.dialog.getDialogView();
                dialogView.versionView.setText("V" + versionName);
                if (version != null) {
                    dialogView.messageView.setText(Html.fromHtml(version.toString()));
                }

                if (this.updateInfo != null) {
                    if (!"2".equals(this.updateInfo.getUpdateFlag())) {
                        dialogView.updateButton.setText("立即更新");
                        dialogView.updateButton.setOnClickListener(this.downloadListener);
                        // Non-cancelable in both branches, so the back key cannot close the dialog
                        // without going through a listener.
                        this.dialog.setDialogCancelable(false);
                    } else {
                        dialogView.updateButton.setText("强制更新");
                        dialogView.updateButton.setOnClickListener(this.downloadListener);
                        // hideCloseButton also uses the dialog's view, so it too depends on show
                        // having run.
                        this.dialog.hideCloseButton();
                        this.dialog.setDialogCancelable(false);
                    }

                    // On the splash screen only a non-forced update's close icon gets the ignore
                    // listener; a forced one gets none here and is hidden. Elsewhere the close
                    // icon just closes.
                    if (this.source.equals("SPLASH")) {
                        if (!"2".equals(this.updateInfo.getUpdateFlag())) {
                            dialogView.closeView.setOnClickListener(this.ignoreListener);
                        }
                    } else {
                        dialogView.closeView.setOnClickListener(this.closeListener);
                    }
                } else if (this.handler != null) {
                    this.handler.sendEmptyMessage(8);
                }
            }
        }else{
            if (this.handler != null) {
                this.handler.sendEmptyMessage(8);
            }
        }
    }

    public void checkUpdate() {
        // getAppKey reads the context, so checkUpdate must run before destroy clears it.
        String appKey = DeviceUtils.getAppKey(this.context);
        if (StringUtils.isNotEmpty(appKey)) {
            String uid = PreferenceHelper.getInstance().getUid();
            UpdateRequester updateRequester = new UpdateRequester();
            updateRequester.requestUpdateInfo(uid, this.checkCallback);
        } else if (this.handler != null) {
            this.handler.sendEmptyMessage(8);
        }
    }
}
