/*
 * Static helpers that build small event objects and post them on the shared RxBus singleton, where
 * subscribers pick them up by class. VitamioMediaPlayer, for one, subscribes to PlayerEvent and
 * SpeedEvent. Pause, resume and stop all post a PlayerEvent and differ only by its code.
 */
package app.animation;

import player.callback.RxBus;
import player.model.PlayOption;
import player.model.PlayStatus;
import player.model.PlayerEvent;
import player.model.SpeedEvent;
import player.settings.PlayerSettings;

public class PlayerEvents {
    //发送消息到队列中
    public static void postMessage(int which, String text, boolean sync) {
        // PlayOption carries the caller's type, label and enabled flag unchanged.
        PlayOption message = new PlayOption();
        message.type = which;
        message.label = text;
        message.enabled = sync;
        RxBus.getInstance().post(message);
    }

    public static void postResume() {

        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.code = 12;
        RxBus.getInstance().post(playerEvent);
    }

    public static void postStop() {

        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.code = 14;
        RxBus.getInstance().post(playerEvent);
    }

    public static void postStatusUpdate() {
        PlayOption message = new PlayOption();
        // Only the type is set; label and enabled keep their field defaults.
        message.type = 108;
        RxBus.getInstance().post(message);
    }

    public static void postPause() {
        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.code = 11;
        RxBus.getInstance().post(playerEvent);
    }

    public static void postPlayStatus(int status) {
        PlayStatus playStatus = new PlayStatus();
        playStatus.status = status;
        RxBus.getInstance().post(playStatus);
    }

    public static void postSpeed(float speed) {
        PlayerSettings playerSettings = PlayerSettings.getInstance();
        // The speed is stored before posting, so a player prepared later can read it back from
        // PlayerSettings even if no subscriber is listening now.
        playerSettings.setPlaySpeed(speed);
        SpeedEvent event = new SpeedEvent();
        event.speed = speed;
        RxBus.getInstance().post(event);
    }
}
