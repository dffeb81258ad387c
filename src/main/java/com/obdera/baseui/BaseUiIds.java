package com.obdera.baseui;

import com.talrivel.talvivel.R;

/**
 * The view ids of the base layouts (activity_base, base_activity_layout) that the base screens look up.
 */
public final class BaseUiIds {

    /** Holder of the title bar. */
    public static final int base_title = R.id.base_title;

    /** Holder of the screen's content and of the error and loading views laid over it. */
    public static final int base_content = R.id.base_content;

    private BaseUiIds() {
    }
}
