/*
 * Handles the result of a play-address request for the controller. On success it loads the
 * returned URL into the controller's player and starts it if the player is idle. On failure it
 * shows the status code and message as a toast.
 */
package app.ui.player;

import app.common.ui.ToastUtils;
import player.model.VideoItem;
import study.contract.ReceiverCallback;

import java.util.HashMap;

class HlsUrlCallback implements ReceiverCallback {

    HlsUrlCallback(StudyPlayerController studyPlayerController) {
        this.controller = studyPlayerController;
    }

    final StudyPlayerController controller;

    @Override
    public void onReceiverLoaded(VideoItem bean) {
        HashMap<String, String> headers = new HashMap<>();
        controller.player.setUp(bean.getUrl(),headers);
        // A player that is not idle is left as it is; an idle one has auto-resume turned off
        // before it starts.
        if (controller.player.isIdle()){
            controller.player.setAutoResume(false);
            controller.player.start();
        }

    }

    @Override
    public void onReceiverError(String statusCode, String errorMessage) {
        ToastUtils.show(controller.context, "code :" + statusCode + ",msg :" + errorMessage);
    }
}
