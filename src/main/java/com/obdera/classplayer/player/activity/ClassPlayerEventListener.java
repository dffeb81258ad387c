/*
 * Locks or unlocks screen rotation in DLClassPlayerActivity from PlayStatus events: status 5 locks
 * it, 6 unlocks it, and other statuses are ignored.
 */
package com.obdera.classplayer.player.activity;

import player.model.PlayStatus;

import rx.functions.Action1;

class ClassPlayerEventListener implements Action1<PlayStatus> {
    final DLClassPlayerActivity activity;

    ClassPlayerEventListener(DLClassPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(PlayStatus playStatus) {
        switch (playStatus.status) {
            case 6:
                // orientationManager is created only outside audio mode, so this check also keeps
                // it from being used while it is null.
                if (!activity.isAudioMode()) {
                    activity.orientationManager.setOrientationLocked(false);
                }

                break;
            case 5:
                if (!activity.isAudioMode()) {
                    activity.orientationManager.setOrientationLocked(true);
                }
                break;
        }
    }
}
