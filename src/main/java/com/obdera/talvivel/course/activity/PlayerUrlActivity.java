/*
 * Shows the play addresses of one courseware video and offers them for sharing. parseArguments
 * sets the layout and reads the video and courseware ID from the intent, and initViews finds the
 * three URL labels and the share control. initListeners fires three asynchronous URL requests, and
 * each reply goes to its own callback.
 */
package com.obdera.talvivel.course.activity;

import android.widget.TextView;

import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.util.HlsUrlBuilder;
import com.obdera.talvivel.user.widget.ShareDialog;
import app.player.offline.HlsUrlRequester;
import com.talrivel.talvivel.R;

public class PlayerUrlActivity extends BaseModelActivity {
    private String cwareId;
    TextView hdUrlView;
    TextView sdUrlView;
    TextView audioUrlView;
    private Video video;
    private TextView putView;
    ShareDialog shareDialog;

	@Override
	protected void initTheme() {
        // The share control opens the URL dialog, and the title bar's left button gets its own
        // close listener.
        putView.setOnClickListener(new ShowUrlDialogClickListener(this));
		titleBar.getLeftButton().setOnClickListener(new PlayerUrlCloseListener(this));
	}

	@Override
	protected void initListeners() {
        // Starts the requests from initListeners, so video and cwareId from parseArguments must
        // already be set.
        requestUrls();
	}

	@Override
	protected void parseArguments() {
		setContentView(R.layout.course_play_location);
        video = (Video) getIntent().getSerializableExtra("video");
        cwareId = getIntent().getStringExtra("cwareID");
	}

	@Override
	protected void initViews() {
        audioUrlView = (TextView) findViewById(R.id.audio_url);
        hdUrlView = (TextView) findViewById(R.id.video_hd_url);
        sdUrlView = (TextView) findViewById(R.id.video_sd_url);
        putView = (TextView) findViewById(R.id.tv_put);
	}

    // 依次请求三种播放地址
    private void requestUrls() {
        // The three requests differ only in the builder's last two arguments: "1"/"flash_y",
        // "1"/"flash_g" and "0"/"flash_g". They go out back to back without waiting, so replies
        // may arrive in any order. video must be non-null.
        String url = HlsUrlBuilder.buildHlsUrl(cwareId, video.getVideoID(), "1", "flash_y");
        HlsUrlRequester.requestPlayUrl(url, video.getVideoName(), new PlayerUrlListener(this));
        url = HlsUrlBuilder.buildHlsUrl(cwareId, video.getVideoID(), "1", "flash_g");
        HlsUrlRequester.requestPlayUrl(url, video.getVideoName(), new HighQualityUrlCallback(this));

        url = HlsUrlBuilder.buildHlsUrl(cwareId, video.getVideoID(), "0", "flash_g");
        HlsUrlRequester.requestPlayUrl(url, video.getVideoName(), new StandardQualityUrlCallback(this));
    }
}
