/*
 * Orders draw records by their time value so they can be sorted. The raw Comparator casts each
 * argument to ReplayDrawInterface and hands the pair to compareTime, which compares the two boxed
 * times.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;

import java.util.Comparator;

/**
 * 画笔按时间排序
 * 
 */
class DrawTimeComparator implements Comparator {

    /**
     * 持有 ReplayMainInfoHandler
     */
    final ReplayMainInfoHandler mainInfoHandler;

    DrawTimeComparator(ReplayMainInfoHandler mainInfoHandler) {
        this.mainInfoHandler = mainInfoHandler;
    }

    public int compareTime(ReplayDrawInterface o1, ReplayDrawInterface o2) {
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
        return compareTime((ReplayDrawInterface) lhs, (ReplayDrawInterface) rhs);
    }

}
