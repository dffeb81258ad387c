/*
 * Fills the top summary of the answer card from an ExamResultBean. It sets the percentage ring and
 * the time, score and rate texts on ScoreView, the right, wrong and unanswered counts, and the
 * total score text. The child views come from an inflated layout that initViews looks up once in
 * each constructor.
 */
package com.obdera.talvivel.exam.view.answercard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.talvivel.exam.entity.ExamResultBean;
import com.obdera.talvivel.exam.utils.TimeFormatter;
import com.talrivel.talvivel.R;

/**
 * 考试结果详情View
 */
public class AnswerCardExamResultView extends LinearLayout  {

    private ScoreView scoreView;
    private TextView rightNumView;
    private TextView wrongNumView;
    private TextView undoNumView;
    private TextView totalScoreView;

    public AnswerCardExamResultView(Context context) {
        super(context);
        initViews(context);
    }

    public AnswerCardExamResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated layout as children of this LinearLayout,
        // so the returned view can be searched for the children.
        View resultView = LayoutInflater.from(context).inflate(R.layout.exam_view_answercard_top_desc, this);

        scoreView = resultView.findViewById(R.id.score_view);
        rightNumView = resultView.findViewById(R.id.tv_right_num);
        wrongNumView = resultView.findViewById(R.id.tv_wrong_num);
        undoNumView = resultView.findViewById(R.id.tv_undo_num);
        totalScoreView = resultView.findViewById(R.id.tv_total_score);
    }

    public void showResult(ExamResultBean bean) {
        if (bean == null) {
            return;
        }

        int rightRate = 0;
        float score = bean.getExamScore();
        String strTotalScore = bean.getTotalScore();
        if (!TextUtils.isEmpty(strTotalScore)) {
            // 去掉总分中的".0"
            if (strTotalScore.contains(".")) {
                // Strips a fractional part made only of zeros, so "100.0" becomes "100", while
                // "99.5" keeps its decimals.
                strTotalScore = strTotalScore.replaceAll("\\.0+$", "");
            }
            float totalScore = Float.parseFloat(strTotalScore);
            // Score as a rounded percentage of the total, for example 75 of 120 gives round(62.5)
            // = 63. An empty total leaves the rate at 0.
            rightRate = Math.round(score * 100f / totalScore);
        }
        scoreView.setPercent(rightRate);

        String timeDesc = TimeFormatter.formatDuration(bean.getSpendTimeSecond());
        // Truncates the score for display, so 87.5 shows as "87".
        String scoreDesc = String.valueOf(Float.valueOf(bean.getExamScore()).intValue());
        String scoreRateDesc = getContext().getString(R.string.exam_result_text_score_rate,rightRate);
        scoreView.setScoreTexts(timeDesc, scoreDesc, scoreRateDesc);

        rightNumView.setText(String.valueOf(bean.getRightAnswerCount()));
        wrongNumView.setText(String.valueOf(bean.getWrongAnswerCount()));
        // Unanswered means total questions minus answered ones, for example 50 - 46 = 4.
        undoNumView.setText(String.valueOf(bean.getTotalQuesCount()- bean.getDoneQuesCount()));
        // Shows the total as the bean gives it, without the ".0" stripping done above.
        totalScoreView.setText(bean.getTotalScore());

    }

    /**
     * Hides or shows only the score ring. The count and total views stay visible either way.
     */
    public void setIsShowTopDesc(boolean isShow) {
        if (isShow) {
            scoreView.setVisibility(VISIBLE);
        } else {
            scoreView.setVisibility(GONE);
        }

    }
}
