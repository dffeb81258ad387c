/*
 * Resolves a tap after a delay. If no later tap has replaced its start time, two counted taps call
 * onPlayerStall and any other count clears isSeeking and toggles the toolbar; the counter then
 * goes back to zero.
 */
package com.obdera.baseplayer;

 class HideToolbarTask implements Runnable {
    private final long startTime;

    private final FragmentPlayerTouchListener owner;

    HideToolbarTask(FragmentPlayerTouchListener owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        if (startTime == owner.lastTapTime) {
            if (owner.tapCounter.get() == 2) {
                owner.activity.onPlayerStall();
            } else {
                owner.activity.isSeeking = false;
                owner.activity.toggleToolbar();
            }
            owner.tapCounter.set(0);
        }
    }
}
