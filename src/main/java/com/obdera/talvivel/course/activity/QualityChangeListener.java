/*
 * Changes playback quality when the bottom bar reports a definition choice. The value 1 replays
 * the current video through the preferred path, and any other value uses the normal path. Either
 * way playback is stopped first, the label is set and the choice is saved.
 */
package com.obdera.talvivel.course.activity;

import app.common.ui.ToastUtils;
import com.obdera.talvivel.course.widget.PlayerBottomBar;
import app.animation.PlayerEvents;
import player.settings.PlayerSettings;

class QualityChangeListener implements PlayerBottomBar.DefinitionListener {
    final CoursePlayerActivity activity;

    QualityChangeListener(CoursePlayerActivity coursePlayerActivity) {
        activity = coursePlayerActivity;
    }

    @Override
    public void onDefinitionSelected(int definition) {
        // Any value other than 1, such as 0 or 2, takes the normal branch and saves 0.
        if (definition == 1) {
            if (activity.currentVideo != null) {
                // Playback is stopped before the replay so the old stream does not keep running.
                // Without a current video only a toast shows and the saved setting is left
                // unchanged.
                PlayerEvents.postStop();
                activity.playPreferredVideo(activity.currentVideo);
                activity.playerUi.definitionText.setText("高清");
                PlayerSettings.getInstance().setPlayerDefinition(1);
            } else {
                ToastUtils.showToast(activity, "视频还没有准备好");
            }
        } else {
            if (activity.currentVideo != null) {
                PlayerEvents.postStop();
                activity.playNormalVideo(activity.currentVideo);
                activity.playerUi.definitionText.setText("清晰");
                PlayerSettings.getInstance().setPlayerDefinition(0);
            } else {
                ToastUtils.showToast(activity, "视频还没有准备好");
            }
        }
    }
}
