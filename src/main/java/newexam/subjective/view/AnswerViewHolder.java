/*
 * Shows the right answer, the user's answer and an easy-error option for a question row. bind
 * stores the question and applies the text size. It then colours the user's answer by an exact
 * string match with the right answer. When the bean has no weak option yet, bind clears that field
 * and starts a request through ExamClient. AnswerObserver handles the reply: it fills the bean
 * and, if the holder still shows that question, writes the option text.
 */
package newexam.subjective.view;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.talrivel.talvivel.R;
import com.obdera.framework.util.StringUtils;

public class AnswerViewHolder extends BaseViewHolder {
    private TextView rightAnswerDescView;
    private TextView rightAnswerView;
    /**
     * Package-visible so AnswerObserver can write the fetched option into it.
     */
    TextView easyErrorOptionView;
    private TextView yourAnswerView;
    private TextView yourAnswerDescView;
    private TextView easyErrorDescView;
    /**
     * Holds the question currently bound. AnswerObserver compares against it to drop late
     * responses for a recycled row.
     */
    NewExamQuesShowBean question;

    public AnswerViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * Uses the bound question's ID. It must run after bind has set question, because
     * AnswerObserver captures that field when it is constructed.
     */
    private void requestOtherValue() {
        ExamClient.getInstance().getOtherValue(new AnswerObserver(this), question.getQuestionID());
    }

    /**
     * Applies one pixel size to the three description labels, skipping any that the layout lacks;
     * a size of 0 leaves them unchanged. The value views are not resized here.
     */
    public void applyTextSize(int textSize) {
        if(textSize == 0) {
            return;
        }
        if(rightAnswerDescView != null) {
            float textPixels = textSize;
            float lineSpacingExtra = DisplayUtils.scaleToThirtyPercent(textPixels);
            rightAnswerDescView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixels);
            rightAnswerDescView.setLineSpacing(lineSpacingExtra, 1f);
        }

        if(yourAnswerDescView != null) {
            float textPixels = textSize;
            float lineSpacingExtra = DisplayUtils.scaleToThirtyPercent(textPixels);
            yourAnswerDescView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixels);
            yourAnswerDescView.setLineSpacing(lineSpacingExtra, 1f);
        }


        if(easyErrorDescView != null) {
            float textPixels = textSize;
            float lineSpacingExtra = DisplayUtils.scaleToThirtyPercent(textPixels);
            easyErrorDescView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixels);
            easyErrorDescView.setLineSpacing(lineSpacingExtra, 1f);
        }
    }

    @Override
    public void bind(NewExamQuesShowBean question) {
        if (question == null) {
            return;
        }
        // The question is stored and the text size applied before the user-answer check, so both
        // happen even when that bean is missing.
        this.question = question;
        applyTextSize(this.question.getTextSize());
        if (question.getNewExamUserAnsBean() == null) {
            return;
        }

        // With no user answer, both "your answer" views are hidden; otherwise they are shown and
        // coloured.
        if (StringUtils.isEmpty(question.getNewExamUserAnsBean().getUserAnswer())) {
            yourAnswerView.setVisibility(View.GONE);
            yourAnswerDescView.setVisibility(View.GONE);
        } else {
            yourAnswerView.setVisibility(View.VISIBLE);
            yourAnswerDescView.setVisibility(View.VISIBLE);
            // The comparison is exact and case-sensitive. For example, "AB" against "AB" gets the
            // right-answer colour, while "ab" against "AB" gets the user-result colour.
            if (question.getNewExamUserAnsBean().getUserAnswer().equals(question.getNewExamUserAnsBean().getRightAnswer())) {
                yourAnswerView.setTextColor(ContextCompat.getColor(context, R.color.exam_answer_right_color));
                yourAnswerDescView.setTextColor(ContextCompat.getColor(context, R.color.exam_answer_right_color));
            } else {
                yourAnswerView.setTextColor(ContextCompat.getColor(context, R.color.exam_answer_yours_result_color));
                yourAnswerDescView.setTextColor(ContextCompat.getColor(context, R.color.exam_answer_yours_result_color));
            }
            yourAnswerView.setText(question.getNewExamUserAnsBean().getUserAnswer());
        }

        rightAnswerView.setText(StringUtils.isEmpty(question.getNewExamUserAnsBean().getRightAnswer()) ? "" : question.getNewExamUserAnsBean().getRightAnswer());

        // A stored weak option is shown directly. Otherwise the field is cleared first, so a
        // recycled row does not show the previous question's option while the request runs.
        if (!StringUtils.isEmpty(question.getWeekOption())) {
            easyErrorOptionView.setText(StringUtils.isEmpty(question.getWeekOption()) ? "" : question.getWeekOption());
        } else {
            easyErrorOptionView.setText("");
            requestOtherValue();
        }
    }

    @Override
    public void initViews(View itemView) {
        rightAnswerView = itemView.findViewById(R.id.tv_right_answer_value);
        easyErrorOptionView = itemView.findViewById(R.id.tv_easy_error_option_value);
        yourAnswerView = itemView.findViewById(R.id.tv_your_answer_value);

        rightAnswerDescView = itemView.findViewById(R.id.tv_right_answer_desc);
        yourAnswerDescView = itemView.findViewById(R.id.tv_your_answer_desc);
        easyErrorDescView = itemView.findViewById(R.id.tv_easy_error_option_desc);
    }
}
