/*
 * buildLayout creates the title, a video area and a container for the chapter list. initView reads
 * userId and sets a prepared listener that seeks and then starts playback. It then either plays a
 * local path or requests the course. The course answer places CourseSectionFragment and can play a
 * section right away. onClickPlayVideo, called from here or by the "playVideo" receiver, asks the
 * server and sets the video path. seekTo carries the history position from initView to the first
 * prepared video.
 */
package com.talrivel.talvivel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talrivel.application.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.fragment.CourseSectionFragment;
import com.talrivel.utils.Address;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.HttpUtils;

import org.apache.http.Header;

/**
 * Video player. With a "path" extra it plays that downloaded file ("name" is the title). With a
 * "courseId" extra it loads the course (COURSE_DETAILS), lists its chapters in
 * CourseSectionFragment and plays the section picked there, or the "kpointId" extra at the
 * "historypostion" (ms) when it comes from the play history. A section plays only when the server
 * allows it for this user (VERIFICATION_PLAY); otherwise the user is asked to log in or to buy.
 */
public class MediaPlayActivity extends BaseActivity {

    private VideoView videoView;
    private TextView title;
    /**
     * Generated id of the container that getCourseDetails replaces with CourseSectionFragment.
     */
    private int sectionContainerId;
    private AsyncHttpClient httpClient;
    private int userId;
    private int courseId;
    /**
     * Position in milliseconds; it is used once and then reset to 0.
     */
    private int seekTo;
    private PlayVideoReceiver playVideoReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(buildLayout());
        super.onCreate(savedInstanceState);
    }

    private LinearLayout buildLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setPadding(24, 24, 24, 24);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout videoFrame = new FrameLayout(this);
        videoView = new VideoView(this);
        videoFrame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height is 9/16 of the screen width with integer division: for a 1080-pixel width, 1080 *
        // 9 / 16 = 607 pixels.
        int height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        root.addView(videoFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        FrameLayout sections = new FrameLayout(this);
        sectionContainerId = android.view.View.generateViewId();
        sections.setId(sectionContainerId);
        // Height 0 with weight 1 lets the chapter list take all the space left below the video.
        root.addView(sections, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void initView() {
        httpClient = new AsyncHttpClient();
        SharedPreferences userIdSp = getSharedPreferences("userId", Context.MODE_PRIVATE);
        // 0 when nobody has logged in; both requests send this value.
        userId = userIdSp.getInt("userId", 0);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Seeking before start resumes from the history position; the reset makes any
                // video prepared later start at the beginning.
                if (seekTo > 0) {
                    videoView.seekTo(seekTo);
                    seekTo = 0;
                }
                videoView.start();
            }
        });
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        // A local file plays at once, and no course request is sent.
        if (!TextUtils.isEmpty(path)) {
            title.setText(intent.getStringExtra("name"));
            videoView.setVideoPath(path);
            return;
        }
        // Reads 0 when the extra is missing, and that value is still sent.
        courseId = intent.getIntExtra("courseId", 0);
        String history = intent.getStringExtra("historypostion");
        // Used only when isHistory is true and a position is present; for example "125000" seeks
        // to 125 seconds, and text that is not a number falls back to 0.
        if (intent.getBooleanExtra("isHistory", false) && !TextUtils.isEmpty(history)) {
            try {
                seekTo = Integer.parseInt(history.trim());
            } catch (NumberFormatException e) {
                seekTo = 0;
            }
        }
        // A kpointId of 0 means no section is chosen, so only the chapter list loads.
        getCourseDetails(intent.getIntExtra("kpointId", 0), intent.getStringExtra("course_name"));
    }

    @Override
    public void addOnClick() {
        playVideoReceiver = new PlayVideoReceiver();
        // Registered here and unregistered in onDestroy; a "playVideo" broadcast plays the section
        // it names.
        registerReceiver(playVideoReceiver, new IntentFilter("playVideo"));
    }

    private void getCourseDetails(final int kpointId, final String kpointName) {
        RequestParams params = new RequestParams();
        params.put("courseId", courseId);
        params.put("userId", userId);
        httpClient.post(Address.COURSE_DETAILS, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                HttpUtils.showProgressDialog(MediaPlayActivity.this);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String data) {
                HttpUtils.exitProgressDialog();
                // An empty body, or an activity that is already closing, ends the request
                // silently.
                if (TextUtils.isEmpty(data) || isFinishing()) {
                    return;
                }
                try {
                    PublicEntity publicEntity = JSON.parseObject(data, PublicEntity.class);
                    if (publicEntity.isSuccess() && publicEntity.getEntity() != null) {
                        Bundle args = new Bundle();
                        // The whole envelope goes into the fragment arguments, which is why
                        // PublicEntity is serializable.
                        args.putSerializable("publicEntity", publicEntity);
                        CourseSectionFragment fragment = CourseSectionFragment.getInstence();
                        fragment.setArguments(args);
                        // commitAllowingStateLoss lets the answer arrive after the activity state
                        // was saved; a plain commit would throw IllegalStateException at that
                        // point.
                        getSupportFragmentManager().beginTransaction().replace(sectionContainerId, fragment).commitAllowingStateLoss();
                        if (kpointId != 0) {
                            // Comes from the play history: the requested section starts on its
                            // own, without waiting for a tap.
                            onClickPlayVideo(kpointId, kpointName);
                        }
                    } else {
                        ConstantUtils.showMsg(MediaPlayActivity.this, publicEntity.getMessage());
                    }
                } catch (Exception e) {
                    ConstantUtils.showMsg(MediaPlayActivity.this, "数据解析失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                HttpUtils.exitProgressDialog();
            }
        });
    }

    /**
     * Plays a section once the server allows this user to play it. A refusal asks a user who is
     * not logged in (userId 0) to log in and buy, and any other user to buy.
     */
    public void onClickPlayVideo(int kpointId, final String name) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("kpointId", kpointId);
        // This request shows no progress dialog.
        httpClient.post(Address.VERIFICATION_PLAY, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String data) {
                if (TextUtils.isEmpty(data) || isFinishing()) {
                    return;
                }
                try {
                    PublicEntity publicEntity = JSON.parseObject(data, PublicEntity.class);
                    EntityPublic entity = publicEntity.getEntity();
                    // Four outcomes: success with a URL plays it, success without one reports the
                    // missing path, and a refusal asks a logged-out user to log in and buy and any
                    // other user to buy.
                    if (publicEntity.isSuccess() && entity != null && !TextUtils.isEmpty(entity.getVideoUrl())) {
                        if (name != null) {
                            // The receiver passes a null name, and then the current title stays.
                            title.setText(name);
                        }
                        // Playback starts in the prepared listener, which also applies a pending
                        // seekTo.
                        videoView.setVideoPath(entity.getVideoUrl());
                    } else if (publicEntity.isSuccess()) {
                        ConstantUtils.showMsg(MediaPlayActivity.this, "无视频路径");
                    } else if (userId == 0) {
                        ConstantUtils.showMsg(MediaPlayActivity.this, "请登录购买后观看");
                    } else {
                        ConstantUtils.showMsg(MediaPlayActivity.this, "请购买后观看");
                    }
                } catch (Exception e) {
                    ConstantUtils.showMsg(MediaPlayActivity.this, "数据解析失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // No message appears once the activity is closing.
                if (!isFinishing()) {
                    ConstantUtils.showMsg(MediaPlayActivity.this, "网络连接失败");
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only while playing leaves a stopped or unprepared player alone.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playVideoReceiver != null) {
            // Null when addOnClick never ran, and then there is nothing to unregister.
            unregisterReceiver(playVideoReceiver);
        }
        // Releases the player's resources when the screen goes away.
        videoView.stopPlayback();
    }

    /** A chapter without sections of CourseSectionFragment is played through a "playVideo" broadcast. */
    private class PlayVideoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra sends kpointId 0 to the server as it is.
            onClickPlayVideo(intent.getIntExtra("kpointId", 0), null);
        }
    }
}
