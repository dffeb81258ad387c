/*
 * Writes the high-definition address into the activity's hdUrlView, or the error code when the
 * lookup fails.
 */
package com.obdera.talvivel.course.activity;

import app.player.offline.PlayInfoCallback;
import player.model.VideoItem;

class HighQualityUrlCallback implements PlayInfoCallback {
    final PlayerUrlActivity activity;

    HighQualityUrlCallback( final PlayerUrlActivity activity ) { this.activity = activity; }

    @Override
    public void onPlayInfoReady( final VideoItem videoItem ) {
        activity.hdUrlView.setText( "高清地址：" + videoItem.getUrl() );
    }

    @Override
    public void onError( final int i ) {
        activity.hdUrlView.setText( "高清地址：" + i );
    }
}
