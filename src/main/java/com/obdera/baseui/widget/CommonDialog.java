package com.obdera.baseui.widget;

import android.content.Context;

/**
 * The base of the app's message dialogs; its click listeners close it with dismiss().
 */
public class CommonDialog extends BaseDialog {

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    }
}
