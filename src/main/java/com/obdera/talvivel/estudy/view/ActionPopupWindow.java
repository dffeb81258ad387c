package com.obdera.talvivel.estudy.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow around a ready-made content view: full width, as high as its content, focusable,
 * on a transparent background so that touches outside it reach setOutsideTouchable.
 */
public class ActionPopupWindow extends PopupWindow {

    public ActionPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
