/*
 * Sends action 10 for any view it is bound to. Both title bar buttons share one instance, so the
 * code does not tell them apart.
 */
package com.obdera.player.playerui;

import android.view.View;

class TitleBarClickListener implements View.OnClickListener {
    final VideoTitleBarLayout owner;

    TitleBarClickListener(VideoTitleBarLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.actionListener != null) {
            owner.actionListener.performAction(10);
        }
    }
}
