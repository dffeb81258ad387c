/*
 * Read-only view of a question: child 0 is the content view and each later child shows one option
 * as "value.option". bindQuestion reuses the option views already added, shows or hides them to
 * match the new option count and appends more when needed, so one view can be rebound to different
 * questions. Touches are intercepted here and never reach the children.
 */
package com.obdera.talvivel.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.entity.Option;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.widget.CommonContentView;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 此题目并没有答案解析
 */
public class SimpleQuesView extends LinearLayout {
    private static final String TAG = "SimpleQuesView";
    private List<Option> options = new ArrayList<Option>();
    private CommonContentView contentView;
    private int padding;
    private Context context;

    public SimpleQuesView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SimpleQuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        padding = getResources().getDimensionPixelOffset(R.dimen.common_content_small_padding);
        setOrientation(LinearLayout.VERTICAL);
        setEnabled(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every touch to this view's own onTouchEvent, so the option views
        // are not clickable.
        return true;
    }

    /**
     * 加载数据.已加载过同一题目时不再重复加载.
     */
    public void bindQuestion(Question question) {
        if (question == null) return;

        // Rebinding is skipped when the view's tag, expected to be a String, equals the question
        // id.
        String tag = (String) this.getTag();
        if (StringUtils.isNotEmpty(tag) && tag.equals(question.getId())) {
            Logger.debug(TAG, "loadData:  has already init quesId = " + question.getId());
            return;
        }
        // The content view is created once and stays at child index 0.
        if (contentView == null) {
            contentView = new CommonContentView(context);
            contentView.setPadding(padding, padding, padding, padding);
            addView(contentView);
        }
        contentView.setHtml(question.getContent());

        List<Option> questionOptions = question.getOptions();
        // The cast assumes getOptions returns an ArrayList; the sort reorders the question's own
        // list in place.
        List<Option> options = (ArrayList<Option>) questionOptions;
        //不论是否变化都刷新好了.
        Collections.sort(options, new OptionSequenceComparator(this));


        // Once the content view exists, every child after index 0 is an option view, so
        // preOptionCount - 1 views are already built.
        int preOptionCount = getChildCount();
        // Only the content view exists, so one view is created per option; value "A" and option
        // "2" show "A.2".
        if (preOptionCount == 1) {
            // 之前没有选项
            for (Option op : options) {
                CommonContentView optionView = new CommonContentView(context);
                optionView.setHtml(op.getValue() + "."
                        + op.getOption());
                optionView.setPadding(padding, 0, padding, 0);
                addView(optionView);
            }
        } else if (options.size() > 0) {
            // 之前有选项
            int currOptionCount = preOptionCount - 1;
            // Same count: every existing view is rebound and made visible again in case an earlier
            // bind hid it.
            if (currOptionCount == options.size()) {
                for (int i = 1; i < preOptionCount; i++) {
                    Option op = options.get(i - 1);
                    CommonContentView optionView_before = (CommonContentView) getChildAt(i);
                    optionView_before.setVisibility(VISIBLE);
                    optionView_before.setHtml(op.getValue() + "."
                            + op.getOption());

                }
            } else if (currOptionCount > options.size()) { // 显示更小
                // More views than options: with 4 option views and 2 options, children 1 and 2 are
                // rebound and children 3 and 4 are hidden.
                for (int i = 1; i < preOptionCount; i++) {
                    if (i - 1 < options.size()) {
                        Option op = options.get(i - 1);
                        CommonContentView optionView_before = (CommonContentView) getChildAt(i);
                        optionView_before.setVisibility(VISIBLE);
                        optionView_before.setHtml(op.getValue() + "."
                                + op.getOption());
                    } else {
                        View childAt = getChildAt(i);
                        childAt.setVisibility(GONE);
                    }

                }
            } else { // 显示更大
                // Fewer views than options: the view at index i + 1 is reused while one exists,
                // otherwise a new one is appended; with 2 views and 3 options, children 1 and 2
                // are rebound and one view is added.
                for (int i = 0; i < options.size(); i++) {
                    Option op = options.get(i);
                    CommonContentView optionView = null;
                    if (i + 1 < preOptionCount) {
                        optionView = (CommonContentView) getChildAt(i + 1);
                        optionView.setVisibility(VISIBLE);
                    } else {
                        optionView = new CommonContentView(context);
                        optionView.setPadding(padding, 0, padding, 0);
                        addView(optionView);
                    }

                    optionView.setHtml(op.getValue() + "."
                            + op.getOption());


                }

            }

        } else {
            // No options: every option view is hidden but kept for later binds.
            if (preOptionCount > 1) {
                for (int i = 1; i < preOptionCount; i++) {
                    View childAt = getChildAt(i);
                    childAt.setVisibility(GONE);
                }
            }
        }


    }
}
