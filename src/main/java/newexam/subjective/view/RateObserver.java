/*
 * Receives the extra-data response for a RateViewHolder and parses it into the question captured
 * at request time. If the holder still shows that question and a rate bean now exists, it calls
 * showRate. Errors are ignored, which leaves the blank values that bind set.
 */
package newexam.subjective.view;

import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import app.newexam.parse.NewExamJsonParser;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RateObserver implements Observer<String> {
    private final RateViewHolder holder;
    private final NewExamQuesShowBean question;

    RateObserver(RateViewHolder holder) {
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
        NewExamJsonParser.parseWeekOptionAndRate(question, holder.context, s);
        // A rebound holder skips the update, so another question's figures are not shown.
        if (holder.question != question) {
            return;
        }
        holder.question = question;
        if (holder.question.getNewExamRateBean() != null) {
            holder.showRate();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
