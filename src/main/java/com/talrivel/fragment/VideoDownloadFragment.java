/*
 * Hosts a downloaded list and a downloading list as child fragments in one container and switches
 * between them with two tabs. initView adds both and shows the downloaded one first. onClick sets
 * isDownload, resets both tab colours, highlights the chosen tab and swaps which child is visible.
 * setShow forwards an edit flag to whichever child isDownload marks as visible, so it depends on
 * initView having created both children.
 */
package com.talrivel.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.application.BaseFragment;
import com.talrivel.talvivel.R;

/**
 * 下载课程列表fragment
 */
public class VideoDownloadFragment extends BaseFragment {

	private TextView download_ing;
	private TextView download_success;
	private ImageView view_ing;
	private ImageView view_success;
	private LinearLayout download_linear;
	private LinearLayout downloading_linear;
	/**
	 * True while the downloaded tab is selected, false for the downloading tab; it decides which
	 * child setShow reaches.
	 */
	private boolean isDownload;
	private DownloadedFragment downloaded;
	private DownloadingFragment downloading;

	private static VideoDownloadFragment video_download;
	private View inflate;
	public boolean isshow;

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.fragment_video_download, container, false);
		return inflate;
	}

	/**
	 * Both branches forward the flag unchanged, so only isDownload decides which child receives
	 * it.
	 */
	public void setShow(boolean isEdit) {
		Log.i("lala","isEdit="+isEdit);
		if (isEdit) {
			if (isDownload) {
				downloaded.setShow(isEdit);
			} else {
				downloading.setShow(isEdit);
			}
		} else {
			if (isDownload) {
				downloaded.setShow(isEdit);
			} else {
				downloading.setShow(isEdit);
			}
		}
	}


	/**
	 * Returns one cached instance, creating it on the first call.
	 */
	public static VideoDownloadFragment getInstance() {
		if (video_download == null) {
			video_download = new VideoDownloadFragment();
		}
		return video_download;
	}

	@Override
	public void initView() {
		view_success = (ImageView) inflate.findViewById(R.id.view_success);
		view_ing = (ImageView) inflate.findViewById(R.id.view_ing);
		download_success = (TextView) inflate.findViewById(R.id.download_success);
		download_ing = (TextView) inflate.findViewById(R.id.download_ing);
		download_linear = (LinearLayout) inflate.findViewById(R.id.download_linear);
		downloading_linear = (LinearLayout) inflate.findViewById(R.id.downloading_linear);
		
		downloading = new DownloadingFragment();
		downloaded = new DownloadedFragment();
		isDownload = true;
		// Both children are added to the same container first, so the last transaction can hide
		// the downloading list and leave the downloaded one visible.
		getChildFragmentManager().beginTransaction().add(R.id.download_fragmentLayout,downloading).commit();
		getChildFragmentManager().beginTransaction().add(R.id.download_fragmentLayout,downloaded).commit();
		getChildFragmentManager().beginTransaction().show(downloaded).hide(downloading).commit();
	}

	@Override
	public void addOnClick() {
		download_linear.setOnClickListener(this);
		downloading_linear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.download_linear://已缓存
			isDownload = true;
			// Both tab labels are reset to the neutral colour first, so only the tab just chosen
			// is left blue.
			setDownLoadLayout();
			view_ing.setVisibility(View.GONE);
			view_success.setVisibility(View.VISIBLE);
			download_success.setTextColor(getResources().getColor(R.color.Blue));
			getChildFragmentManager().beginTransaction().show(downloaded).hide(downloading).commit();
			break;
		case R.id.downloading_linear://缓存中
			isDownload = false;
			setDownLoadLayout();
			view_success.setVisibility(View.GONE);
			view_ing.setVisibility(View.VISIBLE);
			download_ing.setTextColor(getResources().getColor(R.color.Blue));
			getChildFragmentManager().beginTransaction().show(downloading).hide(downloaded).commit();
			break;
		default:
			break;
		}
	}

	//重置两个标签的文字颜色
	public void setDownLoadLayout() {
		download_success.setTextColor(getResources().getColor(R.color.color_67));
		download_ing.setTextColor(getResources().getColor(R.color.color_67));
	}


	@Override
	public void onNetChange(String ConectionNetType, String message) {

	}

}
