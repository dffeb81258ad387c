/*
 * View holding a cover image, a history row naming the last video, and a close button that hides
 * only that row. onInit sets the layout and onContentReady looks up the views. Every public method
 * uses those view fields, so it needs onContentReady to have run first.
 */
package com.obdera.talvivel.course.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.player.playerui.DLStartView;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.talrivel.talvivel.R;

public class StartView extends DLStartView {

    private View closeView;
    private RelativeLayout historyLayout;
    private TextView lastVideoName;
    private ImageView startImage;
    private Context context;

    public StartView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onContentReady() {
        startImage = (ImageView) findViewById(R.id.player_start_image);
        lastVideoName = (TextView) findViewById(R.id.player_last_videoname);
        closeView = findViewById(R.id.iv_close);
        historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
        closeView.setOnClickListener(new StartViewCloseListener(this));
    }

    @Override
    public void onInit() {
        setContentView(R.layout.player_start_view);
    }

    public void hideHistory() {
        historyLayout.setVisibility(View.GONE);
    }

    public void setLastVideo(String courseName, String videoName) {
        historyLayout.setVisibility(View.VISIBLE);
        // Course and video names are joined with one space, e.g. "Math" and "Lesson 2" give "Math
        // Lesson 2".
        String name = courseName + " " + videoName;
        lastVideoName.setText(name);
        // The selected state lets a marquee-ellipsized TextView scroll long names.
        lastVideoName.setSelected(true);
    }

    public void setHistoryClickListener(View.OnClickListener l) {
        historyLayout.setOnClickListener(l);
    }

    public void loadStartImage(String url) {
        startImage.setVisibility(VISIBLE);

        // Any exception from the load is printed and swallowed, leaving the image view visible.
        try {
            GlideUtil.loadImageFitXy(context, startImage, url, R.drawable.introduce_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
