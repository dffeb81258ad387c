/*
 * Turns network status changes into error callbacks on a VitamioMediaPlayer's listener, reading
 * the player's listener, mediaPlayer and shouldResume fields directly.
 */
package app.player;

import player.callback.NetworkStateListener;

class VitamioNetworkListener implements NetworkStateListener {
	final VitamioMediaPlayer player;

	VitamioNetworkListener(VitamioMediaPlayer player) {
		this.player = player;
	}

	/**
	 * Same mapping as SystemNetworkListener. Status 2 also restarts playback when shouldResume is
	 * set.
	 */
	public void onNetworkChanged(int netStatus) {
		// Status values other than 1, 2 and 3 are ignored.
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
				// shouldResume is set on resume (code 12) and cleared on pause (code 11) by
				// VitamioPlayerEventHandler, so a paused player is not restarted.
				if ((this.player.mediaPlayer != null)
						&& (this.player.shouldResume)) {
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
