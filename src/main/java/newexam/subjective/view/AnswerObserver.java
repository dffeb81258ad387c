/*
 * Receives the response to an extra-data request made for an AnswerViewHolder. It parses the
 * response into the question bean and updates the row's easy-error option text. The subscription's
 * Disposable is handed to the hosting activity through addDisposable, so the holder's context must
 * be a NewExamDoQuestionActivity.
 */
package newexam.subjective.view;

import com.obdera.framework.log.Logger;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.framework.util.StringUtils;
import app.newexam.parse.NewExamJsonParser;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AnswerObserver implements Observer<String> {
    private final AnswerViewHolder holder;
    private final NewExamQuesShowBean question;

    /**
     * Captures the holder's question at construction, so the observer must be created after bind
     * has set holder.question.
     */
    AnswerObserver(AnswerViewHolder holder) {
        this.holder = holder;
        this.question = holder.question;
    }

    @Override
    public void onSubscribe(Disposable d) {
        ((NewExamDoQuestionActivity) holder.context).addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        NewExamQuesShowBean question = this.question;
        // The question is taken when the request was made, not when the response arrives. The
        // parser fills that bean in place.
        NewExamJsonParser.parseWeekOptionAndRate(question, holder.context, s);
        // If the holder was rebound to another question meanwhile, the parsed data stays in the
        // old bean and the row is left alone.
        if (holder.question != question) {
            return;
        }

        holder.easyErrorOptionView.setText(StringUtils.isEmpty(holder.question.getWeekOption()) ? "" : holder.question.getWeekOption());
    }

    @Override
    public void onError(Throwable e) {
        // Failures are only logged, and the option view keeps the empty text that bind set before
        // the request.
        Logger.log("NewExamAnswerHolder", "onError: " + e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
