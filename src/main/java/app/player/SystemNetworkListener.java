package app.player;

import player.callback.NetworkStateListener;

class SystemNetworkListener implements NetworkStateListener {
	final SystemAudioPlayer player;

	SystemNetworkListener(SystemAudioPlayer player) {
		this.player = player;
	}

	/**
	 * Every status is reported through onError, wifi included, with codes 105 and 106.
	 */
	public void onNetworkChanged(int netStatus) {
		switch (netStatus) {
			case 1:
				if (this.player.listener != null) {
					this.player.listener.onError(105, "切换网络");
				}
				break;
			case 2:
				if (this.player.listener != null) {
					this.player.listener.onError(106, "wifi链接");
				}

				// Restarts only if shouldResume is set. onPrepared, buffering end and resume set it;
				// pause, stop, errors and buffering start clear it.
				if ((this.player.mediaPlayer != null) && (this.player.shouldResume)) {
					this.player.mediaPlayer.start();
				}
				break;
			case 3:
				if (this.player.listener != null) {
					this.player.listener.onError(105, "无网络，请检查");
				}
				break;
		}
	}
}
