/*
 * Click handler for the standard choice: it reports value 0 to the listener and then closes the
 * popup; with a null listener the click is ignored and the popup stays open.
 */
package com.obdera.talvivel.course.widget;

import android.view.View;

class DefinitionSdListener implements View.OnClickListener {
    final PlayerBottomBar.DefinitionListener listener;
    final DefinitionPopup popup;

    DefinitionSdListener(DefinitionPopup dp, PlayerBottomBar.DefinitionListener l) {
        super();
        popup = dp;
        listener = l;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onDefinitionSelected(0);
            popup.dismiss();
        }
    }
}
