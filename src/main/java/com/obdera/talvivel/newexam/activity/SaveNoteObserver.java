/*
 * Handles the reply to a note save started by NoteInputListener. It toasts success or failure and
 * closes the note dialog. If a current question exists, it stores the returned note text on it and
 * broadcasts an "update_note" event with that question's ID.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.framework.log.Logger;
import com.obdera.talvivel.newexam.bean.NewExamNoteInfoBean;
import com.talrivel.talvivel.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.ui.ToastUtils;

class SaveNoteObserver implements Observer<String> {
    final NoteInputListener parent;

    SaveNoteObserver(NoteInputListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Disposable d) {
        parent.activity.addDisposable(d);
    }

    @Override
    public void onNext(String res) {
        try {
            JSONObject resultObject = new JSONObject(res);
            // A missing or non-boolean "success" counts as failure.
            boolean success = resultObject.optBoolean("success");
            if (!success) {
                ToastUtils.show(parent.activity.context, R.string.new_exam_save_note_fail);
            } else {
                ToastUtils.show(parent.activity.context, R.string.new_exam_save_note_success);
            }
            // The dialog closes whether the save succeeded or not.
            if (parent.activity.noteDialog != null) {
                parent.activity.noteDialog.dismiss();
            }
            if(parent.activity.currentQuestion == null){
                return ;
            }
            //对象可能为空 需要new出来 同时给笔记内容赋值
            if (parent.activity.currentQuestion.getNewExamNoteInfoBean() == null) {
                parent.activity.currentQuestion.setNewExamNoteInfoBean(new NewExamNoteInfoBean());
            }
            // This runs on both success and failure, and optString returns "" when "result" is
            // absent, so a failed save can overwrite the note with an empty string.
            parent.activity.currentQuestion.getNewExamNoteInfoBean().setNotesContent(resultObject.optString("result"));
            // The event payload is the question ID, tagged "update_note" on the default EventBus.
            EventBus.getDefault().post(parent.activity.currentQuestion.getQuestionID(), "update_note");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are logged under the activity's tag, and the note dialog is closed.
        Logger.error("NewExamDoQuestionActivity", "onError: ", e.getMessage());
        if (parent.activity.noteDialog != null) {
            parent.activity.noteDialog.dismiss();
        }
    }

    @Override
    public void onComplete() {

    }
}
