/*
 * Pairs one home page group from QZHomePageData with a separate int type, so a single list item
 * can carry both values.
 */
package com.obdera.talvivel.questionbank.model.entity;

public class QuestionBankHomeData {

    private QZHomePageData.DataBean dataBean;
    private int type;

    public QZHomePageData.DataBean getDataBean() {
        return dataBean;
    }

    public int getType() {
        return type;
    }

    public void setDataBean(QZHomePageData.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setType(int type) {
        this.type = type;
    }
}
