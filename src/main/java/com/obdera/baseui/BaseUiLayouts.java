package com.obdera.baseui;

import com.talrivel.talvivel.R;

/**
 * The layouts the base screens wrap their content in.
 */
public final class BaseUiLayouts {

    /** Used by BaseActivity, BaseFragmentActivity and the base fragments. */
    public static final int activity_base = R.layout.activity_base;

    /** Used by BaseViewFragmentActivity. */
    public static final int base_activity_layout = R.layout.base_activity_layout;

    private BaseUiLayouts() {
    }
}
