/*
 * Plain data holder whose only content is a nested FinalListBean carrying the upload's int status
 * code.
 */
package com.obdera.talvivel.live.model.entity;

/**
 * Reply to uploading watch records.
 */
public class UpLoadRecord {

    /**
     * null until setFinalList is called, so reading the code needs a null check first.
     */
    private FinalListBean finalList;

    public FinalListBean getFinalList() {
        return finalList;
    }

    public void setFinalList(FinalListBean finalList) {
        this.finalList = finalList;
    }

    /**
     * code 1 means the records were stored.
     */
    public static class FinalListBean {

        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
