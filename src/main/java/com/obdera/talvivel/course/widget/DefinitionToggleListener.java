/*
 * Click handler on the bottom bar's definition label; it runs toggleDefinitionPopup, which shows a
 * freshly built definition popup.
 */
package com.obdera.talvivel.course.widget;

import android.view.View;

class DefinitionToggleListener implements View.OnClickListener {
    final PlayerBottomBar bottomBar;

    DefinitionToggleListener(PlayerBottomBar bb) {
        super();
        bottomBar = bb;
    }

    @Override
    public void onClick(View view) {
        bottomBar.toggleDefinitionPopup();
    }
}
