/*
 * Dialog for an update offer. Its content is UpdateDialogView, built in onCreate and sized to
 * three quarters of the display width. The view, and with it getDialogView and hideCloseButton,
 * exists only after onCreate has run on the first show. That is why UpdateChecker shows the dialog
 * before filling in its text and listeners.
 */
package app.update;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res2.IdRes;
import app.res2.LayoutRes;

import com.obdera.startup.ui.BaseDialog;
import com.obdera.startup.ui.BaseLinearLayout;

public class UpdateDialog extends BaseDialog {
    private UpdateDialogView view;

    public UpdateDialog(Context context) {
        super(context);
    }


    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void hideCloseButton() {
        view.closeView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new UpdateDialogView(getContext());
        setContentView(view);
        // Example: a 1080-pixel-wide display gives an 810-pixel window, centred.
        int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        setWindowLayout(w * 3 / 4, Gravity.CENTER);
    }

    public UpdateDialogView getDialogView() {
        return view;
    }

    /**
     * Holds the four views looked up from update_layout, which UpdateChecker fills in and wires to
     * listeners.
     */
    public class UpdateDialogView extends BaseLinearLayout {
        public ImageView closeView;
        public TextView  messageView;
        public TextView  updateButton;
        public TextView  versionView;

        public UpdateDialogView(Context context) {
            super(context);
        }

        @Override
        protected void init(Context context) {
            super.init(context);
            // Inflated without a parent and then attached with addView, so the layout sits inside
            // this view.
            View view = inflate(context, LayoutRes.update_layout, null);
            this.messageView = (TextView) view.findViewById(IdRes.update_message);
            this.closeView = (ImageView) view.findViewById(IdRes.update_close);
            this.updateButton = (TextView) view.findViewById(IdRes.update_btn);
            this.versionView = (TextView) view.findViewById(IdRes.update_version);
            addView(view);
        }
    }
}
