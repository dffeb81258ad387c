/*
 * Forwards notification actions to a MusicPlayerService: play/pause toggles on the service's
 * current isPlaying result, and next calls playNext.
 */
package com.obdera.talvivel.course.service;

import com.obdera.talvivel.course.receiver.MusicNotificationReceiver;

class NotificationControlListener implements
        MusicNotificationReceiver.NotificationActionListener {
    final MusicPlayerService service;

    NotificationControlListener(MusicPlayerService svc) {
        this.service = svc;
    }

    @Override
    public void onPlayPause() {
        // State is read at tap time, so a playing service pauses and anything else resumes.
        if (service.isPlaying()) {
            service.pause();
        } else {
            service.resume();
        }
    }

    @Override
    public void onNext() {
        service.playNext();
    }
}
