/*
 * Letter button for an option that picks its background and text color from the question type and
 * answer state. bindOption and bindOptionWithState store the type string and redraw through
 * updateBackground. The answered, isWrong and showResult flags choose between the plain selector
 * and a right or wrong result drawable. setChecked and toggle then recolor only the text: white
 * when checked and the main color otherwise. The button is neither clickable nor focusable, so
 * taps are handled by the enclosing row.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.exam.utils.ExamDataCallback;
import com.obdera.talvivel.exam.utils.ExamRecordUtils;
import com.just.agentweb.R;

/**
 * 选项的按钮本身，也会在显示结果时为自己选择不同的背景
 */
public class OptionItemButton extends CheckedTextView implements ExamDataCallback {
    /**
     * These three flags are set only by bindOptionWithState, and together they pick the result
     * drawable.
     */
    private boolean showResult = false;
    private boolean isWrong = false;
    private boolean answered = false;
    private String optionType;

    public OptionItemButton(Context context) {
        super(context);
        initStyle();
    }

    public OptionItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    private void initStyle() {
        setGravity(Gravity.CENTER);
        // setTextAlignment exists from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextAlignment(TEXT_ALIGNMENT_CENTER);
        }
        setPadding(0, 0, 0, 10);
        setFocusable(false);
        // Not clickable or focusable, so the parent row receives the tap.
        setClickable(false);
    }

    private void updateBackground() {
        // optionType must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException. Single-choice and judge types share the single drawables; every
        // other type uses the multi ones.
        if (ExamRecordUtils.isSingleChoiceType(Integer.parseInt(optionType)) || ExamRecordUtils.isJudgeType(Integer.parseInt(optionType))) {
            // Result drawables are used only when both flags are true; otherwise the normal
            // selector applies.
            if (answered && showResult) {
                setTextColor(DisplayUtils.getThemeColor(getContext(), R.color.white));
                if (isWrong) {
                    setBackgroundResource(com.talrivel.talvivel.R.drawable.bg_ques_option_single_wrong);
                } else {
                    setBackgroundResource(com.talrivel.talvivel.R.drawable.bg_ques_option_single_right);
                }
            } else {
                setTextColor(DisplayUtils.getThemeColor(getContext(), com.talrivel.talvivel.R.color.color_option_text));
                setBackgroundResource(com.talrivel.talvivel.R.drawable.selector_question_option_single);
            }

        } else {
            if (answered && showResult) {
                setTextColor(DisplayUtils.getThemeColor(getContext(), R.color.white));
                if (isWrong) {
                    setBackgroundResource(com.talrivel.talvivel.R.drawable.bg_ques_option_muli_wrong);
                } else {
                    setBackgroundResource(com.talrivel.talvivel.R.drawable.bg_ques_option_muli_right);
                }
            } else {
                setTextColor(DisplayUtils.getThemeColor(getContext(), com.talrivel.talvivel.R.color.color_option_text));
                setBackgroundResource(com.talrivel.talvivel.R.drawable.selector_question_option_muli);
            }
        }
    }

    private void setOptionText(String option) {
        setText(option);
    }

    /**
     * 根据当前情况绑定一个新的选项
     */
    public void bindOption(String option, String optionType) {
        this.optionType = optionType;
        // The background is set before the text; the answer flags keep whatever values they
        // already had.
        updateBackground();
        setOptionText(option);
    }

    /**
     * 根据选项当前的状态绑定一个新的选项
     *
     * @param option     选项值  （如：A，B，C，D）
     * @param optionType 选项类型（单选or多选）
     * @param isChecked  是否选中
     * @param isRight    答案是否正确
     */
    public void bindOptionWithState(String option, String optionType, boolean isChecked, boolean isRight) {
        this.optionType = optionType;
        this.answered = true;
        this.isWrong = isRight;
        this.showResult = isChecked;
        // Disabled so the shown result cannot be changed, then redrawn with answered set; the
        // result drawable appears only when isChecked is true.
        setEnabled(false);
        updateBackground();
        setOptionText(option);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateTextColor(checked);
    }

    @Override
    public void toggle() {
        super.toggle();
        boolean checked = isChecked();
        updateTextColor(checked);
    }

    /**
     * Overrides the text color chosen by updateBackground whenever the check state changes.
     */
    private void updateTextColor(boolean checked) {
        if (checked) {
            setTextColor(DisplayUtils.getThemeColor(getContext(), R.color.white));
        } else {
            setTextColor(DisplayUtils.getThemeColor(getContext(), com.talrivel.talvivel.R.color.main_color));
        }
    }
}
