/*
 * Inflates a layout holding one scrollable TextView for a question's stem, then sets that
 * TextView's HTML content, pixel text size with matching line spacing, tag and click listener.
 * Every constructor inflates the layout and looks up the TextView first, so the setters find it in
 * place once construction ends.
 */
package com.obdera.talvivel.newexam.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.exam.utils.ExamDataCallback;
import com.talrivel.talvivel.R;

/**
 * 试题头部显示题干需要的自定义控件
 *
 */
public class NewCommonContentView extends LinearLayout implements
        ExamDataCallback {

    private TextView contentView;
    Context context;


    public NewCommonContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Sizes are raw pixels (COMPLEX_UNIT_PX), and 0 leaves the current size alone. The value
     * DisplayUtils.scaleToThirtyPercent derives from the size is added to each line's height, and
     * the multiplier of 1.0 keeps the normal line height.
     */
    public void setTextSize(int size) {
        if (size == 0) {
            return;
        }
        if (contentView != null) {
            float tempSize;
            float lineSpaceSize;
            tempSize = (float) size;
            lineSpaceSize = DisplayUtils.scaleToThirtyPercent(tempSize);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tempSize);
            contentView.setLineSpacing(lineSpaceSize, 1.0f);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The same listener is also given to the inner TextView, so taps on the scrolling text
        // reach it too. The null check covers calls made before initView has found the TextView.
        super.setOnClickListener(l);
        if (contentView != null)
            contentView.setOnClickListener(l);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void setTextContent(String content) {
        // Above API 23 the flag-taking Html.fromHtml with compact mode is used; older releases
        // only offer the one-argument form.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            contentView.setText(Html.fromHtml(
                    content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            contentView.setText(Html.fromHtml(content));
        }
    }

    public void setTextTagValue(String tag) {
        if (contentView != null)
            contentView.setTag(tag);
    }

    public NewCommonContentView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NewCommonContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater
                .from(context)
                .inflate(R.layout.exam_view_question_common_content, this, true);

        contentView = (TextView) findViewById(R.id.tv_question_content);
        // Lets the text scroll inside its own bounds when the stem is longer than the view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

}
