package playback.player;

import player.callback.NetworkStateListener;

class SystemNetworkStateListener implements NetworkStateListener {
    final SystemAudioPlayer player;

    SystemNetworkStateListener(SystemAudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onNetworkChanged(int state) {
        // States outside 1 to 3 are ignored. Only state 2 resumes playback, and only when
        // prepared and not paused, so this listener never starts an unprepared or paused player.
        switch (state) {
            case 1:
                if (player.eventListener != null) {
                    player.eventListener.onError(105, "切换网络");
                }
                break;
            case 2:
                // WIFI网络连接成功
                if (player.eventListener != null) {
                    player.eventListener.onError(106, "wifi链接");
                }
                if (this.player.mediaPlayer != null && player.prepared && !player.paused) {
                    this.player.mediaPlayer.start();
                }
                break;
            case 3:
                // 当前没有网络连接
                if (player.eventListener != null) {
                    player.eventListener.onError(105, "无网络，请检查");
                }
                break;
            default:
                break;
        }
    }
}
