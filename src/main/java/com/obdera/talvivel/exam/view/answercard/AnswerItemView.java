/*
 * Shows one answer-card cell, a question number with a mark icon, styled by the state of its
 * model. setItem writes the number label, then picks the styling by model type: a StatusItemModel
 * is styled by its status field and a ChoiceItemModel by its choice code, read through
 * AnswerStateUtils. setItemFromCard gets the model from an AnswerCardAdapter by index and then
 * does the same. The nested model classes hold the question reference, the marked flag and the
 * state value.
 */
package com.obdera.talvivel.exam.view.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.talvivel.exam.entity.QuestionArray;
import com.obdera.talvivel.exam.utils.AnswerStateUtils;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.talrivel.talvivel.R;

/**
 * 答题卡独立题目的View
 *
 */
public class AnswerItemView extends LinearLayout {

    private TextView tvAnswerCardNum;
    private ImageView ivIconMark;
    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available here, and before init(), which uses this value.
     */
    private final int minHeight = DisplayUtils.dpToPx(getContext(), 30);

    public AnswerItemView(Context context) {
        super(context);
        init(context);
    }

    public AnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 填充布局
        LayoutInflater.from(context).inflate(R.layout.exam_answer_card_item, this);
        setMinimumHeight(minHeight);
        tvAnswerCardNum = (TextView) findViewById(R.id.tv_answer_card_num);
        ivIconMark = (ImageView) findViewById(R.id.iv_icon_mark);
    }

    private void showErrorStyle() {
        tvAnswerCardNum.setBackgroundResource(R.drawable.answer_card_error_bg);
        tvAnswerCardNum.setTextColor(getResources().getColor(R.color.color_ffffff));
    }

    /**
     * 设置索引文字
     * @param answerItem
     */
    private void setAnswerItemIndex(ItemModel answerItem) {

        QuestionArray questionArray = answerItem.getQuestionArray();
        // The label is the question index, with the child index in angle brackets when it is
        // positive. For example question 3, child 2 gives "3<2>" at 10sp, while a plain question
        // gives "3" at 14sp.
        String  answerItemText =questionArray.getQuestionIndex()+"";
        if(questionArray.getChildIndex()>0){
            answerItemText+="<"+questionArray.getChildIndex()+">";
            tvAnswerCardNum.setTextSize(10);
        }else{
            tvAnswerCardNum.setTextSize(14);
        }
        tvAnswerCardNum.setText(answerItemText);
    }

    public void setItemFromCard(AnswerCardAdapter adapter, int index) {
        ItemModel answerItem = adapter.getAnswerItem(index);
        setItem(answerItem);
    }

    public void setItem(ItemModel answerItem) {

        setAnswerItemIndex(answerItem);

        // Any model that is not a StatusItemModel is cast to ChoiceItemModel, so callers must pass
        // one of these two subclasses.
        if (answerItem instanceof StatusItemModel) {
            applyStatus((StatusItemModel) answerItem);
        } else {
            applyChoice((ChoiceItemModel) answerItem);

        }

    }

    private void applyStatus(StatusItemModel answerItem) {

        if (answerItem == null) {
            return;
        }
        resetStyle();    //todo 先没样式操作
        if (answerItem.isMarked()) {
            ivIconMark.setVisibility(View.VISIBLE);
        } else {
            ivIconMark.setVisibility(View.GONE);
        }
        // Status 1 gets the done style, and 0 and -1 share the not-done style. Any other value
        // leaves the earlier background and colour as they were.
        if (answerItem.status == 1) {
            tvAnswerCardNum.setBackgroundResource(R.drawable.have_done_bg);
            tvAnswerCardNum.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else if (answerItem.status == 0) {
            tvAnswerCardNum.setBackgroundResource(R.drawable.not_done_bg);
            tvAnswerCardNum.setTextColor(getResources().getColor(R.color.color_8d96a3));
        } else if(answerItem.status == -1){
            tvAnswerCardNum.setBackgroundResource(R.drawable.not_done_bg);
            tvAnswerCardNum.setTextColor(getResources().getColor(R.color.color_8d96a3));
        }

    }

    private void applyChoice(ChoiceItemModel answerItem) {
        if (answerItem == null) {
            return;
        }
        if (answerItem.isMarked()) {
            ivIconMark.setVisibility(View.VISIBLE);
        } else {
            ivIconMark.setVisibility(View.GONE);
        }
        int choice = answerItem.getChoice();
        // The checks run in order and the first match wins, so a code that is both right and done
        // gets the correct style.
        if (AnswerStateUtils.isRight(choice)) {
            showCorrect(); //做对，显示对的样式
        } else if (AnswerStateUtils.isWrong(choice)||AnswerStateUtils.isMissed(choice))
        {
            showErrorStyle();  //显示错误样式
        } else if (AnswerStateUtils.isDone(choice)) {
            tvAnswerCardNum.setBackgroundResource(R.drawable.have_done_bg);
            tvAnswerCardNum.setTextColor(getResources().getColor(R.color.option_text_blue));
        } else if (AnswerStateUtils.isUndo(choice)||AnswerStateUtils.isUnanswered(choice))
        {
            tvAnswerCardNum.setBackgroundResource(R.drawable.not_done_bg);
            tvAnswerCardNum.setTextColor(getResources().getColor(R.color.color_8d96a3));
            // Returns early for undone or unanswered questions, so only the styles above reach
            // resetMark.
            return;
        }
        resetMark(); //todo　先空操作
    }

    private void showCorrect() {
        tvAnswerCardNum.setBackgroundResource(R.drawable.answer_card_correct_bg);
        tvAnswerCardNum.setTextColor(getResources().getColor(R.color.color_ffffff));
    }

    private void resetStyle() {
    }

    private void resetMark() {
    }

    /**
     * 答题卡按钮的model
     */
    public static class ItemModel {

        /**
         * Drives the visibility of the mark icon in both apply methods.
         */
        private boolean marked;
        private QuestionArray questionArray;

        public ItemModel(QuestionArray questionArray) {
            this.questionArray = questionArray;
        }

        public QuestionArray getQuestionArray() {
            return questionArray;
        }


        public boolean isMarked() {
            return marked;

        }
    }
    public static class StatusItemModel  extends ItemModel{

        /**
         * applyStatus recognises the values 1, 0 and -1.
         */
        private int status;

        public StatusItemModel(QuestionArray questionArray) {
            super(questionArray);

        }
        public void setStatus(int status) {
            this.status = status;
        }

    }


    public static class ChoiceItemModel extends ItemModel {

        /**
         * A state code read only through the AnswerStateUtils checks in applyChoice.
         */
        private int choice;

        public ChoiceItemModel(QuestionArray questionArray) {
            super(questionArray);
        }

        public void setChoice(int choice) {
            this.choice = choice;
        }

        public int getChoice() {
            return choice;
        }
    }
}
