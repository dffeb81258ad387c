/*
 * Periodic task for WatchDog2. When its request queue exists and is empty, it queues a session
 * check, plus a user warning request while paused. It then reposts itself on the handler after
 * periodMillis.
 */
package app.upload;

import android.util.Log;

class WatchDog implements Runnable {

    final WatchDog2 watchDog;

    WatchDog(WatchDog2 watchDog) {
        this.watchDog = watchDog;
    }

    @Override
    public void run() {
        // Checking for an empty queue stops new checks from piling up while earlier requests are
        // still pending.
        if (watchDog.requestQueue != null && watchDog.requestQueue.isEmpty()) {
            Log.i("WatchDog", "WatchDog addInterval");
            watchDog.requestQueue.add(watchDog.new SessionCheckRequest(watchDog.buildSessionCheckUrl()));
            if (watchDog.paused) {
                watchDog.requestQueue.add(watchDog.new UserWarningRequest(watchDog.buildWarningUrl()));
            }
        }
        // With the handler cleared, this run does not reschedule itself, which ends the cycle.
        if (watchDog.handler != null) {
            watchDog.handler.postDelayed(this, watchDog.periodMillis);
        }
    }
}
