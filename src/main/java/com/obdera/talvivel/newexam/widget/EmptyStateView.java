/*
 * Builds a centred vertical stack of icon, message, subtitle and button in the constructor, and is
 * itself only a holder of these views, not a View. The caller attaches getView() to its layout and
 * changes the parts through the getters: text, images, visibility and click handlers. No part has
 * a click handler of its own. All spacing comes from a single 16 dp value converted once.
 */
package com.obdera.talvivel.newexam.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.talvivel.R;

/**
 * Empty or message state of a list page: an icon, a message, a subtitle and one action button,
 * centred. The caller adds getView() to its own layout and fills the parts it needs; until then it
 * shows the "no data" picture and 暂无数据.
 */
public class EmptyStateView {

    private final LinearLayout rootView;
    private final ImageView iconView;
    private final TextView contentText;
    private final TextView subtitleView;
    private final TextView actionButton;

    public EmptyStateView(Context context) {
        // 16 dp in pixels drives all spacing below: full on the text sides, half above the
        // subtitle and around the button text, double on the button's sides; at density 3.0 that
        // is 48, 24 and 96 px.
        int padding = dp(context, 16);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        rootView.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the blank area stop here instead of reaching views underneath.
        rootView.setClickable(true);

        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.image_ksj);
        rootView.addView(iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentText = new TextView(context);
        contentText.setGravity(Gravity.CENTER);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setTextColor(Color.DKGRAY);
        contentText.setText(R.string.no_data);
        contentText.setPadding(padding, padding, padding, 0);
        rootView.addView(contentText, wrap());

        // Starts without text; a caller that needs no subtitle can hide it through
        // getSubtitleView.
        subtitleView = new TextView(context);
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subtitleView.setTextColor(Color.GRAY);
        subtitleView.setPadding(padding, padding / 2, padding, 0);
        rootView.addView(subtitleView, wrap());

        actionButton = new TextView(context);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setBackgroundColor(Color.rgb(0x2f, 0x80, 0xed));
        actionButton.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        // Starts with the platform's OK label and no click handler; the caller adds one through
        // getActionButton or getActionView.
        actionButton.setText(android.R.string.ok);
        LinearLayout.LayoutParams buttonParams = wrap();
        // Only the button gets a top margin, putting the same 16 dp between it and the subtitle.
        buttonParams.topMargin = padding;
        rootView.addView(actionButton, buttonParams);
    }

    /**
     * Each child gets its own params object, so setting the button's margin affects no other
     * child.
     */
    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The cast truncates: 16 dp at density 1.5 gives exactly 24, while 1 dp at 1.5 gives 1.
     */
    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** The whole state view, to add to a layout. */
    public View getView() {
        return rootView;
    }

    /** The same view as getView(). */
    public View getRootView() {
        return rootView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getContentText() {
        return contentText;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public TextView getActionButton() {
        return actionButton;
    }

    /** The action button, as a plain view. */
    public View getActionView() {
        return actionButton;
    }
}
