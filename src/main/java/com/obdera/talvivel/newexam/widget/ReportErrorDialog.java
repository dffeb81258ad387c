/*
 * Builds a full-width popup in code: one tappable row per error type, a three-line text box and a
 * submit button. Tapping a type row toggles it in chosenTypes and colors it blue or gray. Submit
 * passes buildContent of those types and the box's text to the ReportErrorCallback. The sheet
 * takes focus so the box can get the keyboard, and the window resizes around the keyboard. Submit
 * does not close the sheet, and the caller dims the activity behind it through setWindowAlpha.
 */
package com.obdera.talvivel.newexam.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 纠错 sheet: the server's error types as choices that toggle, a text box, and a submit button.
 * Submit hands the chosen types and the typed text to the ReportErrorCallback as one text
 * ("type1,type2：text"); it is empty when nothing was chosen or typed.
 */
public class ReportErrorDialog extends PopupWindow {

    public interface ReportErrorCallback {
        void onSubmit(String errorContent);
    }

    private final Context context;
    /**
     * Chosen types in the order they were tapped; untapping removes them, so the joined text
     * follows tap order, not the order of the list.
     */
    private final List<String> chosenTypes = new ArrayList<>();
    private final EditText contentInput;
    private ReportErrorCallback callback;

    public ReportErrorDialog(Context context, List<String> errorTypes) {
        super(context);
        this.context = context;
        // 12dp truncated to pixels, used for the sheet padding and for the submit button; at
        // density 2.0 it is 24px.
        int padding = dp(12);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        // A null list gives no type rows, and submit then sends only the typed text.
        if (errorTypes != null) {
            for (String type : errorTypes) {
                layout.addView(typeView(type));
            }
        }

        contentInput = new EditText(context);
        contentInput.setMinLines(3);
        contentInput.setGravity(Gravity.TOP | Gravity.START);
        contentInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layout.addView(contentInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView submitButton = new TextView(context);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submitButton.setTextColor(Color.WHITE);
        submitButton.setBackgroundColor(Color.rgb(0x2f, 0x80, 0xed));
        submitButton.setPadding(padding, padding, padding, padding);
        submitButton.setText("提交");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Read at click time, so the text box and the chosen types are taken as they
                    // stand at that moment; with no callback the click does nothing.
                    callback.onSubmit(buildContent(chosenTypes, contentInput.getText().toString()));
                }
            }
        });
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        submitParams.topMargin = padding;
        layout.addView(submitButton, submitParams);

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private TextView typeView(final String type) {
        final TextView view = new TextView(context);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.DKGRAY);
        view.setText(type);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns whether the type was already chosen, so one tap chooses a type
                // and the next tap unchooses it.
                if (chosenTypes.remove(type)) {
                    view.setTextColor(Color.DKGRAY);
                } else {
                    chosenTypes.add(type);
                    view.setTextColor(Color.rgb(0x2f, 0x80, 0xed));
                }
            }
        });
        return view;
    }

    /**
     * The report text: the chosen types joined by commas, then the typed text after a colon.
     */
    static String buildContent(List<String> types, String text) {
        // Null text counts as empty and whitespace is trimmed, so a box holding only spaces adds
        // nothing.
        String typed = text == null ? "" : text.trim();
        String joined = TextUtils.join(",", types);
        if (joined.length() == 0) {
            return typed;
        }
        // Example: types [A, B] with text " note " give "A,B：note" (the colon is full-width); [A]
        // with blank text gives "A"; no types with blank text give "".
        return typed.length() == 0 ? joined : joined + "：" + typed;
    }

    public void setCallback(ReportErrorCallback callback) {
        this.callback = callback;
    }

    /** Sets the opacity of the activity's window behind the sheet. */
    public void setWindowAlpha(Activity activity, float alpha) {
        // Without an activity or its window this does nothing. Nothing in this class sets the
        // alpha back when the sheet closes, so the caller has to call this again with 1f.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** The same as setWindowAlpha. */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        setWindowAlpha(activity, alpha);
    }
}
