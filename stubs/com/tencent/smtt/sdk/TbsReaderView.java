package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Stand-in for the X5 SDK's document reader (com.tencent.smtt.sdk.TbsReaderView), a renderer that is
 * not rebuilt here: the served SDK (com.tencent.tbs:tbssdk) refuses to make it off a device. The
 * build leaves the served class out of the run's class path (pom.xml), so this is the only one; the
 * rest of the SDK is served. It renders nothing: it opens the file it is handed and shows its name
 * and type (the text after the last dot).
 */
public class TbsReaderView extends FrameLayout {

    /** The reader's events to its owner; the stand-in sends none. */
    public interface ReaderCallback {
        void onCallBackAction(Integer action, Object arg1, Object arg2);
    }

    private final TextView text;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new FrameLayout.LayoutParams(-1, -2));
    }

    /** Whether the reader takes files of this type: any type that has a name. */
    public boolean preOpen(String type, boolean download) {
        return type != null && !type.isEmpty();
    }

    /** Shows the name and type of the file at "filePath". */
    public void openFile(Bundle params) {
        File file = new File(params.getString("filePath"));
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        text.setText(name + "\n" + (dot < 0 ? "" : name.substring(dot + 1)));
    }

    /** Nothing is held open. */
    public void onStop() {
    }
}
