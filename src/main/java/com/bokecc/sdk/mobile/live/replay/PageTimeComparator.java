/*
 * Comparator that orders replay page info by time, using the same rule as DrawTimeComparator.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.Comparator;

class PageTimeComparator implements Comparator<ReplayPageInfo> {

    private final DWLiveLocalReplay replay;

    PageTimeComparator(DWLiveLocalReplay replay) {
        this.replay = replay;
    }

    @Override
    public int compare(ReplayPageInfo o1, ReplayPageInfo o2) {
        Integer x = o1.getTime();
        Integer y = o2.getTime();
        // Equal times yield 1, so pages at the same second are never treated as duplicates when
        // sorted into a set.
        return x.equals(y) ? 1 : x.compareTo(y);
    }

}
