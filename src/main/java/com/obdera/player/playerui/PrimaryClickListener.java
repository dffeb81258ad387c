/*
 * Sends action 13 through the owning layout when the primary icon is clicked.
 */
package com.obdera.player.playerui;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {
    final PlayerControlLayout owner;

    PrimaryClickListener(PlayerControlLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dispatchAction(13);
    }
}
