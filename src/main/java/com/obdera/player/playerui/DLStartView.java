/*
 * Base for a start screen placed in the player's start container. Each constructor calls onInit,
 * and setContentView inflates a layout into this view, records the hosting Activity, then calls
 * onContentReady.
 */
package com.obdera.player.playerui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class DLStartView extends RelativeLayout {
    protected Activity activity;

    public abstract void onContentReady();

    public abstract void onInit();

    public DLStartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // onInit runs inside this constructor, so a subclass's field initializers have not run yet
        // when it is called.
        onInit();
    }

    public DLStartView(Context context) {
        super(context);
        onInit();
    }

    public void setContentView(int layoutId) {
        View.inflate(getContext(), layoutId, DLStartView.this);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) getContext();
        onContentReady();
    }

    public DLStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }
}
