/*
 * True-or-false panel that behaves exactly as SinglePanel, only reporting TRUE_OR_FALSE.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;

public class TrueOrFalsePanel extends SinglePanel {
    public TrueOrFalsePanel(Context context) {
        super(context);
    }

    @Override
    public String getOptionType() {
        return "TRUE_OR_FALSE";
    }
}
