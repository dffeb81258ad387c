/*
 * Shows a screen with two tabs, one for finished downloads and one for downloads in progress, each
 * backed by a fragment in the same container. initView finds or creates both fragments, resets
 * both tab labels to the neutral color, then picks the starting tab from the stored download list.
 * onClick switches tabs the same way. Each switch first resets both labels, then colors the chosen
 * label blue, shows that tab's indicator image and fragment, and hides the other's.
 */
package com.talrivel.talvivel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.application.BaseActivity;
import com.talrivel.database.DataSet;
import com.talrivel.download268.fragment.DownloadedStepFragment;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.fragment.DownloadingFragment;
import com.talrivel.fragment.VideoDownloadFragment;

import java.util.List;

/**
 * 视频下载
 */
public class VideoDownActivity extends BaseActivity {
	private String TAG = "VideoDownloadFragment";
	private static VideoDownloadFragment video_download;
	private LinearLayout back_layout, download_linear, downloading_linear;
	private TextView mTextView,download_success,download_ing;
	private View inflate;
	private DownloadingFragment downloading;
	private DownloadedStepFragment downloaded;
	private ImageView view_success,view_ing;
	private List<DownloadInfo> downloadInfos;
	/**
	 * Starts true and only ever turns false, in initView, once any stored download has a status
	 * other than 400.
	 */
	private boolean isEmpty = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_video_down);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		back_layout = (LinearLayout) findViewById(R.id.back_layout);
		mTextView = (TextView) findViewById(R.id.title_text);
		mTextView.setText("视频下载");

		view_success = (ImageView) findViewById(R.id.view_success);
		view_ing = (ImageView) findViewById(R.id.view_ing);
		download_success = (TextView) findViewById(R.id.download_success);
		download_ing = (TextView) findViewById(R.id.download_ing);
		download_linear = (LinearLayout) findViewById(R.id.download_linear);
		downloading_linear = (LinearLayout) findViewById(R.id.downloading_linear);
		// Fragments are looked up by tag first, so that when the fragment manager restores them
		// after the activity is recreated, no second copy is added to the container.
		downloading = (DownloadingFragment) getSupportFragmentManager().findFragmentByTag("downloading");
		downloaded = (DownloadedStepFragment) getSupportFragmentManager().findFragmentByTag("downloaded");
		if (downloading == null) {
			downloading = new DownloadingFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.download_fragmentLayout, downloading, "downloading").commit();
		}
		if (downloaded == null) {
			downloaded = new DownloadedStepFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.download_fragmentLayout, downloaded, "downloaded").commit();
		}
		// Both labels go back to the neutral color before one of them is turned blue below.
		setDownLoadLayout();
		
		// Any entry whose status is not 400 makes the in-progress tab the starting one. For
		// example, statuses 400, 400 and 200 set isEmpty to false. An empty list leaves isEmpty
		// true, so the finished tab opens.
		downloadInfos  = DataSet.getDownloadInfos();
			for (DownloadInfo downloadInfo : downloadInfos) {
				if(downloadInfo.getStatus() != 400){//下载中
					isEmpty = false;
				}
			}
			if(isEmpty){//下载完成
				view_ing.setVisibility(View.GONE);
				view_success.setVisibility(View.VISIBLE);
				download_success.setTextColor(getResources().getColor(R.color.Blue));
				getSupportFragmentManager().beginTransaction().show(downloaded).hide(downloading).commit();
			}else{
				view_success.setVisibility(View.GONE);
				view_ing.setVisibility(View.VISIBLE);
				download_ing.setTextColor(getResources().getColor(R.color.Blue));
				getSupportFragmentManager().beginTransaction().show(downloading).hide(downloaded).commit();
			}

	}

	@Override
	public void addOnClick() {
		// The activity itself listens for clicks on all three rows, so every tap goes through
		// onClick.
		download_linear.setOnClickListener(this);
		downloading_linear.setOnClickListener(this);
		back_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// This runs for every click, even back, so that only the tab picked below ends up blue.
		setDownLoadLayout();
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.download_linear:
			view_ing.setVisibility(View.GONE);
			view_success.setVisibility(View.VISIBLE);
			download_success.setTextColor(getResources().getColor(R.color.Blue));
			getSupportFragmentManager().beginTransaction().show(downloaded).hide(downloading).commit();
			break;
		case R.id.downloading_linear:
			view_success.setVisibility(View.GONE);
			view_ing.setVisibility(View.VISIBLE);
			download_ing.setTextColor(getResources().getColor(R.color.Blue));
			getSupportFragmentManager().beginTransaction().show(downloading).hide(downloaded).commit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onNetChange(String ConectionNetType, String message) {

	}
	/**
	 * Sets both tab labels to the neutral color_67; callers then turn the selected label blue.
	 */
	public void setDownLoadLayout(){
		download_success.setTextColor(getResources().getColor(R.color.color_67));
		download_ing.setTextColor(getResources().getColor(R.color.color_67));
		
	}

}
