/*
 * Shows the answer count, the overall correct rate and the user's correct rate for a question.
 * bind uses an existing rate bean directly. Otherwise it blanks the three fields and asks
 * ExamClient for extra data, which RateObserver parses and displays.
 */
package newexam.subjective.view;

import android.view.View;
import android.widget.TextView;

import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.talrivel.talvivel.R;

public class RateViewHolder extends BaseViewHolder {
    private TextView examCountView;
    private TextView allNetRateView;
    private TextView myRateView;
    NewExamQuesShowBean question;

    public RateViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewExamQuesShowBean question) {
        if (question == null) {
            return;
        }
        this.question = question;
        if (question.getNewExamRateBean() != null) {
            showRate();
        } else {
            examCountView.setText("");
            allNetRateView.setText("");
            myRateView.setText("");
            requestOtherValue();
        }
    }

    private void requestOtherValue() {
        ExamClient.getInstance().getOtherValue(new RateObserver(this), question.getQuestionID());
    }

    /**
     * Rates are multiplied by 100 and truncated to int, so 0.876 gives 87. Only the user's rate
     * goes through the percent format string; the overall rate is shown as the bare number.
     * Package-visible so RateObserver can call it, and it needs question and its rate bean set.
     */
    final void showRate() {
        examCountView.setText(String.valueOf(question.getNewExamRateBean().getUserAnswerCount()));
        allNetRateView.setText(String.valueOf((int) (question.getNewExamRateBean().getAllRightRate() * 100.0)));
        myRateView.setText(String.format(context.getResources().getString(R.string.new_exam_percent_format),
                (int) (question.getNewExamRateBean().getUserRightRate() * 100.0)));
    }

    @Override
    public void initViews(View itemView) {
        examCountView = itemView.findViewById(R.id.tv_my_exam_count);
        allNetRateView = itemView.findViewById(R.id.tv_all_net_rate);
        myRateView = itemView.findViewById(R.id.tv_my_rate);
    }
}
