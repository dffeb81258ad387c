/*
 * Plain holder for one selectable line: its display name and whether it is selected, with
 * selectState false until setSelectState is called.
 */
package com.obdera.talvivel.live.model.entity;

public class LineCut {
    private String lineName;
    private boolean selectState;

    public String getLineName() {
        return lineName;
    }

    /**
     * 是否选择状态
     */
    public boolean isSelectState() {
        return selectState;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }
}
