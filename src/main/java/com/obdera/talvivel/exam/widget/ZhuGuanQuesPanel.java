/*
 * Answer input for a subjective question. setInputMode must be called first: it inflates the
 * layout and, for mode 256, finds the answer box; for any other mode it hides the whole panel.
 * bindAnswer stores the question and restores a saved answer. getZhuGuanUserAnswer then builds a
 * UserAnswer from that question and the typed text.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.entity.UserAnswer;
import com.talrivel.talvivel.R;

public class ZhuGuanQuesPanel extends LinearLayout {

    private EditText answerInput;

    private Question question;



    private int inputMode;

    public ZhuGuanQuesPanel(Context context) {
        super(context);
    }

    /**
     * Each call inflates another copy of the layout into this panel.
     */
    public void setInputMode(int mode) {
        LayoutInflater.from(getContext()).inflate(R.layout.exam_view_zhuguan_ques_exam, this, true);
        setOrientation(LinearLayout.VERTICAL);
        this.inputMode = mode;
        // 256 时显示答案输入框，否则隐藏面板
        if (mode == 256) {
            answerInput = (EditText) findViewById(R.id.inputAnswerEditText);

        } else {
            setVisibility(GONE);
        }
    }
    /**
     * question must already be set by bindAnswer. Empty input, or any mode other than 256, leaves
     * the user answer unset, while the right answer, id and subjective flag are still filled.
     */
    public UserAnswer getZhuGuanUserAnswer() {
        UserAnswer answer = new UserAnswer();
        answer.setRightAnswer(question.getAnswer());
        answer.setQuestionId(question.getId());
        answer.setZhuGuanQues(true);
        if (inputMode == 256) {
            String inputAnswer = answerInput.getText().toString();
            if (!StringUtils.isEmpty(inputAnswer)) {
                answer.setUserAnswer(inputAnswer);
                return answer;
            }
        }
        return answer;
    }
    public void bindAnswer(Question question, UserAnswer answer) {
        this.question = question;
        if (inputMode == 256) {
            // A null saved answer leaves the box unchanged.
            if (answer != null) {
                answerInput.setText(answer.getUserAnswer());
            }
        } else {
            if (answer != null) {
                answer.getUserScore();
            }
        }
    }


}
