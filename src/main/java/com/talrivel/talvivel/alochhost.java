/*
 * Shows and controls what MusicPlayService is playing. The "online_play" flag picks the list's
 * preference store for the title and the button id sent to the service. A one-second loop runs
 * between onResume and onPause and copies the player's time into the labels and the 0–1000 seek
 * bar; dragging the bar converts back to milliseconds and seeks. The play button only broadcasts,
 * and the icon is guessed from the state before the broadcast is handled.
 */
package com.talrivel.talvivel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talrivel.application.BaseActivity;
import com.talrivel.service.MusicPlayService;
import com.talrivel.service.ServiceConstant;
import com.talrivel.utils.LocalSpUtils;
import com.talrivel.utils.TimeFormatUtil;
import com.talrivel.utils.SpUtils;

/**
 * The screen of the audio that MusicPlayService is playing: name and teacher, time, seek bar
 * and play/pause. "online_play" true means the online list (its play state in SpUtils, buttons
 * with the online ids); otherwise the downloaded list (LocalSpUtils, local ids; the lesson its list
 * plays, name and teacher_name). The lists finish
 * the last opened instance (getIntence) when the network is lost.
 */
public class alochhost extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still holds the destroyed screen, so
     * an older screen's destruction does not erase the record of a newer one.
     */
    private static alochhost instence;

    private boolean online;
    private TextView name;
    private TextView current_time;
    private TextView total_time;
    private SeekBar seekBar;
    private ImageView music_start;
    private LinearLayout music_start_layout;
    private LinearLayout back_music_play;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static alochhost getIntence() {
        if (instence == null) {
            instence = new alochhost();
        }
        return instence;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, the flag and the instance are set before the base onCreate runs, so anything
        // it calls already finds them.
        setContentView(R.layout.activity_local_music_play);
        online = getIntent().getBooleanExtra("online_play", false);
        instence = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        name = (TextView) findViewById(R.id.music_play_textview);
        current_time = (TextView) findViewById(R.id.current_time);
        total_time = (TextView) findViewById(R.id.total_time);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        music_start = (ImageView) findViewById(R.id.music_start);
        music_start_layout = (LinearLayout) findViewById(R.id.music_start_layout);
        back_music_play = (LinearLayout) findViewById(R.id.back_music_play);
        String playName;
        String teacherName;
        if (online) {
            playName = (String) SpUtils.get(this, "cureent_play_name", "");
            teacherName = (String) SpUtils.get(this, "cureent_teacher_name", "");
        } else {
            playName = (String) LocalSpUtils.get(this, "name", "");
            teacherName = (String) LocalSpUtils.get(this, "teacher_name", "");
        }
        // An empty or missing teacher gives the lesson name alone; otherwise teacher "A" and
        // lesson "B" show as "A · B".
        name.setText(teacherName == null || teacherName.length() == 0 ? playName : teacherName + " · " + playName);
        // Progress is kept in thousandths of the length, independent of how long the audio is.
        seekBar.setMax(1000);
        // An "is_playing" extra from the opening screen wins; without it the service's current
        // state is used.
        showPlayState(getIntent().getBooleanExtra("is_playing", MusicPlayService.isPlaying()));
    }

    @Override
    public void addOnClick() {
        music_start_layout.setOnClickListener(this);
        back_music_play.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.music_start_layout:
                Intent intent = new Intent(ServiceConstant.ACTION_BUTTON);
                intent.putExtra(ServiceConstant.INTENT_BUTTONID_TAG,
                        online ? ServiceConstant.BUTTON_PALY_ID : ServiceConstant.LOCAL_BUTTON_PALY_ID);
                sendBroadcast(intent);
                // sendBroadcast is delivered later, so isPlaying still reports the old state here
                // and the icon is set to its opposite.
                showPlayState(!MusicPlayService.isPlaying());
                break;
            case R.id.back_music_play:
                finish();
                break;
        }
    }

    private void showPlayState(boolean playing) {
        music_start.setBackgroundResource(playing ? R.drawable.music_pause : R.drawable.music_play);
    }

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (MusicPlayService.mediaPlayer != null) {
                long total = MusicPlayService.mediaPlayer.getLength();
                long now = MusicPlayService.mediaPlayer.getTime();
                // The player reports longs; they are cut to int for the formatter, which holds for
                // lengths under about 24 days.
                total_time.setText(TimeFormatUtil.millsecondsToSencond((int) total));
                current_time.setText(TimeFormatUtil.millsecondsToSencond((int) now));
                // A zero length, as before the media is parsed, would divide by zero, so the bar
                // is left as it is; e.g. now 30000 and total 120000 give 30000*1000/120000 = 250.
                if (total > 0) {
                    seekBar.setProgress((int) (now * 1000 / total));
                }
            }
            // Reposts itself, so one post from onResume keeps the loop running until onPause
            // removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(progress);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the updates while the screen is hidden and keeps the next onResume from starting a
        // second loop beside the first.
        handler.removeCallbacks(progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instence == this) {
            instence = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the loop's own setProgress calls come with fromUser false and so
        // do not seek the player back.
        if (fromUser && MusicPlayService.mediaPlayer != null) {
            // The product is taken in long before dividing, e.g. length 120000 and progress 250
            // give 30000 ms.
            MusicPlayService.seekto((int) (MusicPlayService.mediaPlayer.getLength() * progress / 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
