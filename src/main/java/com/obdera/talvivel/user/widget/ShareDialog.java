/*
 * Dialog whose layout is built in code: a selectable text view above a share button. Content and
 * share text live in fields and may be set before or after the dialog is shown. onCreate copies
 * the content into the view. The button sends shareText as plain text through the system chooser
 * and then closes the dialog. saveToFile is static and does not need a dialog instance.
 */
package com.obdera.talvivel.user.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a text (the play addresses of a video) and offers to share it through another app.
 */
public class ShareDialog extends Dialog {

    static final String FILE_NAME = "play_url.txt";

    private final Activity activity;
    private TextView contentView;
    /**
     * Never null: it starts as "" and both setters turn null into "", so onCreate and the share
     * intent always get a string.
     */
    private String content = "";
    private String shareText = "";

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        contentView = new TextView(getContext());
        contentView.setTextIsSelectable(true);
        contentView.setText(content);
        root.addView(contentView);
        Button shareButton = new Button(getContext());
        shareButton.setText("分享");
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, shareText);
                activity.startActivity(Intent.createChooser(send, "分享"));
                dismiss();
            }
        });
        root.addView(shareButton);
        setContentView(root);
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        // contentView exists only after onCreate; until then the text waits in content and
        // onCreate applies it.
        if (contentView != null) {
            contentView.setText(this.content);
        }
    }

    public void setShareText(String shareText) {
        this.shareText = shareText == null ? "" : shareText;
    }

    /**
     * Writes text to play_url.txt in dir and returns the text; a failed write is ignored, and
     * the text is still returned for showing and sharing.
     */
    public static String saveToFile(String dir, String text) {
        FileOutputStream out = null;
        try {
            // Overwrites any existing play_url.txt in dir; if dir is missing, the constructor
            // throws a FileNotFoundException, which is an IOException and is caught below.
            out = new FileOutputStream(new File(dir, FILE_NAME));
            // getBytes with a charset name can throw UnsupportedEncodingException, also an
            // IOException, so the same catch covers it.
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the text is returned either way
                }
            }
        }
        return text;
    }
}
