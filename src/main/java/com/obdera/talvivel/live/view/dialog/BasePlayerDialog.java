/*
 * A PopupWindow base that gets its content view from a subclass hook and sizes the popup to that
 * view's natural size. Each constructor runs setup, which calls createContentView, measures the
 * result and applies the same touch, background and animation settings to every player popup.
 */
package com.obdera.talvivel.live.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.talrivel.talvivel.R;

public abstract class BasePlayerDialog extends PopupWindow {
    protected LayoutInflater inflater;
    protected View contentView;

    public BasePlayerDialog(Context context) {
        super(context);
        setup(context);
    }

    public BasePlayerDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        createContentView();
        // A subclass that leaves contentView null gets a popup with no size, no content and none
        // of the settings below.
        if (contentView == null)
            return;
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so the view reports the size it wants; the
        // measured width and height are valid only after this call.
        contentView.measure(0, 0); // 需要先测量一次
        setWidth(contentView.getMeasuredWidth());
        setHeight(contentView.getMeasuredHeight());
        setTouchable(true); // 设置允许触摸弹窗内的view
        setOutsideTouchable(true); // 设置允许触摸弹窗外的view
        // Colour 0 is fully transparent ARGB. A non-null background lets the popup draw nothing
        // behind its content and still handle outside touches.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.player_popup_toast_anim);
        setContentView(contentView);
    }

    /**
     * Subclasses must assign contentView and look up their child views here. The call comes from
     * the base constructor, so it runs before any subclass field initializer or constructor body.
     */
    protected abstract void createContentView();
}
