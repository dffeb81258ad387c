/*
 * Handles the extra-data response requested by a NoteViewHolder. It passes the response to
 * NewExamJsonParser with the question captured at request time. Then, if the holder still shows
 * that question and the question has note info, it writes the note text. Errors and completion are
 * ignored, and the subscription is registered with the hosting activity.
 */
package newexam.subjective.view;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import app.newexam.parse.NewExamJsonParser;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class NoteObserver implements Observer<String> {
    private final NoteViewHolder holder;
    private final NewExamQuesShowBean question;

    NoteObserver(NoteViewHolder holder) {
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
        // A rebound holder means the response belongs to another question, so the row is not
        // touched.
        if (holder.question != question) {
            return;
        }
        holder.question = question;

        if (holder.question.getNewExamNoteInfoBean() != null) {
            // Empty content and the literal string "null" both show as blank.
            holder.noteContentView.setText(StringUtils.isEmpty(holder.question.getNewExamNoteInfoBean().getNotesContent()) ||
                    "null".equals(holder.question.getNewExamNoteInfoBean().getNotesContent()) ? "" : holder.question.getNewExamNoteInfoBean().getNotesContent());
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
