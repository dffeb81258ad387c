/*
 * Option row holding a check button and an HTML content view, clickable as one unit. Because
 * onInterceptTouchEvent always returns true, touches never reach the children, and the row's own
 * OptionClickListener handles clicks. setEnabled decides whether that listener is installed. Only
 * the click path tells checkStateListener about changes. setChecked, checkItem and
 * bindOptionWithState update the button and call the onCheckChanged hook, but never the listener.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.obdera.talvivel.exam.entity.Option;
import com.obdera.talvivel.exam.utils.ExamDataCallback;
import com.talrivel.talvivel.R;

/**
 * 选项的容器,包含按钮及文字，会自动为每个选项按钮选择不同的背景
 */

public class OptionItem extends LinearLayout implements ExamDataCallback {
    /**
     * Package-visible so OptionClickListener and ToggleCheckRunnable can toggle and read it.
     */
    OptionItemButton optionButton;
    private CommonContentView contentView;

    public OptionItem(Context context) {
        super(context);
        initView();
    }

    public OptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.exam_view_question_option, this);
        optionButton = (OptionItemButton) findViewById(R.id.option_button);
        contentView = (CommonContentView) findViewById(R.id.option_value);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.common_btn_half_trans_selector);
        // Raw pixels, not density-scaled.
        setPadding(5, 5, 5, 5);
        // Runs the overridden setEnabled, which installs the click listener; it has to follow the
        // findViewById calls because it uses optionButton and contentView.
        setEnabled(true);
        contentView.setTextColorRes(R.color.do_ques_black_2, Color.WHITE);
        int contentTextViewPadding = getResources().getDimensionPixelOffset(R.dimen.common_content_textview_padding);
        // Vertical padding is half the horizontal, so a 16 px dimension gives 16, 8, 16, 8.
        contentView.setPadding(contentTextViewPadding, contentTextViewPadding / 2, contentTextViewPadding, contentTextViewPadding / 2);
    }
    public void setContentTextSize(int size) {
        contentView.setTextSize(size);
    }
    public CommonContentView getContentView() {
        return contentView;
    }

    /**
     * 根据当前情况绑定一个新的选项
     */
    public void bindOption(Option option, String optionType) {
        optionButton.bindOption(option.getValue(), optionType);
        contentView.setHtml(option.getOption());
    }

    public String getOptionButtonText() {
        return optionButton.getText().toString();
    }


    /**
     * 根据选项当前的状态绑定一个新的选项
     *
     * @param questionData 选项数据
     * @param optionType   选项类型
     * @param isChecked    是否选中
     * @param isRight      答案是否正确
     */
    public void bindOptionWithState(Option questionData, String optionType, boolean isChecked, boolean isRight) {
        optionButton.bindOptionWithState(questionData.getValue(), optionType, isChecked, isRight);
        contentView.setHtml(questionData.getOption());

        // Only a checked state calls the hook; an unchecked bind leaves it alone.
        if (isChecked) {
            onCheckChanged(true);
        }
    }

    public void checkItem() {
        optionButton.setChecked(true);
        onCheckChanged(isChecked());
    }

    public boolean isChecked() {
        return optionButton.isChecked();
    }

    public final void setChecked(boolean checked) {
        optionButton.setChecked(checked);
        onCheckChanged(checked);
    }

    /**
     * Hook run after programmatic and click-driven check changes; it is empty here, so subclasses
     * in this package can override it.
     */
    void onCheckChanged(boolean checked) {
        // do nothing
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        optionButton.setEnabled(enabled);
        if (enabled) {
            // A new listener object is made on each enable call.
            setOnClickListener(new OptionClickListener(this));
        } else {
            // Both the row and the content view lose their listeners, so a disabled row ignores
            // taps.
            setOnClickListener(null);
            contentView.setOnClickListener(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 子 view 的事件一律拦截
        return true;
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener listener) {
        checkStateListener = listener;
    }

    /**
     * Set by MultiOptionPanel and called by ToggleCheckRunnable after a click.
     */
    protected OnCheckStateChangeListener checkStateListener;

    public interface OnCheckStateChangeListener {
        void onCheckStateChanged(boolean isChecked);
    }
}
