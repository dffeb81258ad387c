/*
 * Turns the checked digit string into an int on the main thread and reports it to the room
 * listener when one is set.
 */
package com.bokecc.sdk.mobile.push.core;

class RoomUserCountRunnable implements Runnable {
    final String count;
    final RoomUserCountCallback callback;

    RoomUserCountRunnable(RoomUserCountCallback callback, String count) {
        this.callback = callback;
        this.count = count;
    }

    public void run() {
        if (this.callback.session.roomListener != null) {
            // The callback already let through only digits, so parseInt gets no sign or spaces.
            this.callback.session.roomListener.onRoomUserCountUpdate(Integer.parseInt(this.count));
        }
    }
}
