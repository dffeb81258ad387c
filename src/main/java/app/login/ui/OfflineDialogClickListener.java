/*
 * Click handler for the offline dialog's exit button: it opens the account login screen and then
 * dismisses the dialog it was given.
 */
package app.login.ui;

import android.content.Context;
import android.view.View;

import com.obdera.talvivel.login.ui.LoginAccountActivity;
import com.obdera.talvivel.login.ui.view.ExitDialog;

final class OfflineDialogClickListener implements View.OnClickListener {
    final Context context;
    final ExitDialog dialog;

    OfflineDialogClickListener(Context context, ExitDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // The screen is started before the dismiss, using the context held since the dialog was
        // built.
        LoginAccountActivity.start(context);
        dialog.dismiss();
    }
}
