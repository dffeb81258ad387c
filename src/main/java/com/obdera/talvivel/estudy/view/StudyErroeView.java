/*
 * Error panel with a message, an image and a button, inflated once per constructor and then shown
 * or hidden as a whole. Callers set the message from text or a string resource, can show or hide
 * the button, and can give it a click handler.
 */
package com.obdera.talvivel.estudy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.util.ResourceUtil;
import com.talrivel.talvivel.R;

public class StudyErroeView extends LinearLayout {
    private TextView errorTextView, buttonTextView;
    private LinearLayout rootLayout;
    private ImageView logoImageView;

    public StudyErroeView(Context context) {
        super(context);
        initViews(context);
    }

    public void initViews(Context context) {
        // Inflated with this as root but not attached, so the layout root keeps its XML layout
        // attributes when addView adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.e_study_error_view, this, false);
        rootLayout = (LinearLayout) view.findViewById(R.id.e_study_ll_root);
        errorTextView = (TextView) view.findViewById(R.id.e_study_error_textview);
        buttonTextView = (TextView) view.findViewById(R.id.e_study_button_tv);
        logoImageView = (ImageView) view.findViewById(R.id.iv_error_logo);
        addView(view);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    public void setErrText(String err) {
        errorTextView.setText(err);
    }

    /**
     * The resource id is resolved to text through ResourceUtil rather than this view's context.
     */
    public void setErrText(int resId) {
        errorTextView.setText(ResourceUtil.getString(resId));
    }

    public StudyErroeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StudyErroeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setButtonVisible(boolean visible) {
        if(visible){
            buttonTextView.setVisibility(VISIBLE);
        }else{
            // INVISIBLE rather than GONE, so the hidden button still takes up its space in the
            // layout.
            buttonTextView.setVisibility(INVISIBLE);
        }

    }

    public void setButtonClickListener(OnClickListener listener) {
        buttonTextView.setOnClickListener(listener);
    }

    /**
     * GONE removes the whole panel from layout, unlike the button's INVISIBLE state.
     */
    public void hide() {
        this.setVisibility(GONE);
    }
}
