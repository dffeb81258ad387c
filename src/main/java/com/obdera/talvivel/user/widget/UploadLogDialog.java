/*
 * Dialog built in code: a scrolling text view that fills the space above an upload button. loadLog
 * reads a file into logText and, once onCreate has made the view, into the view as well, so it
 * works whether it is called before or after show. A click on the button calls the listener set
 * through setOnUploadClickListener when there is one, then dismisses the dialog in either case.
 */
package com.obdera.talvivel.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows the app's log file and an upload button; the button runs the listener the settings
 * screen gives and closes the dialog.
 */
public class UploadLogDialog extends Dialog {

    private TextView logView;
    private Button uploadButton;
    private String logText = "";
    private String logPath;
    private View.OnClickListener uploadListener;

    public UploadLogDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        logView = new TextView(getContext());
        logView.setText(logText);
        scroll.addView(logView);
        // Height 0 with weight 1 gives the scroll view all the height the button leaves, so a long
        // log scrolls instead of pushing the button off screen.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        uploadButton = new Button(getContext());
        uploadButton.setText("上传日志");
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click only closes the dialog.
                if (uploadListener != null) {
                    uploadListener.onClick(v);
                }
                dismiss();
            }
        });
        root.addView(uploadButton);
        setContentView(root);
    }

    /**
     * Reads the log at path into the dialog; a missing or unreadable file shows nothing.
     */
    public void loadLog(String path) {
        StringBuilder text = new StringBuilder();
        File file = new File(path);
        // A missing file skips reading and leaves text empty, so the shown log is cleared.
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line endings, so each line gets a "\n" back; a file holding
                    // "a\r\nb" is shown as "a\nb\n".
                    text.append(line).append('\n');
                }
            } catch (IOException e) {
                // On a read error the lines read so far stay in text and are still shown.
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                        // what was read is shown
                    }
                }
            }
        }
        logText = text.toString();
        if (logView != null) {
            logView.setText(logText);
        }
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setOnUploadClickListener(View.OnClickListener listener) {
        this.uploadListener = listener;
    }
}
