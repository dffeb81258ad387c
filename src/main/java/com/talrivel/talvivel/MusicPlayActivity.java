/*
 * Plays one downloaded audio file. The intent gives a url, a title and a teacher name, and only
 * the url's last path segment is kept and looked up in a folder on external storage. initView
 * builds the views, a placeholder MediaPlayer, a one-second Timer and a Handler, then play() asks
 * MediaServer to prepare the file and swaps in a started player. While isplaying is true, timer
 * ticks reach the handler, which moves the time labels and the seek bar. Seek bar drags are turned
 * back into milliseconds and applied when the touch ends.
 */
package com.talrivel.talvivel;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvelia.sdk.MediaServer;
import com.talrivel.application.BaseActivity;
import com.talrivel.utils.TimeFormatUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MusicPlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnSeekCompleteListener {

	private ImageView teacher_pic;
	private TextView music_play_textview;
	private LinearLayout back_music_play;
	private TextView current_time;
	private TextView total_time;
	private SeekBar seekBar;
	private ImageView music_start;
	private LinearLayout music_start_layout;
	private LinearLayout speed_reduce;
	private LinearLayout speed_add;
	private LinearLayout music_stop;
	private LinearLayout down_music_play;
	private ImageView down_states;
	private TextView speed_text;
	/**
	 * Maps a teacher name to an avatar drawable; a name that is not present leaves the avatar
	 * without a background.
	 */
	private Map<String, Integer> map;
	private String name;
	private String current_playing_teacher_name;
	private RotateAnimation animation;
	/**
	 * Read by the timer thread and set by the UI callbacks; it decides whether a tick updates
	 * progress.
	 */
	protected boolean isplaying;
	private String url;
	/**
	 * Seek target in milliseconds, computed in onProgressChanged and applied in
	 * onStopTrackingTouch.
	 */
	private int progress;
	/**
	 * Playback position in milliseconds, saved in onPause and restored in onResume.
	 */
	private int lastPostion;
	protected Handler playerHandler;
	private TimerTask timerTask;
	private Timer timer = new Timer();
	private MediaPlayer mediaPlayer;
	protected long current_time_int;
	private String speedNum = "1.0";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initPic and getIntentMessage run before super.onCreate so that the avatar map, url,
		// title and teacher name exist when initView reads them.
		setContentView(R.layout.activity_local_music_play);
		initPic();
		getIntentMessage();
		super.onCreate(savedInstanceState);
	}

	private void getIntentMessage() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		name = intent.getStringExtra("name");
		current_playing_teacher_name = intent.getStringExtra("teacher_name");
		String[] temp_url = url.split("/");
		// Keeps only the part after the last slash, so "a/b/c.mp3" becomes "c.mp3", and a url with
		// no slash is kept whole. The "url" extra must be present for the split to work.
		url = temp_url[temp_url.length - 1];
	}

	private void initPic() {
		map = new HashMap<>();
		map.put("张三", R.drawable.criminal_law_lfk);
		map.put("李四", R.drawable.three_kingdoms_law_yf);
		map.put("王五", R.drawable.civil_law_zxy);
		map.put("赵六", R.drawable.criminal_law_yx);
		map.put("孙七", R.drawable.business_method_lh);
		map.put("周八", R.drawable.theory_method_sgm);
		map.put("吴九", R.drawable.civil_litigation_hxy);
		map.put("郑十", R.drawable.administrative_xjglaw);
	}

	@Override
	public void onNetChange(String ConectionNetType, String message) {

	}

	@Override
	public void initView() {
		teacher_pic = (ImageView) findViewById(R.id.teacher_pic);// 教师头像
		Log.i("wulala","initView: "+current_playing_teacher_name);
		// TODO 证书老师的时候怎么处理
		Integer pic = map.get(current_playing_teacher_name);
		if (pic != null) {
			teacher_pic.setBackgroundResource(pic);
		}
		//这个地方的相对位置还需要注意一下
		animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setRepeatMode(-1);
		animation.setDuration(6000);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(RotateAnimation.INFINITE);
		animation.setDuration(3000);
		teacher_pic.startAnimation(animation);
		// 采用现在老师头像旋转的方式

		music_play_textview = (TextView) findViewById(R.id.music_play_textview);
		music_play_textview.setText(name);

		speed_text = (TextView) findViewById(R.id.speed_text);
		current_time = (TextView) findViewById(R.id.current_time);
		total_time = (TextView) findViewById(R.id.total_time);

		back_music_play = (LinearLayout) findViewById(R.id.back_music_play);
		down_music_play = (LinearLayout) findViewById(R.id.down_music_play);
		down_states = (ImageView) findViewById(R.id.down_states);
		teacher_pic = (ImageView) findViewById(R.id.teacher_pic);
		speed_reduce = (LinearLayout) findViewById(R.id.speed_down);
		speed_add = (LinearLayout) findViewById(R.id.speed_add);
		music_start = (ImageView) findViewById(R.id.music_start);
		music_start_layout = (LinearLayout) findViewById(R.id.music_start_layout);

		seekBar = (SeekBar) findViewById(R.id.seekbar);

		// Gives the other callbacks a non-null player until play() installs the prepared one.
		mediaPlayer = new MediaPlayer();

		initTimerTask(); // 开启一个监听
		initPlayHander();
		// 播放音频

		play();

	}

	@Override
	public void addOnClick() {
		speed_reduce.setOnClickListener(this);
		speed_add.setOnClickListener(this);
		music_start_layout.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		back_music_play.setOnClickListener(this);
	}

	private void initTimerTask() {

		if (timerTask != null) {
			timerTask.cancel();
		}

		// The task runs on the Timer's background thread, which must not touch views, so it only
		// sends an empty message for the handler to act on.
		timerTask = new TimerTask() {

			@Override
			public void run() {

				if (isplaying) {
					playerHandler.sendEmptyMessage(0);
				}
			}
		};

		// Fires at once and then every 1000 ms until onDestroy cancels the timer.
		timer.schedule(timerTask, 0, 1000);
	}

	private void initPlayHander() {
		playerHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (mediaPlayer != null) {

					current_time_int = mediaPlayer.getCurrentPosition();
					int max_number_times = mediaPlayer.getDuration();

					total_time.setText(TimeFormatUtil.millsecondsToSencond(max_number_times));

					// A non-positive duration skips the position update, which also avoids
					// dividing by zero.
					if (max_number_times > 0) {
						// current_time_int is a long, so the product is computed in long. For
						// example, a max of 100, a position of 50000 ms and a duration of 200000
						// ms give 100*50000/200000 = 25.
						long pos = seekBar.getMax() * current_time_int / max_number_times;
						current_time.setText(TimeFormatUtil.millsecondsToSencond(mediaPlayer.getCurrentPosition()));
						seekBar.setProgress((int) pos);
					}

				}
			}
		};
	}

	public void play() {
		Log.i("lala", url + "--------已完成------url");
		// The file is expected in a fixed folder on external storage, named by the url segment
		// kept in getIntentMessage.
		String filepath = Environment.getExternalStorageDirectory().getPath() + "/96krd/" + url;

		MediaServer.setDebugMode(false);
		int bufferSize = 3;
		int expireTime = 10;

		MediaServer.prepareLocalFileAsync(filepath, bufferSize, expireTime, new MediaServer.OnPreparedListener() {
			@Override
			public void onPrepared(String url) {
				try {
					// create returns an already prepared player, so start() follows at once. It
					// releases and replaces the placeholder from initView.
					MediaPlayer created = MediaPlayer.create(MusicPlayActivity.this, Uri.parse(url));
					// If create fails, the placeholder stays and isplaying stays false, so the
					// timer sends no updates.
					if (created == null) {
						return;
					}
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					mediaPlayer = created;
					mediaPlayer.start();
					isplaying = true;

				} catch (Exception e) {
					e.printStackTrace();
				}
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						isplaying = true;
						Toast.makeText(MusicPlayActivity.this, "开始播放啦", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onPrepared(JSONObject response) {

			}

			@Override
			public void onError() {
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_music_play:
			finish();
			break;
		case R.id.music_start_layout:
			// Toggles on isplaying: pausing shows the play icon and stops the avatar rotation, and
			// resuming swaps the icon back and restarts the rotation.
			if (isplaying) {
				isplaying = false;
				mediaPlayer.pause();
				music_start.setBackgroundResource(R.drawable.music_actvty_paly);
				teacher_pic.clearAnimation();
			} else {
				isplaying = true;
				mediaPlayer.start();
				music_start.setBackgroundResource(R.drawable.music_pause_music_activty);
				teacher_pic.startAnimation(animation);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer and its task are cancelled before the player is released, so no new tick is
		// scheduled; nulling mediaPlayer makes the later null checks skip it.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.pause();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		animation.cancel();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Maps the bar position back to milliseconds, so 25 of 100 on a 200000 ms track gives
		// 50000. This also runs when the handler calls setProgress.
		this.progress = mediaPlayer.getDuration() * progress / seekBar.getMax();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (mediaPlayer != null) {
			// The seek is applied only when the finger lifts, not on every progress change.
			mediaPlayer.seekTo(progress);
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mediaPlayer != null) {
			lastPostion = mediaPlayer.getCurrentPosition();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mediaPlayer != null) {
			// Returning to the screen leaves the player paused at the position saved in onPause.
			mediaPlayer.pause();
			mediaPlayer.seekTo(lastPostion);
		}
	}

}
