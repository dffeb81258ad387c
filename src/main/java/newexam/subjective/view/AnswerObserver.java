package newexam.subjective.view;

import com.obdera.framework.log.Logger;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.framework.util.StringUtils;
import app.newexam.parse.NewExamJsonParser;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the extra data for an AnswerViewHolder's question and shows the easy-error option from
 * it.
 */
class AnswerObserver implements Observer<String> {
    private final AnswerViewHolder holder;

    AnswerObserver(AnswerViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The subscription is handed to the activity so it can be disposed there. The holder's context
     * must be a NewExamDoQuestionActivity, or this cast throws ClassCastException.
     */
    @Override
    public void onSubscribe(Disposable d) {
        ((NewExamDoQuestionActivity) holder.context).addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        NewExamQuesShowBean question = holder.question;
        // holder.question is read when the response arrives, not when the request was made. The
        // parser fills that bean in place.
        NewExamJsonParser.parseWeekOptionAndRate(question, holder.context, s);
        holder.question = question;

        holder.easyErrorOptionView.setText(StringUtils.isEmpty(holder.question.getWeekOption()) ? "" : holder.question.getWeekOption());
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged, and the easy-error view keeps its current text.
        Logger.log("NewExamAnswerHolder", "onError: " + e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
