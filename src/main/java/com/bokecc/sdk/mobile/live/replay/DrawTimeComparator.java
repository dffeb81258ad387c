/*
 * Comparator that orders replay draw items by their time value, for sorting draw events
 * chronologically.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;

import java.util.Comparator;

class DrawTimeComparator implements Comparator<ReplayDrawInterface> {

    private final DWLiveLocalReplay replay;

    DrawTimeComparator(DWLiveLocalReplay replay) {
        this.replay = replay;
    }

    @Override
    public int compare(ReplayDrawInterface o1, ReplayDrawInterface o2) {
        Integer x = o1.getTime();
        Integer y = o2.getTime();
        // Equal times return 1 rather than 0, so two items at the same second are never reported
        // equal and a sorted set keeps both instead of dropping one as a duplicate.
        return x.equals(y) ? 1 : x.compareTo(y);
    }

}
