/*
 * Runnable that, when run, calls notifyObservers on the session held by the given
 * PublishStreamCallback.
 */
package com.bokecc.sdk.mobile.push.core;

class ObserverNotifyRunnable implements Runnable {

    /**
     * 持有 PublishStreamCallback.
     */
    final PublishStreamCallback holder;

    ObserverNotifyRunnable(PublishStreamCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.session.notifyObservers();
    }
}
