package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: one document page.
 */
public class PageInfo {

    private String docId;
    private int pageIndex;
    private String pageUrl;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
