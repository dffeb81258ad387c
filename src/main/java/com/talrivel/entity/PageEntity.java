/*
 * Carries four paging counts as plain ints with no checks between them. Nothing here derives one
 * count from another, so each value is whatever the setter or the parser supplies, and 0 when it
 * was never set.
 */
package com.talrivel.entity;

import java.io.Serializable;

/**
 * Paging of a list answer.
 */
public class PageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No range is enforced, so callers must handle zero or negative values in any of these fields.
     */
    private int currentPage;
    private int pageSize;
    private int totalPageSize;
    private int totalResultSize;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPageSize() {
        return totalPageSize;
    }

    public void setTotalPageSize(int totalPageSize) {
        this.totalPageSize = totalPageSize;
    }

    public int getTotalResultSize() {
        return totalResultSize;
    }

    public void setTotalResultSize(int totalResultSize) {
        this.totalResultSize = totalResultSize;
    }

}
