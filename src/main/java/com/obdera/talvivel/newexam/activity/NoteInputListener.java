/*
 * Turns the text saved in the note popup into a saveNotes request for the current question. The
 * request carries the answer, course and point IDs and paper info, and its reply goes to a
 * SaveNoteObserver bound to this listener.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.widget.NoteInputPopup;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.talrivel.talvivel.R;

import app.common.ui.ToastUtils;

class NoteInputListener implements NoteInputPopup.NoteSaveListener {
    final NewExamDoQuestionActivity activity;

    NoteInputListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSave(String content) {
        // Empty note text only shows a toast, so no request is sent.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(activity.context.getApplicationContext(), activity.getString(R.string.add_notes_empty));
            return;
        }
        // question type 4 saves no user answer with the note
        String answer = "";
        if (4 != activity.currentQuestion.getNewExamUserAnsBean().getQuesType()) {
            // Any other type sends its user answer, with an empty value normalized to "".
            answer = StringUtils.isEmpty(activity.currentQuestion.getNewExamUserAnsBean().getUserAnswer()) ? "" : activity.currentQuestion.getNewExamUserAnsBean().getUserAnswer();
        }
        // An empty course ID is likewise sent as "".
        String courseID = !StringUtils.isEmpty(activity.currentQuestion.getNewExamUserAnsBean().getCourseID()) ? activity.currentQuestion.getNewExamUserAnsBean().getCourseID() : "";
        // The SaveNoteObserver holds this listener so that it can reach the activity's note dialog
        // and current question when the reply arrives.
        ExamClient.getInstance().saveNotes(activity.currentQuestion.getQuestionID(), activity.getNoteViewType(), content, answer, courseID, activity.getCurrentPointIds(), activity.currentQuestion.getNewExamUserAnsBean().getIsPaper(), activity.currentQuestion.getNewExamUserAnsBean().getPaperViewID(), new SaveNoteObserver(this));
    }


}
