/*
 * Header strip for the current question. It inflates a layout with collect and FAQ icons, a type
 * label, current and total index texts, and an action text. Taps on the icons and the action text
 * go through small listener classes to one CurrentQuestionBarCallback. The listeners read the
 * callback at click time, so it can be set after construction; until then, taps are ignored. The
 * collected state lives in the collect icon's tag: setCollected writes it and isCollected reads
 * it.
 */
package com.obdera.talvivel.exam.view.bar;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.talvivel.exam.entity.Question;
import com.talrivel.talvivel.R;

public class CurrentQuestionBar extends RelativeLayout {
    /**
     * Package-private so the listener classes read it at each click.
     */
    CurrentQuestionBarCallback callback;
    private ImageView collectButton;
    private ImageView faqButton;
    private TextView typeText;
    private LinearLayout indexWrapper;
    private TextView currentIndexText;
    private TextView totalCountText;
    private TextView actionText;

    public CurrentQuestionBar(Context context) {
        super(context);
        initView(context);
        bindListeners();
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this bar, so
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.exam_view_current_question_bar, this, true);
        collectButton = (ImageView) findViewById(R.id.iv_collect);
        faqButton = (ImageView) findViewById(R.id.iv_ask);
        typeText = (TextView) findViewById(R.id.tv_question_type);
        indexWrapper = (LinearLayout) findViewById(R.id.ll_question_index);
        currentIndexText = (TextView) findViewById(R.id.tv_tv_currentIndex);
        totalCountText = (TextView) findViewById(R.id.tv_totalQuesCount);
        actionText = (TextView) findViewById(R.id.tv_action);
    }

    /**
     * Requires initView to have run, since the listeners attach to the views found there; every
     * constructor keeps that order.
     */
    private void bindListeners() {
        collectButton.setOnClickListener(new CollectClickListener(this));
        faqButton.setOnClickListener(new FaqClickListener(this));
        actionText.setOnClickListener(new ActionClickListener(this));

    }

    public String getCurrentQuesIndex() {
        return currentIndexText.getText().toString();
    }

    public String getCurrentQuesType() {
        return typeText.getText().toString();
    }

    public String getTotalQuesCount() {
        return totalCountText.getText().toString();
    }


    public void setCanSupportCollect(boolean canSupport) {
        if (canSupport) {
            collectButton.setVisibility(VISIBLE);
        } else {
            collectButton.setVisibility(GONE);
        }
    }

    public void setCanSupportFaq(boolean canSupport) {
        if (canSupport) {
            faqButton.setVisibility(VISIBLE);
        } else {
            faqButton.setVisibility(GONE);
        }
    }

    /**
     * 显示为已收藏
     */
    public void setCollect(Question question) {
        // Changes only the icon. The question is not read and the tag is untouched, so isCollected
        // keeps its previous answer.
        collectButton.setImageResource(R.drawable.doques_btn_collected);
    }

    /**
     * 显示用户收藏,或者取消收藏
     *
     * @param isCollected 是否收藏
     */
    public void setCollected(boolean isCollected) {
        if (isCollected) {
            collectButton.setImageResource(R.drawable.doques_btn_collected);
        } else {
            collectButton.setImageResource(R.drawable.doques_btn_collect);
        }
        //记录是否被选择
        collectButton.setTag(isCollected);
    }

    public void setCurrentQuestionBarCallback(CurrentQuestionBarCallback callback) {
        this.callback = callback;
    }

    /**
     * 是否是翻看错题
     *
     * @param isErrorStoreSolutionMode isErrorStoreSolutionMode
     */
    public void setErrorStoreSolutionMode(boolean isErrorStoreSolutionMode) {
        collectButton.setVisibility(GONE);
        faqButton.setVisibility(GONE);
        indexWrapper.setVisibility(GONE);

        actionText.setVisibility(VISIBLE);
        if (isErrorStoreSolutionMode) {
            actionText.setText("删除错题");
            actionText.setTextColor(ResourcesCompat.getColor(this.getResources(), R.color.error_store_simple_bar_delete, getContext().getTheme()));
        } else {
            actionText.setText("取消收藏");
            actionText.setTextColor(ResourcesCompat.getColor(this.getResources(), R.color.main_color, getContext().getTheme()));
        }
    }

    /**
     * 对actionText文字设置
     *
     * @param msg 文字
     */
    public void setTvActionText(String msg) {
        actionText.setText(msg);
    }

    /**
     * 设置ActionText是否显示
     *
     * @param isShow 是否显示
     */
    public void setTvActionVisibility(boolean isShow) {
        if (isShow && actionText.getVisibility() == GONE) {
            actionText.setVisibility(VISIBLE);
        } else if (!isShow && actionText.getVisibility() == VISIBLE) {
            actionText.setVisibility(GONE);
        }
    }

    /**
     * One method per tappable element, each called by its own listener class.
     */
    public interface CurrentQuestionBarCallback {

        void onFaqClick();

        void onCollectClick();

        void onActionClick();
    }

    public CurrentQuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindListeners();
    }

    public CurrentQuestionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindListeners();
    }

    /**
     * The numbers are stored as decimal text. For example, ("single", 3, 20) makes
     * getCurrentQuesIndex return "3" and getTotalQuesCount return "20".
     */
    public void setQuestionInfo(String type, int currentIndex, int totalQuesCount) {
        typeText.setText(type);
        currentIndexText.setText(String.valueOf(currentIndex));
        totalCountText.setText(String.valueOf(totalQuesCount));
    }

    /**
     * Returns false before any setCollected call, when the tag is null; otherwise it unboxes the
     * stored Boolean.
     */
    public boolean isCollected() {
        return collectButton.getTag() == null ? false : (boolean) collectButton.getTag();
    }
}
