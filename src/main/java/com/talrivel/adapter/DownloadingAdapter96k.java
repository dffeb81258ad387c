/*
 * Shows downloads run by the SDK DownloadManager in a ListView. Each SDK DownloadInfo is paired
 * with the OwnDownloadInfo at the same position in a second list, which supplies the name and
 * image. The adapter also listens for SDK status changes. Progress events rebind the visible rows
 * in place while the list is idle, completion writes the finished records to OwnDataSet and
 * broadcasts "deleteList", and other events refresh the whole list. The scroll listener installed
 * in the constructor keeps scrollState current for the idle check.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvelia.sdk.DownloadInfo;
import com.calvelia.sdk.DownloadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrivel.download268.database.OwnDataSet;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.talvivel.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.HttpUtils;

import java.util.HashSet;
import java.util.List;

public class DownloadingAdapter96k extends BaseAdapter implements DownloadManager.OnDownloadStatusChangedListener{
	private Context context;
	private HashSet<String> dictionary = new HashSet<String>();

	private int scrollState;
	private List<DownloadInfo> download;
	private List<OwnDownloadInfo> downloadInfos;
	private List<OwnDownloadInfo> downloadList;
	private ListView listView;
	private ImageLoader imageLoader;
    private int to=0;
	private List<DownloadInfo> downLoadInfo;
	/**
	 * The two lists must be index-aligned. getCount follows downLoadInfo, but getView also reads
	 * downloadList at the same position, so downloadList needs at least as many entries.
	 */
	public DownloadingAdapter96k(Context context, ListView listView, List<OwnDownloadInfo> downloadList, List<DownloadInfo> downLoadInfo) {
		this.context = context;
		this.listView = listView;
		this.downloadList = downloadList;
		this.downLoadInfo = downLoadInfo;
		imageLoader = ImageLoader.getInstance();
		// Replaces any scroll listener already set on this list view; only the new scroll state is
		// recorded.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
				scrollState = arg1;
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}

		});
	}

	public int getCount() {
		return downLoadInfo.size();
	}

	public Object getItem(int position) {
		return downLoadInfo.get(position);
	}

	public long getItemId(int position) {
		return position;

	}
	class ViewHolder {
		LinearLayout linear;
		ImageView mImageView;

		ProgressBar mProgressBar;
		// 视频名
		TextView video_name, progressText, progress;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_downloading268, null);
			viewHolder.video_name = (TextView) convertView.findViewById(R.id.video_name);
			viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.downloading_iimage);
			viewHolder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.downloading_progressbar);
			viewHolder.progressText = (TextView) convertView.findViewById(R.id.downloading_progressText);
			viewHolder.progress = (TextView) convertView.findViewById(R.id.downloading_progress);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 加载视频图片
		imageLoader.displayImage(Address.IMAGE_NET + downloadList.get(position).getVideoImageUrl(), viewHolder.mImageView, HttpUtils.getDisPlay());
		viewHolder.video_name.setText(downloadList.get(position).getParentName() + "-" + downloadList.get(position).getName());
		// Every branch of the switch below sets the bar again, so this first value, which to
		// carries over from the previous call, is always replaced.
		viewHolder.mProgressBar.setProgress(to);
		to = downLoadInfo.get(position).getProgress();
		// Progress is divided by 100 before formatting, so 5000 shows as "50.00%". Size is divided
		// by 1024 before formatBytes, so 2,097,152 bytes becomes 2048 and then "2.00MB".
		viewHolder.progressText.setText(String.format("%.2f%%", to/100.0) + " " + formatBytes(downLoadInfo.get(position).getSize()/1024.0));
		viewHolder.progress.setText(String.format("%s/s", formatBytes(downLoadInfo.get(position).getSpeed())));
        //Set Progress and progressText due to status
        //设置进度和进度文字
		switch (downLoadInfo.get(position).getStatus()) {
		case 2:
			viewHolder.mProgressBar.setProgress(downLoadInfo.get(position).getProgress());
			viewHolder.progress.setText("等待");
			break;
		case 4:
			viewHolder.mProgressBar.setProgress(downLoadInfo.get(position).getProgress());
			viewHolder.progress.setText("完成");
			break;
		case 5:
			// 失败后重新开始下载
			viewHolder.mProgressBar.setProgress(downLoadInfo.get(position).getProgress());
			viewHolder.progress.setText("失败");
			// Binding a row in status 5 calls DownloadManager.start for its id, so each rebind of
			// a failed row starts that download again.
			DownloadManager.start(downLoadInfo.get(position).getId());
			break;
		case 6:
			viewHolder.mProgressBar.setProgress(downLoadInfo.get(position).getProgress());
			viewHolder.progress.setText("停止");
			break;
		default:
			to = downLoadInfo.get(position).getProgress();
			viewHolder.mProgressBar.setProgress(to);
			viewHolder.progress.setText(String.format("%s/s", formatBytes(downLoadInfo.get(position).getSpeed())));
			break;
		}
		return convertView;
	}



	/**
	 * Takes a value in kilobytes. Above 1,000,000 it divides by 1024 twice and labels GB, above
	 * 1000 it divides once and labels MB, and otherwise it prints KB unchanged. For example,
	 * 1,500,000 gives "1.43GB" and 2048 gives "2.00MB".
	 */
	public String formatBytes(double length) {
		if (length > 1E06) {
			return String.format("%.2fGB", length/ 1024 / 1024);
		} else {
			return length > 1000 ? String.format("%.2fMB", length / 1024) : String.format("%.2fKB", length);
		}
	}

	@Override
	public void onDownloadStatusChanged(com.calvelia.sdk.DownloadInfo downloadInfo) {
		Intent intent = new Intent();
		switch (downloadInfo.getStatus()) {
			// Status 3 rebinds only the rows on screen, passing each visible child back to getView
			// instead of calling notifyDataSetChanged on every frequent event; while the list is
			// being scrolled, nothing is refreshed.
			case 3:
				// 列表静止时只刷新可见的条目
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					int start = listView.getFirstVisiblePosition();
					int end = listView.getLastVisiblePosition();
					for (int i = start; i <= end; i++) {
						// Children are indexed from the first visible row, so list position i maps
						// to child i - start.
						View view = listView.getChildAt(i - start);
						listView.getAdapter().getView(i, view, listView);
					}
				}
				break;
			case 4://完成的状态
				Log.i("lalatest", "播放完成....");
				// One OwnDownloadInfo object is reused for every match. Its status is set to the
				// string "2" and its other fields are copied from the stored entry before it is
				// saved under that entry's videoId.
				OwnDownloadInfo ownDownloadInfo = new OwnDownloadInfo();
				List<DownloadInfo> downloadList = DownloadManager.listDownloadInfo();
				// The scan covers every SDK download in status 4, not only the one in this event,
				// so the records of downloads that finished earlier are written again.
				for (int i = 0; i < downloadList.size(); i++) {
					if (downloadList.get(i).getStatus() == 4) {
						//截取前32位
						String url = downloadList.get(i).getId().substring(0, 32);
						for (int j = 0; j < this.downloadList.size(); j++) {
							if (this.downloadList.get(j).getUrl().equals(url)) {
								ownDownloadInfo.setStatus(String.valueOf(2));
								ownDownloadInfo.setTeacherName(this.downloadList.get(j).getTeacherName());
								ownDownloadInfo.setUrl(this.downloadList.get(j).getUrl());
								ownDownloadInfo.setName(this.downloadList.get(j).getName());
								ownDownloadInfo.setProgress(this.downloadList.get(j).getProgress());
								ownDownloadInfo.setCourseName(this.downloadList.get(j).getCourseName());
								ownDownloadInfo.setVideoImageUrl(this.downloadList.get(j).getVideoImageUrl());
								ownDownloadInfo.setParentName(this.downloadList.get(j).getParentName());
								ownDownloadInfo.setFileType(this.downloadList.get(j).getFileType());
								ownDownloadInfo.setOverallprogress(this.downloadList.get(j).getOverallprogress());
								ownDownloadInfo.setErreo(this.downloadList.get(j).getErreo());
								ownDownloadInfo.setStep(this.downloadList.get(j).getStep());
								ownDownloadInfo.setPlaycount(this.downloadList.get(j).getPlaycount());
								ownDownloadInfo.setParentId(this.downloadList.get(j).getParentId());
								ownDownloadInfo.setVideoId(this.downloadList.get(j).getVideoId());
								OwnDataSet.updateDownloadInfo(ownDownloadInfo, this.downloadList.get(j).getVideoId());
							}
						}
					}
				}

				// After the records are written, the list refreshes and a broadcast with action
				// "deleteList" goes to any receiver registered for it.
				notifyDataSetChanged();
				intent.setAction("deleteList");
				context.sendBroadcast(intent);
				break;
			// Status 7 is ignored, and every other status refreshes the whole list.
			case 7:
				break;
			default:
				notifyDataSetChanged();
				break;
		}

	}


}
