/*
 * Shows a question's note in a row and lets the user open the note editor. bind shows the stored
 * note text, or clears it and requests extra data, which NoteObserver handles. Taps on the note or
 * the edit label post an event tagged "show_note_dialog". An "update_note" event carrying the
 * bound question's ID refreshes the text. The holder registers with the default EventBus in its
 * constructor and unregisters only on an "unregister_eventbus_tag" event carrying 2.
 */
package newexam.subjective.view;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.talrivel.talvivel.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NoteViewHolder extends BaseViewHolder implements View.OnClickListener {
    private TextView noteView;
    private TextView editView;
    TextView noteContentView;
    /**
     * Holds the bound question. NoteObserver and updateNote compare against it before changing the
     * row.
     */
    NewExamQuesShowBean question;

    public NoteViewHolder(View itemView) {
        super(itemView);

        // Registration happens after the base constructor has run initViews, so the views exist
        // before any event can reach updateNote.
        EventBus.getDefault().register(this);
    }

    private void requestOtherValue() {
        ExamClient.getInstance().getOtherValue(new NoteObserver(this), question.getQuestionID());
    }

    @Override
    public void initViews(View itemView) {
        noteContentView = itemView.findViewById(R.id.tv_note_content);
        noteView = itemView.findViewById(R.id.tv_note);
        editView = itemView.findViewById(R.id.tv_edit);

        // Both the note text and the edit label lead to the same click handling.
        noteContentView.setOnClickListener(this);
        editView.setOnClickListener(this);
    }

    @Override
    public void bind(NewExamQuesShowBean question) {
        if (question == null) {
            return;
        }
        this.question = question;
        applyTextSize(this.question.getTextSize());
        if (question.getNewExamNoteInfoBean() != null) {
            noteContentView.setText(StringUtils.isEmpty(question.getNewExamNoteInfoBean().getNotesContent()) ||
                    "null".equals(question.getNewExamNoteInfoBean().getNotesContent()) ? "" : question.getNewExamNoteInfoBean().getNotesContent());
        } else {
            noteContentView.setText("");
            requestOtherValue();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_note_content:
            case R.id.tv_edit:
                // Posts the value 1 under this tag; this holder does not subscribe to it itself.
                EventBus.getDefault().post(1, "show_note_dialog");
                break;
            default:
        }
    }

    @Subscriber(tag = "update_note")
    public void updateNote(String questionId) {

        if(question == null) {
            return;
        }

        if(StringUtils.isEmpty(questionId)) {
            return;
        }

        // Only a holder bound to that question ID refreshes, and others registered the same way
        // ignore the event. Unlike bind, this path does not blank the literal string "null".
        if(questionId.equals(question.getQuestionID())) {
            noteContentView.setText(StringUtils.isEmpty(question.getNewExamNoteInfoBean().getNotesContent()) ? "" : question.getNewExamNoteInfoBean().getNotesContent());
        }


    }

    @Subscriber(tag = "unregister_eventbus_tag")
    public void unregisterEventBus(int action) {
        // Any other action value leaves the holder registered.
        if (action == 2) {// unregister EventBus
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sizes the label, the edit label and the note text in pixels; a size of 0 leaves them
     * unchanged.
     */
    public void applyTextSize(int textSize) {
        if(textSize == 0) {
            return;
        }
        if(noteView != null) {
            float textPixels = textSize;
            float lineSpacingExtra = DisplayUtils.scaleToThirtyPercent(textPixels);
            noteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixels);
            noteView.setLineSpacing(lineSpacingExtra, 1f);
        }

        if(editView != null) {
            float textPixels = textSize;
            float lineSpacingExtra = DisplayUtils.scaleToThirtyPercent(textPixels);
            editView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixels);
            editView.setLineSpacing(lineSpacingExtra, 1f);
        }

        if(noteContentView != null) {
            float textPixels = textSize;
            float lineSpacingExtra = DisplayUtils.scaleToThirtyPercent(textPixels);
            noteContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixels);
            noteContentView.setLineSpacing(lineSpacingExtra, 1f);
        }

    }
}
