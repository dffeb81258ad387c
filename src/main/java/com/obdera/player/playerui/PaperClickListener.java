/*
 * Sends action 19 through the owning layout when the paper text view is clicked.
 */
package com.obdera.player.playerui;

import android.view.View;

class PaperClickListener implements View.OnClickListener {
    final PlayerControlLayout owner;

    PaperClickListener(PlayerControlLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dispatchAction(19);
    }
}
