/*
 * A Toast built from a custom inflated layout, centred and short. showMessage replaces the text in
 * the layout's message view and then shows the toast.
 */
package com.obdera.player.playerui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res.IdRes;
import app.res.LayoutRes;

public class MessageToast extends Toast {

    private TextView messageView;

    public MessageToast(Context context) {
        super(context);
        // Inflated with no parent, so the view is attached only through setView.
        View v = View.inflate(context, LayoutRes.player_toast, null);
        messageView = (TextView) v.findViewById(IdRes.toast_message);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(LENGTH_SHORT);
        setView(v);
    }

    public void showMessage(String text) {
        messageView.setText(text);
        show();
    }

}
