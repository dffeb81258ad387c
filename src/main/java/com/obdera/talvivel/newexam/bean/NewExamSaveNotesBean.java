/*
 * Holds the two boolean flags of a save-notes result, success and retry, both of which are false
 * until they are set.
 */
package com.obdera.talvivel.newexam.bean;

/**
 * 保存习题笔记实体对象
 **/
public class NewExamSaveNotesBean {
    /**
     * success : true
     * retry : true
     */

    private boolean success;
    private boolean retry;

    public boolean isRetry() {
        return retry;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
