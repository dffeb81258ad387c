/*
 * Dialog whose content is an ExitDialogView, sized to three quarters of the display width and
 * centered. The view is only built in onCreate, so setTitle, setMessage and the two button getters
 * need the dialog to have been created first.
 */
package com.obdera.talvivel.login.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.obdera.baseui.widget.BaseDialog;

public class ExitDialog extends BaseDialog {
    public ExitDialogView exitView;


    public ExitDialog(Context context) {
        super(context);
    }

    public void setMessage(String message) {
        exitView.messageView.setText(message);
    }

    public void setTitle(String title) {
        exitView.titleView.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitView = new ExitDialogView(getContext());
        setContentView(exitView.getView());
        // On a display 1080 pixels wide this gives 1080 * 3 / 4 = 810 pixels, with integer
        // division truncating any remainder.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        setWindowParams(width * 3 / 4, Gravity.CENTER);
    }


    public TextView getCancelButton() {
        return exitView.cancelView;
    }

    public TextView getExitButton() {
        return exitView.exitView;
    }
}
