/*
 * Sends action 13, the same code as the primary icon, through the owning layout.
 */
package com.obdera.player.playerui;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
    final PlayerControlLayout owner;

    SecondaryClickListener(PlayerControlLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dispatchAction(13);
    }
}
