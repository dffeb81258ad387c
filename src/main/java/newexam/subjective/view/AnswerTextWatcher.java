/*
 * Keeps a subjective question's bean in step with the typed answer. After each edit it stores the
 * text as the user answer and updates the done flag from the text and the holder's attached media.
 */
package newexam.subjective.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdera.framework.util.ListUtils;
import com.obdera.framework.util.StringUtils;

class AnswerTextWatcher implements TextWatcher {
    private final SubjectiveAnswerHolder holder;

    AnswerTextWatcher(SubjectiveAnswerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (holder.quesShowBean == null) {
            return;
        }
        if (holder.quesShowBean.getNewExamUserAnsBean() == null) {
            return;
        }
        // 更新题目状态  如果草稿 + 图片内容都为空，就是没有做题否则就是做题了
        if (StringUtils.isEmpty(s.toString())) {
            holder.quesShowBean.setDone(!ListUtils.isEmpty(holder.localMediaList));
        } else {
            holder.quesShowBean.setDone(true);
        }
        // The raw text is stored even when empty, so a cleared field saves an empty answer.
        holder.quesShowBean.getNewExamUserAnsBean().setUserAnswer(s.toString());
    }
}
