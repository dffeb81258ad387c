/*
 * Base vertical panel that lays out one OptionItem per answer option and binds each item to the
 * correct answer and to the user's earlier choice. createPanel picks the subclass from the
 * question type. Subclasses react per item through the onBindItem hook and report choices through
 * optionListener. setOptions rebuilds all children on each call and ends by applying the large
 * text size.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.entity.Option;
import com.obdera.talvivel.exam.utils.ExamDataCallback;
import com.obdera.talvivel.exam.utils.ExamRecordUtils;
import com.talrivel.talvivel.R;

import java.util.ArrayList;

/**
 * 选择题选项面板
 */
public abstract class OptionPanel extends LinearLayout implements ExamDataCallback {
    /**
     * Set by the host; subclasses call it when the user picks an answer.
     */
    protected OptionPanelListener optionListener;
    private String panelKey;
    private ArrayList<OptionItem> optionItems;

    public OptionPanel(Context context) {
        super(context);
        setBackgroundResource(R.color.transparent);
    }

    /**
     * setOptions must have run first; before that optionItems is null and the loop throws
     * NullPointerException.
     */
    public void setTextSize(int textSizePx) {
        for (OptionItem item : optionItems) {
            item.setContentTextSize(textSizePx);
        }
    }

    public void setOptionPanelListener(
            OptionPanelListener optionPanelListener) {
        this.optionListener = optionPanelListener;
    }

    /**
     * Unrecognized types are logged and fall back to a single-choice panel, so the result is never
     * null.
     */
    public static OptionPanel createPanel(Context context, int optionType) {
        if (ExamRecordUtils.isSingleChoiceType(optionType)) {
            return new SinglePanel(context);
        }
        if (ExamRecordUtils.isMultiChoiceType(optionType)) {
            return new MultiOptionPanel(context);
        }
        if (ExamRecordUtils.isJudgeType(optionType)) {
            return new TrueOrFalsePanel(context);
        }
        Logger.log("OptionPanel", "optionType = " + optionType);
        return new SinglePanel(context);
    }

    /**
     * Never intercepts, so touches always reach the option items.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public void setOptions(ArrayList<Option> options, String rightOption,
                           String userOption, String optionAnalysis, boolean ifShowAnalysis) {
        setOrientation(VERTICAL);
        panelKey = rightOption;
        removeAllViews();
        optionItems = new ArrayList<>();
        // The first pass creates one item per option and calls onBindItem before any binding, so
        // subclass listeners are in place first; items and options share indexes.
        int i = 0;
        for (Option option : options) {
            OptionItem itemView = new OptionItem(getContext());
            onBindItem(itemView, i, ifShowAnalysis);

            if (optionItems == null) {
                optionItems = new ArrayList<>();
            }
            LayoutParams itemParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            itemParams.topMargin = 5;
            optionItems.add(itemView);
            addView(itemView, itemParams);
            i++;
        }
        i = 0;
        for (OptionItem itemView : optionItems) {
            Option option = options.get(i);
            boolean ifChecked = false;
            boolean ifRight = false;
            // Membership is a substring test: with userOption AC, options A and C are both marked
            // checked.
            if (!StringUtils.isEmpty(userOption)
                    && userOption.contains(option.getValue())) {
                if (!userOption.equals(optionAnalysis)) {
                    ifRight = true;
                }
                ifChecked = true;
            }
            // In analysis mode items are drawn with their checked/right state; otherwise they are
            // bound plainly and earlier choices are checked again.
            if (ifShowAnalysis) {
                itemView.bindOptionWithState(option, panelKey, ifChecked, ifRight);
            } else {
                itemView.bindOption(option, panelKey);
            }

            if (!ifShowAnalysis && ifChecked) {
                itemView.checkItem();
            }
            i++;
        }
        // Runs last, so any size set earlier is reset to text_large.
        applyTextSize(getContext());
    }

    private void applyTextSize(Context context) {
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_large);
        setTextSize(textSize);
    }

    /**
     * Empty hook, called once for each new item before that item is bound.
     */
    protected void onBindItem(OptionItem itemView, int position, boolean needAnalysis) {

    }

    public interface OptionPanelListener {
        void onOptionSelected(String userAnswer, boolean auto2Next);
    }


    public abstract String getOptionType();
}
