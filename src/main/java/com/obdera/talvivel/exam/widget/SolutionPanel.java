/*
 * Shows the result block under a question: the correct answer, the user's answer and the written
 * analysis. The constructor inflates the layout into this view and colors the fixed parts.
 * bindQuestion fills all three from a Question and then applies the large text size, overriding
 * any size set before.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.entity.Option;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.exam.utils.ExamDataCallback;
import com.talrivel.talvivel.R;

import java.util.List;

import app.theme.ThemeColor;

public class SolutionPanel extends LinearLayout implements ExamDataCallback {

    private CommonContentView rightAnswerView;
    private TextView userAnswerView;
    private CommonContentView solutionView;
    private LinearLayout answerContainer;
    /**
     * Set on each bindQuestion; true when the question has no options.
     */
    private boolean noOptions = false;

    public SolutionPanel(Context context) {
        super(context);
        initViews();

    }
    public void setTextSize(int textSizePx) {
        rightAnswerView.setTextSize(textSizePx);
        setTextSizeAndSpacing(userAnswerView, textSizePx);
        solutionView.setTextSize(textSizePx);
    }

    /**
     * Sets the size in raw pixels and adds extra line spacing derived from that size by
     * DisplayUtils.scaleToThirtyPercent, with a multiplier of 1.
     */
    private void setTextSizeAndSpacing(TextView tv, int textSize) {
        float sizePx = textSize;
        float lineSpacingRate = DisplayUtils.scaleToThirtyPercent(sizePx);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        tv.setLineSpacing(lineSpacingRate, 1.0f);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.exam_view_solution_panel, this, true);
        setOrientation(VERTICAL);
        // 正确答案
        rightAnswerView = (CommonContentView) findViewById(R.id.tv_rightanswer);
        rightAnswerView.setTextColorRes(R.color.do_ques_right_answer, Typeface.BOLD);
        // 用户答案
        userAnswerView = (TextView) findViewById(R.id.tv_useranswer);
        // 解析
        solutionView = (CommonContentView) findViewById(R.id.tv_answer_solution);
        solutionView.setTextColorRes(R.color.do_ques_black_2, -1);
        answerContainer = (LinearLayout) findViewById(R.id.ll_rightanswer_usreanswer);
    }

    public void bindQuestion(Question question) {
        String answer = question.getAnswer();
        String userAnswer = question.getUserAnswer();
        List<Option> optionList = question.getOptions();
        // Questions without options stack the two answer lines vertically, and the rest place them
        // side by side; getOptions must not return null.
        if (optionList.size() == 0) {
            noOptions = true;
            answerContainer.setOrientation(VERTICAL);
        } else {
            noOptions = false;
            answerContainer.setOrientation(HORIZONTAL);
        }
        // A literal string null is treated like an empty answer and replaced by a placeholder.
        if (!"null".equals(answer) && !StringUtils.isEmpty(answer)) {
            rightAnswerView.setHtmlContent("正确答案：" + answer, ThemeColor.pickColorHex());
        } else {
            rightAnswerView.setHtmlContent("正确答案：" + "暂无", ThemeColor.pickColorHex());
        }
        if (!"null".equals(userAnswer) && !StringUtils.isEmpty(userAnswer)) {
            userAnswerView.setVisibility(View.VISIBLE);
            // Without options, the user's answer is always shown in the right-answer color. With
            // options it is compared to the answer exactly, case and order included, so AB against
            // BA counts as wrong.
            if (!noOptions && !userAnswer.equals(answer)) {
                userAnswerView.setTextColor(getResources().getColor(R.color.do_ques_wrong_answer));
                // Html.fromHtml turns the answer's markup into styled text, and the concatenation
                // keeps only its plain characters.
                userAnswerView.setText("您的答案：" + Html.fromHtml("" + userAnswer));
            } else {
                userAnswerView.setTextColor(getResources().getColor(R.color.do_ques_right_answer));
                userAnswerView.setText("您的答案：" + Html.fromHtml("" + userAnswer));
            }
        } else {
            // With no user answer the line is hidden, though its text is still set.
            userAnswerView.setVisibility(View.GONE);
            userAnswerView.setText("您的答案：" + "无");
        }
        // A present analysis switches the color to bold do_ques_black_3, and nothing here resets
        // it for later binds.
        if (!"null".equals(question.getAnalysis()) && !StringUtils.isEmpty(question.getAnalysis())) {
            solutionView.setHtml(question.getAnalysis());
            solutionView.setTextColorRes(R.color.do_ques_black_3, Typeface.BOLD);
        } else {
            solutionView.setHtml("暂无");
        }
        applyTextSize(getContext());
    }

    private void applyTextSize(Context context) {
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_large);
        setTextSize(textSize);
    }
}
