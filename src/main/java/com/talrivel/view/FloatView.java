package com.talrivel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A small picture that floats over the screens (kept in a window of its own by its owner).
 */
public class FloatView extends ImageView {

    public FloatView(Context context) {
        super(context);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
