/*
 * Forwards a click as action 14 to the owning PlayerControlLayout, which drops it when no listener
 * is set.
 */
package com.obdera.player.playerui;

import android.view.View;

class OptionTwoClickListener implements View.OnClickListener {
    final PlayerControlLayout owner;

    OptionTwoClickListener(PlayerControlLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dispatchAction(14);
    }
}
