/*
 * Writes the standard-definition address into the activity's sdUrlView, or the error code when the
 * lookup fails.
 */
package com.obdera.talvivel.course.activity;

import app.player.offline.PlayInfoCallback;
import player.model.VideoItem;

class StandardQualityUrlCallback implements PlayInfoCallback {
    final PlayerUrlActivity activity;

    StandardQualityUrlCallback( final PlayerUrlActivity activity ) { this.activity = activity; }

    @Override
    public void onPlayInfoReady( final VideoItem videoItem ) {
        activity.sdUrlView.setText( "标清地址：" + videoItem.getUrl() );
    }

    @Override
    public void onError( final int i ) {
        activity.sdUrlView.setText( "标清地址：" + i );
    }
}
