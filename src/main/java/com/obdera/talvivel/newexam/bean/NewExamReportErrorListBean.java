package com.obdera.talvivel.newexam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 纠错类型列表 (reply of feelBackFont): the texts of the error-report choices.
 */
public class NewExamReportErrorListBean implements Serializable {

    private List<String> fontList;

    public List<String> getFontList() {
        return fontList;
    }

    public void setFontList(List<String> fontList) {
        this.fontList = fontList;
    }
}
