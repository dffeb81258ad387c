/*
 * Binds one numbered answer-card cell per question and styles it from the exam mode stored in
 * Preference and the question's done, right and mark flags. bindItem looks up the cell's views
 * into shared fields, attaches a click listener that reports the position, then lets applyStyle
 * choose practice or review styling. The style helpers read those fields, so they only refer to
 * the right cell while bindItem is running for it.
 */
package app.exam.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;

import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.talrivel.talvivel.R;

import java.lang.ref.WeakReference;

public class AnswerCardAdapter extends BaseRecyclerAdapter<NewExamQuesShowBean> {
    /**
     * These three view fields are reassigned on every bind and hold the views of whichever cell
     * was bound most recently.
     */
    private TextView numberText;
    private RelativeLayout cardLayout;
    private ImageView markIcon;
    /**
     * Re-read from Preference on each bind, so a mode change shows on the next refresh.
     */
    private int mode;

    public AnswerCardAdapter(WeakReference<Context> cx) {
        super(cx.get());
        this.context = cx.get();
    }

    private void showCorrectStyle() {
        numberText.setBackgroundResource(R.drawable.answer_card_correct_bg);
        numberText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
    }

    private void showWrongStyle() {
        numberText.setBackgroundResource(R.drawable.answer_card_error_bg);
        numberText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
    }

    /**
     * Review styling: a marked question shows the mark icon, an answered one gets the correct or
     * wrong background according to isRight, and an unanswered one keeps the grey not-done look.
     */
    private void applyReviewStyle(NewExamQuesShowBean quesShowBean) {
        if (quesShowBean == null) return;
        if (quesShowBean.isMark()) {
            markIcon.setVisibility(View.VISIBLE);
        } else {
            markIcon.setVisibility(View.GONE);
        }
        if (quesShowBean.isDone() && quesShowBean.isRight()) {
            showCorrectStyle();
        } else if (quesShowBean.isDone() && !quesShowBean.isRight()) {
            showWrongStyle();
        } else {
            numberText.setBackgroundResource(R.drawable.not_done_bg);
            numberText.setTextColor(context.getResources().getColor(R.color.color_8d96a3));
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        // Returns early if the items are empty, so nothing is bound.
        if (ListUtils.isEmpty(items)) return;
        final NewExamQuesShowBean quesShowBean = items.get(position);
        numberText = (TextView) holder.getView(R.id.tv_answer_card_num);
        markIcon = (ImageView) holder.getView(R.id.iv_icon_mark);
        cardLayout = (RelativeLayout) holder.getView(R.id.rl_answer_card);
        cardLayout.setOnClickListener(new AnswerCardClickListener(this, position));
        // Card labels are 1-based, so position 0 shows "1".
        numberText.setText(String.valueOf(position + 1));
        mode = Preference.getInstance().readExamMode();
        applyStyle(mode, quesShowBean);
    }

    private void applyStyle(int mode, NewExamQuesShowBean quesShowBean) {
        // Mode 1 only shows whether an answer was given; every other mode value falls through to
        // review styling, which also shows right or wrong.
        if (mode == 1) {
            applyPracticeStyle(quesShowBean);
        } else {
            applyReviewStyle(quesShowBean);
        }
    }

    private void applyPracticeStyle(NewExamQuesShowBean quesShowBean) {
        if (quesShowBean == null) return;
        if (quesShowBean.isMark()) {
            markIcon.setVisibility(View.VISIBLE);
        } else {
            markIcon.setVisibility(View.GONE);
        }
        if (quesShowBean.isDone()) {
            numberText.setBackgroundResource(R.drawable.have_done_bg);
            numberText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        } else {
            numberText.setBackgroundResource(R.drawable.not_done_bg);
            numberText.setTextColor(context.getResources().getColor(R.color.color_8d96a3));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_exam_answer_card_item;
    }
}
