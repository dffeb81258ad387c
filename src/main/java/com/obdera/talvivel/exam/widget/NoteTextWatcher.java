/*
 * Keeps the note popup in step with its input: on each change it recolors the save button, updates
 * the counter, and stores the trimmed text in the bound question's note bean.
 */
package com.obdera.talvivel.exam.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdera.framework.util.StringUtils;
import com.talrivel.talvivel.R;

/**
 * 笔记的文字监听
 */
class NoteTextWatcher implements TextWatcher {
    final NoteInputPopup popup;

    NoteTextWatcher(NoteInputPopup noteInputPopup) {
        this.popup = noteInputPopup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //根据文字的多少切换颜色
        String contentString = popup.contentInput.getText().toString().trim();

        //设置按钮颜色
        if (!StringUtils.isEmpty(contentString)) {
            popup.saveButton.setTextColor(popup.resources.getColor(R.color.blue_3e83e5));
            popup.countText.setText(contentString.length() + "/500");
        } else {
            popup.saveButton.setTextColor(popup.resources.getColor(R.color.cccccc));
            popup.countText.setText(contentString.length() + "/500");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //修改笔记内容
        popup.questionBean.getNewExamNoteInfoBean().setNotesContent(popup.contentInput.getText().toString().trim());
    }
}
