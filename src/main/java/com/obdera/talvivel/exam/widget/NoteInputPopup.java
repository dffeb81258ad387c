/*
 * Popup for writing a note on a question and handing the text to a save listener. create inflates
 * the layout, and the constructor sets the popup's behaviour and binds the save button and a
 * NoteTextWatcher. bindQuestion attaches the question, makes sure it holds a note bean, and loads
 * that bean's text into the input. The watcher then copies each edit, trimmed, into the bean. A
 * save tap passes the bean's current note text to saveListener, so bindQuestion must run before
 * the user types or saves.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.newexam.bean.NewExamNoteInfoBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.talrivel.talvivel.R;

/**
 * 对于笔记做封装
 **/
public class NoteInputPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Shared with NoteTextWatcher, which writes edits into its note bean; null until bindQuestion.
     */
    NewExamQuesShowBean questionBean;

    TextView saveButton;
    TextView countText;
    EditText contentInput;
    /**
     * Loaded from the application context at construction; the watcher reads the button colors
     * from it.
     */
    Resources resources = ModelApplication.getContext().getResources();
    private LinearLayout rootContent;
    private NoteSaveListener saveListener;

    private NoteInputPopup(View contentView) {
        super(contentView);
        initPopup();
        bindViews(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_notes_save:
                if (saveListener != null) {
                    // The bean already holds the trimmed text, because the watcher updates it
                    // after every change.
                    saveListener.onSave(questionBean.getNewExamNoteInfoBean().getNotesContent());
                }
                break;
        }
    }

    /**
     * 创建一个笔记的popup
     */
    public static NoteInputPopup create(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.newexam_view_add_notes, null);
        return new NoteInputPopup(contentView);
    }

    private void initPopup() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.PopupAnimation);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void bindViews(View v) {
        rootContent = (LinearLayout) v.findViewById(R.id.root_content);
        saveButton = (TextView) v.findViewById(R.id.tv_add_notes_save);
        countText = (TextView) v.findViewById(R.id.tv_add_notes_content_size);
        contentInput = (EditText) v.findViewById(R.id.et_add_notes_content);

        saveButton.setOnClickListener(this);
        contentInput.addTextChangedListener(new NoteTextWatcher(this));
    }

    /*
    * 填充笔记内容
    * */
    public NoteInputPopup bindQuestion(NewExamQuesShowBean questionBean) {
        // Assigned before setText below, because setText fires the watcher, which writes into this
        // question's note bean.
        this.questionBean = questionBean;

        if (questionBean.getNewExamNoteInfoBean() == null) {
            //设置空的笔记
            questionBean.setNewExamNoteInfoBean(new NewExamNoteInfoBean());
            contentInput.setText("");
        } else {
            //设置笔记的内容
            contentInput.setText(!StringUtils.isEmpty(questionBean.getNewExamNoteInfoBean().getNotesContent()) &&
                    !"null".equals(questionBean.getNewExamNoteInfoBean().getNotesContent()) ? questionBean.getNewExamNoteInfoBean().getNotesContent() : "");
        }

        return this;
    }

    public void setSaveListener(NoteSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * 笔记保存的点击监听
     */
    public interface NoteSaveListener {
        void onSave(String content);
    }
}
