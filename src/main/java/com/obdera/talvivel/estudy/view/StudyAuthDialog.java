package com.obdera.talvivel.estudy.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog shown while the study authorization of a download is asked for; the caller closes it
 * with dismiss() once the authorization has started.
 */
public class StudyAuthDialog extends Dialog {

    public StudyAuthDialog(Context context) {
        super(context);
    }

    public StudyAuthDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
