/*
 * Orders page-turn records by their time value so they can be sorted. The raw Comparator casts
 * each argument to ReplayPageInfo and hands the pair to compareTime, which compares the two boxed
 * times.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.Comparator;

/**
 * 翻页按时间排序
 * 
 */
class PageInfoTimeComparator implements Comparator {

    /**
     * 持有 ReplayMainInfoHandler
     */
    final ReplayMainInfoHandler mainInfoHandler;

    PageInfoTimeComparator(ReplayMainInfoHandler mainInfoHandler) {
        this.mainInfoHandler = mainInfoHandler;
    }

    public int compareTime(ReplayPageInfo o1, ReplayPageInfo o2) {
        Integer time1 = o1.getTime();
        Integer time2 = o2.getTime();
        // This tests the Integer references for identity. Equal times held in different Integer
        // objects fall through to compareTo, which also returns 0, so a tie gives 0 on both paths.
        if (time1 == time2) {
            return 0;
        } else {
            return time1.compareTo(time2);
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTime((ReplayPageInfo) lhs, (ReplayPageInfo) rhs);
    }

}
