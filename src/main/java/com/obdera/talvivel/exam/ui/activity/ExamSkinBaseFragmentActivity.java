/*
 * Abstract base for exam screens that removes the window title and sets an RGBA_8888 window format
 * before the base onCreate runs, then logs lifecycle callbacks under one tag. Subclasses get these
 * window settings by extending it; onWindowFocusChanged only forwards to super.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;

import com.obdera.framework.log.Logger;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;

/**
 * 皮肤的 base类
 */

public abstract class ExamSkinBaseFragmentActivity extends BaseModelFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before any content is added, which is why both
        // window calls come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        super.onCreate(savedInstanceState);
        Logger.info("ExamSkinBaseFragmentActivity", "onCreate: ");
    }


    @Override
    protected void onStart() {
        super.onStart();
        Logger.info("ExamSkinBaseFragmentActivity", "onStart: ");
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("ExamSkinBaseFragmentActivity", "onResume: ");
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info("ExamSkinBaseFragmentActivity", "onDestroy: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info("ExamSkinBaseFragmentActivity", "onPause: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.info("ExamSkinBaseFragmentActivity", "onStop: ");
    }






}
