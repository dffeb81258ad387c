/*
 * Forwards a click as action 15 to the owning PlayerControlLayout, which drops it when no listener
 * is set.
 */
package com.obdera.player.playerui;

import android.view.View;

class OptionOneClickListener implements View.OnClickListener {
    final PlayerControlLayout owner;

    OptionOneClickListener(PlayerControlLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dispatchAction(15);
    }
}
