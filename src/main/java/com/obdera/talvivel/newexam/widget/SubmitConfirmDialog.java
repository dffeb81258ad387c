/*
 * Builds a dialog in code with a message above a row of two equal-width buttons: cancel on the
 * left and confirm on the right. Four mode flags pick the message. Each setter and reset rewrites
 * the message at once, and it stays blank until one of them is called. Both buttons pass the
 * dialog itself and their choice to the ConfirmCallback, which has to dismiss it. The flags stay
 * set across shows until reset or until they are set to false.
 */
package com.obdera.talvivel.newexam.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to confirm leaving, submitting, deleting or discarding; the question follows the
 * mode flag that is set (the first of save, submit, delete, discard). Both buttons go to the
 * ConfirmCallback, with true for confirm and false for cancel.
 */
public class SubmitConfirmDialog extends Dialog {

    public interface ConfirmCallback {
        void onDialogAction(Dialog dialog, boolean confirmed);
    }

    private final TextView messageView;
    private ConfirmCallback callback;
    /**
     * The flags are independent, not exclusive: setting one does not clear the others, so call
     * reset before setting the mode for a new use.
     */
    private boolean saveOnExit;
    private boolean submitting;
    private boolean deleting;
    private boolean discardOnExit;

    public SubmitConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding / 2);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.DKGRAY);
        layout.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on each button splits the row evenly between them.
        buttons.addView(button(context, "取消", Color.GRAY, false, padding),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, "确定", Color.rgb(0x2f, 0x80, 0xed), true, padding),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    /**
     * confirmed is fixed for each button when it is built: false for cancel, true for confirm.
     */
    private TextView button(Context context, String text, int color, final boolean confirmed, int padding) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setPadding(0, padding, 0, padding / 2);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The dialog itself is passed, so one callback can serve several dialogs and
                    // close the one that was tapped; with no callback the tap is ignored.
                    callback.onDialogAction(SubmitConfirmDialog.this, confirmed);
                }
            }
        });
        return button;
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    /** Clears every mode flag. */
    public void reset() {
        saveOnExit = false;
        submitting = false;
        deleting = false;
        discardOnExit = false;
        updateMessage();
    }

    public void setSaveOnExit(boolean saveOnExit) {
        this.saveOnExit = saveOnExit;
        updateMessage();
    }

    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
        updateMessage();
    }

    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
        updateMessage();
    }

    public void setDiscardOnExit(boolean discardOnExit) {
        this.discardOnExit = discardOnExit;
        updateMessage();
    }

    private void updateMessage() {
        // When several flags are set, the order of these checks decides: with submitting and
        // deleting both true the submit question shows, because submitting is tested first; with
        // no flag set the text is blank.
        if (saveOnExit) {
            messageView.setText("是否保存做题进度并退出？");
        } else if (submitting) {
            messageView.setText("确定交卷吗？");
        } else if (deleting) {
            messageView.setText("确定移除这道题吗？");
        } else if (discardOnExit) {
            messageView.setText("确定退出做题吗？");
        } else {
            messageView.setText("");
        }
    }
}
