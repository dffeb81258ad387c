/*
 * Lists the downloaded audio lessons for one teacher and step, plays a tapped lesson through
 * MusicPlayService, and lets the user check rows and delete them. initDate filters OwnDataSet into
 * several parallel lists that share one index with the adapter's check flags, and every deletion
 * removes the same index from all of them. The playing lesson's name and row are saved in
 * LocalSpUtils so that initView and the notification receiver can restore them. Several view and
 * adapter fields are static so that the static ButtonBroadcastReceiver can update this screen from
 * notification button broadcasts, which only works after initView has set them.
 */
package com.talrivel.talvivel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvelia.sdk.DownloadInfo;
import com.calvelia.sdk.DownloadManager;
import com.talrivel.adapter.LocalAudioListAdapter;
import com.talrivel.application.BaseActivity;
import com.talrivel.application.DemoApplication;
import com.talrivel.download268.database.OwnDataSet;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.download268.database.TotalData;
import com.talrivel.service.MusicPlayService;
import com.talrivel.service.ServiceConstant;
import com.talrivel.utils.IToast;
import com.talrivel.utils.LocalSpUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalMediaListActivity extends BaseActivity{

	private ListView mListView;
	private TextView email_text,mTextView;
	private RelativeLayout play_info;
	/**
	 * Static so that ButtonBroadcastReceiver can rewrite the play bar text without an activity
	 * reference; each initView overwrites them with the newest screen's views.
	 */
	private static TextView local_current_course_name, local_current_course_teacher;
	private List<Boolean> mBooleanList;
	private static LocalAudioListAdapter mLocalAudioListAdapter;
	private LinearLayout delete_emiditly, back_layout;
	private static ImageView local_meadiaPlay_button;
	private List<OwnDownloadInfo> ownData, ownDownloadInfos, ownDownloadList;
	/**
	 * Row index of the lesson being played; -1 is the default when nothing has been stored.
	 */
	private static int list_postion;
	private TotalData totalData;
	private static String current_play_name,current_play_teache_name;
	/**
	 * course_names, courseList and urlList are filled in step with mBooleanList and
	 * ownDownloadInfos, so index x names the same download in every list.
	 */
	private List<String> selected, course_names, courseList, urlList;
	private List<DownloadInfo> owbList = new ArrayList<DownloadInfo>();
	private MusicPlayService mPlayService;
	/**
	 * Number of unchecked rows in the last delete pass; if it equals the row count, nothing was
	 * selected.
	 */
	private int coun;
	private String teacher_name;
	Intent local_play_intent;
	private Refresh refresh;
	private String step;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_local_media_list);
		teacher_name = getIntent().getStringExtra("teacher_name");
		step=getIntent().getStringExtra("step");
		if (refresh == null) {
			refresh = new Refresh();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("audio_focus");
		// Refresh only reacts to the "audio_focus" action, which is sent together with a "netcode"
		// extra.
		registerReceiver(refresh, intentFilter);
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	public void initView() {
		mPlayService = DemoApplication.getInstance().getMusicPlayService();
		current_play_name=(String) LocalSpUtils.get(this,"name", "");
		current_play_teache_name=(String) LocalSpUtils.get(this,"teacher_name", "");
		list_postion =(Integer) LocalSpUtils.get(this,"list_postion", -1);
		urlList = new ArrayList<>();
		courseList = new ArrayList<>();
		play_info=(RelativeLayout) findViewById(R.id.local_play_info);
		mListView = (ListView) findViewById(R.id.list_view);
		mTextView=(TextView) findViewById(R.id.title_text);
		email_text = (TextView) findViewById(R.id.email_text);
		delete_emiditly = (LinearLayout) findViewById(R.id.delete_emiditly);
		local_meadiaPlay_button = (ImageView) findViewById(R.id.local_meadiaPlay_button);
		back_layout = (LinearLayout) findViewById(R.id.back_layout);
		local_current_course_name = (TextView) findViewById(R.id.local_current_course_name);
		local_current_course_teacher = (TextView) findViewById(R.id.local_current_course_teacher);
		mTextView.setText(step);
		totalData = new TotalData();
		initDate();
		mLocalAudioListAdapter = new LocalAudioListAdapter(course_names, mBooleanList, this);
		mListView.setAdapter(mLocalAudioListAdapter);
		// The play bar is restored only when a service is known and the stored name matches a row
		// in this filtered list, so a lesson playing from another teacher or step does not show
		// here.
		if (mPlayService!=null&&isHave(current_play_name)) {
			play_info.setVisibility(View.VISIBLE);
			local_current_course_name.setText(current_play_name);
			local_current_course_teacher.setText(teacher_name);
			mLocalAudioListAdapter.setPostions(list_postion);
		}
		
	}

	@Override
	public void addOnClick() {
		local_meadiaPlay_button.setOnClickListener(this);
		play_info.setOnClickListener(this);
		email_text.setOnClickListener(this);
		delete_emiditly.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		back_layout.setOnClickListener(this);
	}

	/**
	 * Keeps only OwnDataSet entries whose status string is "2" and whose teacher and step both
	 * match the intent extras, appending each one to the parallel lists in source order. For
	 * example, matches at source indices 0 and 4 become rows 0 and 1.
	 */
	private void initDate() {
		course_names = new ArrayList<>();
		mBooleanList = new ArrayList<>();
		ownDownloadInfos = new ArrayList<>();
		ownDownloadList = OwnDataSet.getDownloadInfos();
		for (int i = 0; i < ownDownloadList.size(); i++) {
			if (ownDownloadList.get(i).getStatus().equals(String.valueOf(2))
					&&ownDownloadList.get(i).getTeacherName().equals(teacher_name)) {
				if (ownDownloadList.get(i).getStep().equals(step)) {
					course_names.add(ownDownloadList.get(i).getCourseName());
					urlList.add(ownDownloadList.get(i).getUrl());
					courseList.add(ownDownloadList.get(i).getCourseName());
					mBooleanList.add(false);
					ownDownloadInfos.add(ownDownloadList.get(i));
				}
			}
		}
	}

	/**
	 * Static so that the static receiver can call it; it always refreshes the adapter created by
	 * the latest initView.
	 */
	private static void dataChanged() {
		mLocalAudioListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNetChange(String ConectionNetType, String message) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.email_text:
			mLocalAudioListAdapter.setEditMode(true);
			// The button's label carries the edit state: one text leaves edit mode and clears
			// every check, the other enters it.
			if (email_text.getText().toString().equals("完成")) {
				delete_emiditly.setVisibility(View.GONE);
				email_text.setText("编辑");
				resetBoolean(mBooleanList);
				mLocalAudioListAdapter.setEditMode(false);
			} else if (email_text.getText().toString().equals("编辑")) {
				// Entering edit mode first broadcasts ButtonId 5, then hides the play bar and
				// clears the stored playback name and position, so rows can be checked while
				// nothing is shown as playing.
				Intent intent = new Intent("com.notifications.intent.action.ButtonClick");
				intent.putExtra("ButtonId", 5);
				sendBroadcast(intent);
				play_info.setVisibility(View.GONE);
				LocalSpUtils.clear(this);
				delete_emiditly.setVisibility(View.VISIBLE);
				mLocalAudioListAdapter.setEditMode(true);
				email_text.setText("完成");
			}
			dataChanged();
			break;
		case R.id.local_play_info:
			startActivity(new Intent(this, alochhost.class));
			break;
		case R.id.local_meadiaPlay_button:
			// ButtonId 44 is also handled by ButtonBroadcastReceiver, which sets the icon from
			// MusicPlayService.isPlaying; the pause or play below then sets the icon again.
			Intent intent = new Intent();
			intent.setAction("com.notifications.intent.action.ButtonClick");
			intent.putExtra("ButtonId", 44);
			sendBroadcast(intent);
			if (MusicPlayService.isPlaying()) {
				Log.i("lala", "暂停");
				MusicPlayService.mediaPlayer.pause();
				local_meadiaPlay_button.setBackgroundResource(R.drawable.music_play);
			} else {
				Log.i("lala", "播放");
				MusicPlayService.mediaPlayer.play();
				local_meadiaPlay_button.setBackgroundResource(R.drawable.music_pause);
			}
			break;
		case R.id.delete_emiditly:
			// coun counts unchecked rows. owbList collects the DownloadManager entries whose id
			// starts with a checked row's url; each id needs at least 32 characters or substring throws.
			owbList.clear();
			coun = 0;
			selected = new ArrayList<>();
			for (int x = 0; x < mBooleanList.size(); x++) {
				if (mBooleanList.get(x)) {
					selected.add(course_names.get(x));
					ownData = OwnDataSet.getDownloadInfos();
					List<DownloadInfo> infos = DownloadManager.listDownloadInfo();
					for (int k = 0; k < infos.size(); k++) {
						if (urlList.get(x).equals(infos.get(k).getId().substring(0, 32))) {
							owbList.add(infos.get(k));
							DownloadManager.stop(infos.get(k).getId());
							DownloadManager.delete(infos.get(k).getId());
						}
					}
					for (int j = 0; j < ownData.size(); j++) {
						if (ownData.get(j).getUrl().equals(urlList.get(x))) {
							OwnDataSet.removeDownloadInfo(ownData.get(j).getVideoId());
						}
					}
				} else {
					coun++;
				}
			}
			// If no row was checked, nothing was deleted, so the lists and the edit mode stay as
			// they are.
			if (coun == mBooleanList.size()) {
				IToast.show(this, "您未选中任何要删除的音频");
				coun = 0;
				return;
			}
			// Removing from the end keeps the lower indices valid. With rows 1 and 3 checked out
			// of 5, row 3 is removed first, so row 1 is still at index 1 when its turn comes.
			for (int x = mBooleanList.size() - 1; x >= 0; x--) {
				if (mBooleanList.get(x)) {
					course_names.remove(x);
					urlList.remove(x);
					courseList.remove(x);
					ownDownloadInfos.remove(x);
					mBooleanList.remove(x);
				}
			}
			// finish only ends the screen later; the rest of this branch still runs and resets
			// edit mode.
			if (course_names.size() == 0) {
				finish();
			}
			mLocalAudioListAdapter.setEditMode(false);
			delete_emiditly.setVisibility(View.GONE);
			email_text.setText("编辑");
			dataChanged();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// In edit mode a tap only flips that row's check flag; it does not play anything.
		if (mLocalAudioListAdapter.isEditMode()) {
			if (mBooleanList.get(position)) {
				mBooleanList.set(position, false);
			} else {
				mBooleanList.set(position, true);
			}
			dataChanged();
		} else {
			mLocalAudioListAdapter.setPostions(position);
			// If the application has no service yet, the MusicPlayService singleton is used;
			// setPlayAudioMessage then stores it in DemoApplication.
			if (mPlayService == null) {
				mPlayService = MusicPlayService.getInstence();
				setPlayAudioMessage(position);
			} else {
				setPlayAudioMessage(position);
			}
			local_current_course_name.setText(courseList.get(position));
			local_current_course_teacher.setText(teacher_name);
			// These keys are read back by initView the next time the screen opens.
			LocalSpUtils.put("teacher_name", teacher_name);
			LocalSpUtils.put("name", courseList.get(position));
			LocalSpUtils.put("list_postion", position);
			dataChanged();
			play_info.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Starts MusicPlayService with the islocal flag, the whole filtered ownDownloadInfos list and
	 * the tapped index, so the service plays from the same row order the user sees. The cast
	 * requires the list to be Serializable at runtime, which an ArrayList is.
	 */
	private void setPlayAudioMessage(int list_postion) {
		DemoApplication.getInstance().setMusicPlayService(mPlayService);
		local_play_intent = new Intent();
		local_play_intent.setClass(this, MusicPlayService.class);
		local_play_intent.putExtra("islocal", true);
		local_play_intent.putExtra("ownDownloadInfos", (Serializable) this.ownDownloadInfos);
		local_play_intent.putExtra("list_postion", list_postion);
		startService(local_play_intent);
		Log.i("lala", mPlayService.islocal() + "_______________________");
	}

	private void clearFiles(String workspaceRootPath) {
		File mWorkspaceRoot = new File(workspaceRootPath);
		if (mWorkspaceRoot.exists()) {
			deleteFile(mWorkspaceRoot);
		}
	}

	/**
	 * Depth-first: files and subfolders are deleted before their folder, because File.delete does
	 * not remove a folder that still has contents.
	 */
	private void deleteFile(File file) {
		if (file.isDirectory()) {
			File files[] = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
		}
		file.delete();
	}

	public void resetBoolean(List<Boolean> mBooleanList) {
		for (int x = 0; x < mBooleanList.size(); x++) {
			mBooleanList.set(x, false);
		}
	}
	
	 /**
	  * A netcode of 1 finishes the alochhost screen and shows the play icon; a netcode of 2 only
	  * shows the play icon; any other value is ignored.
	  */
	 class Refresh  extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("audio_focus")) {
				switch (intent.getIntExtra("netcode", 0)) {
				case 1:
					alochhost.getIntence().finish();
					local_meadiaPlay_button.setBackgroundResource(R.drawable.music_play);
					break;
				case 2:
					local_meadiaPlay_button.setBackgroundResource(R.drawable.music_play);
					break;
				default:
					break;
				}
			}
		}
		
	}

		/**
		 * Updates the static views from notification button broadcasts. The previous and next
		 * cases both reload the name under the "cureent_play_name" key, the teacher and the row
		 * from LocalSpUtils, then highlight that row. The play case and case 44 set the icon from
		 * isPlaying.
		 */
		public static class ButtonBroadcastReceiver extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals("com.notifications.intent.action.ButtonClick")) {
					int buttonId = intent.getIntExtra("ButtonId", 0);
					switch (buttonId) {
					case ServiceConstant.LOCAL_BUTTON_PREV_ID:
						current_play_name=(String) LocalSpUtils.get(DemoApplication.context,"cureent_play_name", "");
						current_play_teache_name=(String) LocalSpUtils.get(DemoApplication.context,"teacher_name", "");
						list_postion=(Integer) LocalSpUtils.get(DemoApplication.context,"list_postion", -1);
						local_current_course_name.setText(current_play_name);
						local_current_course_teacher.setText(current_play_teache_name);
						mLocalAudioListAdapter.setPostions(list_postion);
						LocalMediaListActivity.dataChanged();
						break;
					case ServiceConstant.LOCAL_BUTTON_NEXT_ID:
						current_play_name=(String) LocalSpUtils.get(DemoApplication.context,"cureent_play_name", "");
						current_play_teache_name=(String) LocalSpUtils.get(DemoApplication.context,"teacher_name", "");
						list_postion=(Integer) LocalSpUtils.get(DemoApplication.context,"list_postion", -1);
						local_current_course_name.setText(current_play_name);
						local_current_course_teacher.setText(current_play_teache_name);
						mLocalAudioListAdapter.setPostions(list_postion);
						LocalMediaListActivity.dataChanged();
						break;
					case ServiceConstant.LOCAL_BUTTON_PALY_ID:
						if (MusicPlayService.isPlaying()) {
							local_meadiaPlay_button.setBackgroundResource(R.drawable.music_pause);
						}else {
							local_meadiaPlay_button.setBackgroundResource(R.drawable.music_play);
						}
						break;
					case 44:
						if (MusicPlayService.isPlaying()) {
							local_meadiaPlay_button.setBackgroundResource(R.drawable.music_pause);
						}else {
							local_meadiaPlay_button.setBackgroundResource(R.drawable.music_play);
						}
						break;

					default:
						break;
					}
				}
			}

}
/**
 * Linear scan of course_names with equals; it returns false for an empty list.
 */
public boolean isHave(String curent_playing_name) {
	boolean isHave=false;
	for (String name:course_names) {
		if (name.equals(curent_playing_name)) {
			isHave=true;
			break;
		}
	}
	return isHave;
}
}
