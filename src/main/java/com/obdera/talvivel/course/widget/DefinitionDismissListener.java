/*
 * Click handler that closes the given definition popup; DefinitionPopup attaches it to its
 * background view.
 */
package com.obdera.talvivel.course.widget;

import android.view.View;

class DefinitionDismissListener implements View.OnClickListener {
    final DefinitionPopup popup;

    DefinitionDismissListener(DefinitionPopup dp) {
        super();
        popup = dp;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
