/*
 * Pairs a source name with a selected flag. The flag starts false and changes only through
 * setSelectState, and nothing here keeps just one source selected.
 */
package com.obdera.talvivel.live.model.entity;

public class PlaySource {
    private String sourceName;

    private boolean selectState;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }
}
