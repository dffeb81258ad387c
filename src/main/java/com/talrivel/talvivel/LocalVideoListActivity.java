/*
 * Lists the downloaded videos for one teacher and step, opens a tapped video in
 * NewLocalVideoPlayAcitivty, and deletes checked videos. mOwnDownloadInfos comes from
 * VideoDatabasrTools, and its index is shared with course_names and mBooleanList, so each deletion
 * removes the same index from all three.
 */
package com.talrivel.talvivel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivel.adapter.LocalAudioListAdapter;
import com.talrivel.application.BaseActivity;
import com.talrivel.database.DataSet;
import com.talrivel.download268.database.VideoDatabasrTools;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.utils.IToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalVideoListActivity extends BaseActivity {

	private ListView mListView;
	private TextView email_text,mTextView;
	private List<Boolean> mBooleanList;
	private LocalAudioListAdapter mLocalAudioListAdapter;
	private LinearLayout delete_emiditly, back_layout;
	private VideoDatabasrTools mVideoDatabasrTools;
	private List<DownloadInfo> mOwnDownloadInfos;
	private int coun=0;
	private String teacher_name,step;
	private List<String> selected, course_names;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_local_media_list);
		teacher_name = getIntent().getStringExtra("teacher_name");
		step=getIntent().getStringExtra("step");
		super.onCreate(savedInstanceState);
	}
	@Override
	public void initView() {
		mVideoDatabasrTools=new VideoDatabasrTools();
		mListView = (ListView) findViewById(R.id.list_view);
		mTextView=(TextView) findViewById(R.id.title_text);
		email_text = (TextView) findViewById(R.id.email_text);
		delete_emiditly = (LinearLayout) findViewById(R.id.delete_emiditly);
		back_layout = (LinearLayout) findViewById(R.id.back_layout);
		mTextView.setText(step);
		// The query result is the source for every row; initDate copies only the video names and
		// one unchecked flag per entry.
		mOwnDownloadInfos=mVideoDatabasrTools.select_teacher_videoValueRaw(step,teacher_name);
		initDate();
		mLocalAudioListAdapter = new LocalAudioListAdapter(course_names, mBooleanList, this);
		mListView.setAdapter(mLocalAudioListAdapter);
	}

	@Override
	public void addOnClick() {
		email_text.setOnClickListener(this);
		delete_emiditly.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		back_layout.setOnClickListener(this);
	}
	private void initDate() {
		course_names = new ArrayList<>();
		mBooleanList = new ArrayList<>();
		for (int i = 0; i < mOwnDownloadInfos.size(); i++) {
			course_names.add(mOwnDownloadInfos.get(i).getVideoName());
			mBooleanList.add(false);
		}
	}
	private void dataChanged() {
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
			// The two label texts carry the edit state in the same way as the audio list; leaving
			// edit mode clears every check.
			mLocalAudioListAdapter.setEditMode(true);
			if (email_text.getText().toString().equals("完成")) {
				delete_emiditly.setVisibility(View.GONE);
				email_text.setText("编辑");
				resetBoolean(mBooleanList);
				mLocalAudioListAdapter.setEditMode(false);
			} else if (email_text.getText().toString().equals("编辑")) {
				delete_emiditly.setVisibility(View.VISIBLE);
				mLocalAudioListAdapter.setEditMode(true);
				email_text.setText("完成");
			}
			dataChanged();
			break;
		// For each checked row, the download record is removed by video id and the file
		// "<videoId>.pcm" in the 268VideoDownload folder on external storage is deleted. A toast
		// appears only when a file existed and its deletion succeeded.
		case R.id.delete_emiditly:
			coun = 0;
			selected = new ArrayList<>();
			for (int x = 0; x < mBooleanList.size(); x++) {
				if (mBooleanList.get(x)) {
					selected.add(course_names.get(x));
					DataSet.removeDownloadInfo(mOwnDownloadInfos.get(x).getVideoId()+"");
					File file=new File(Environment.getExternalStorageDirectory()+"/268VideoDownload",mOwnDownloadInfos.get(x).getVideoId()+".pcm");		
					if (file.exists()) {
						if (file.delete()) {
							IToast.show(LocalVideoListActivity.this, "删除成功");
						}
					}
				} else {
					coun++;
				}
			}
			// If no row was checked, nothing is removed and edit mode stays on.
			if (coun == mBooleanList.size()) {
				IToast.show(this, "您未选中任何要删除的视频");
				coun = 0;
				return;
			}
			// Backward removal keeps lower indices aligned across the three lists, as in the audio
			// screen.
			for (int x = mBooleanList.size() - 1; x >= 0; x--) {
				if (mBooleanList.get(x)) {
					course_names.remove(x);
					mOwnDownloadInfos.remove(x);
					mBooleanList.remove(x);
				}
			}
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
		if (mLocalAudioListAdapter.isEditMode()) {
			if (mBooleanList.get(position)) {
				mBooleanList.set(position, false);
			} else {
				mBooleanList.set(position, true);
			}
			dataChanged();
		} else {
			// ButtonId 5 is broadcast before the player opens; the same broadcast is sent when the
			// audio list enters edit mode.
			Intent buttonIntent = new Intent();
			buttonIntent.setAction("com.notifications.intent.action.ButtonClick");
			buttonIntent.putExtra("ButtonId", 5);
			sendBroadcast(buttonIntent);
			Intent intent=new Intent(this,NewLocalVideoPlayAcitivty.class);
			// The player receives the stored file path and the display name of the tapped row.
			intent.putExtra("path", mOwnDownloadInfos.get(position).getFilePath());
			intent.putExtra("name", mOwnDownloadInfos.get(position).getVideoName());
			Log.i("wulala", "onItemClick: "+mOwnDownloadInfos.get(position).getFilePath());
			startActivity(intent);
		}
	}
	public void resetBoolean(List<Boolean> mBooleanList) {
		for (int x = 0; x < mBooleanList.size(); x++) {
			mBooleanList.set(x, false);
		}
	}
}
