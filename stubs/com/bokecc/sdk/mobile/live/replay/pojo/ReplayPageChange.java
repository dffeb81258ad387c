package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: a turn to
 * a document page at its time in the replay.
 */
public class ReplayPageChange implements ReplayDrawInterface {

    private final int time;
    private final String encryptDocId;
    private final String docName;
    private final int pageNum;
    private final int docTotalPage;
    private final String url;

    public ReplayPageChange(JSONObject json) {
        this.time = json.optInt("time");
        this.encryptDocId = json.optString("encryptDocId");
        this.docName = json.optString("docName");
        this.pageNum = json.optInt("pageNum");
        this.docTotalPage = json.optInt("docTotalPage");
        this.url = json.optString("url");
    }

    @Override
    public int getTime() {
        return time;
    }

    public String getEncryptDocId() {
        return encryptDocId;
    }

    public String getDocName() {
        return docName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getDocTotalPage() {
        return docTotalPage;
    }

    public String getUrl() {
        return url;
    }
}
