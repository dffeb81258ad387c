/*
 * Loading dialog whose content is a LoadingView that is built when the dialog is created.
 */
package com.obdera.startup.ui;

import android.content.Context;
import android.os.Bundle;

import app.res2.DrawableRes;

public class LoadingDialog extends BaseDialog {

    LoadingView loadingView;

    public LoadingDialog(Context context) {
        super(context);
    }

    public void setMessage(CharSequence text) {
        // loadingView exists only after onCreate, that is once the dialog has been shown, so call
        // this after that point.
        loadingView.setMessage(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingView = new LoadingView(getContext());
        // LoadingView starts hidden, so it is shown before use.
        loadingView.show();
        loadingView.setBackgroundResource(DrawableRes.loading_background);
        setContentView(loadingView);
    }

}
