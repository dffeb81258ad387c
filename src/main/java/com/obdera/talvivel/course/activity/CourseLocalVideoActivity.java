/*
 * Lists the downloaded videos of one course ware and media type, and lets the user select several
 * of them and delete them. initViews sets up the RecyclerView and adapter, initPresenters reads
 * the courseCw and mediaType extras, initTheme wires the title and bottom bar clicks, and
 * initData2 loads the list. Selection lives in each Video's checked flag. updateSelection derives
 * selectedCount and the delete label from those flags, then calls dataChanged to sync the
 * select-all icon and the adapter. batchDelete hands the work to a LocalVideoDeleteThread behind a
 * non-cancelable progress dialog.
 */
package com.obdera.talvivel.course.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.DialogUtils;
import com.obdera.framework.util.ViewUtil;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.DownloadVideoDao;
import com.obdera.talvivel.course.service.ResultListener;
import com.talrivel.talvivel.R;

import app.course.adapter.LocalVideoAdapter;

import java.util.ArrayList;

public class CourseLocalVideoActivity extends BaseModelActivity{

	private RecyclerView videoList;
	private TextView deleteText;

	/**
	 * deleting blocks batchDelete from starting a second delete thread.
	 */
	boolean isEditing = false, deleting = false;

	/**
	 * This default is replaced by the intent extra in initPresenters.
	 */
	String mediaType = "0";
	CourseCw courseCw;

	ArrayList<Video> videos;

	RelativeLayout bottomLayout;

	private ImageView selectAllView;

	LocalVideoAdapter adapter;

	private boolean allSelected = false;

	/**
	 * This is a derived count that updateSelection recomputes from the checked flags.
	 */
	int selectedCount = 0;

	Handler handler = new LocalVideoHandler(this);

	public static final int UPDATE_DOWNLOAD_DEL = 101;

	public void dataChanged() {
		if (videos != null) {
			int size = videos.size();
			// An empty list leaves edit mode, hides the bottom bar and resets the right button to
			// "删除".
			if (size < 0 || size == 0) {
				isEditing = false;// 没有数据就切换成非编辑状态
				adapter.setEditMode(false);
				adapter.notifyDataSetChanged();// 刷新adapter
				bottomLayout.setVisibility(View.GONE);
				titleBar.getRightButton().setText("删除");
			}
			if (adapter != null) {
				// With 3 videos and 3 checked, allSelected becomes true. With 0 checked it stays
				// false even for an empty list, because of the selectedCount != 0 test.
				if (selectedCount != 0 && selectedCount >= size) {
					allSelected = true;
					selectAllView.setImageResource(R.drawable.checkbox_xz);
				} else {
					allSelected = false;
					selectAllView.setImageResource(R.drawable.checkbox_wxz);
				}
				adapter.setVideos(videos);
				adapter.notifyDataSetChanged();
			}
		}
	}

	final void batchDelete() {
		// Returns early if a delete is already running, nothing is selected or the list was never
		// loaded.
		if (deleting || selectedCount == 0 || videos == null) {
			return;
		}
		deleting = true;
		ProgressDialog dialog = DialogUtils.createProgressDialog(activity, "批量删除处理中...");
		// The dialog is non-cancelable, so the user cannot dismiss it while the delete thread
		// runs.
		dialog.setCancelable(false);
		dialog.show();
		new LocalVideoDeleteThread(this, dialog).start();
	}

	final void toggleSelectAll() {
		// Either clears or checks every video. selectedCount ends at 0 or at videos.size(), and
		// updateSelection recounts it anyway.
		if (allSelected) {
			selectedCount = 0;
			for (Video video : videos) {
				video.setChecked(false);
			}
			allSelected = false;
			selectAllView.setImageResource(R.drawable.checkbox_wxz);
		} else {
			selectedCount = 0;
			for (Video video : videos) {
				video.setChecked(true);
				selectedCount++;
			}
			allSelected = true;
			selectAllView.setImageResource(R.drawable.checkbox_xz);
		}
		updateSelection();
	}

	private void loadVideos() {
		// A null or empty result shows the "您还没有下载" error view instead of the list.
		videos = DownloadVideoDao.getDownloadedVideos(courseCw.getCwID(), mediaType);

		if (videos != null && videos.size() > 0) {
			hideErrorView();
			hideLoadingView();
			adapter.setVideos(videos);
			adapter.notifyDataSetChanged();
		} else {
			hideLoadingView();
			errorView.setErrorText("您还没有下载");
			showErrorView();
		}
	}

	final void updateSelection() {
		selectedCount = 0;
		// The count is rebuilt from the flags so it matches taps on single items; for example, 2
		// checked out of 5 gives "删除 ( 2 )".
		for (Video video : videos) {
			if (video.isChecked()) {
				selectedCount++;
			}
		}
		if (selectedCount > 0) {
			deleteText.setText("删除 ( " + selectedCount + " )");
		} else {
			deleteText.setText("删除");
		}
		dataChanged();
	}

	final void refreshAdapter() {
		if (videos == null) {
			return;
		}
		if (adapter != null) {
			adapter.setVideos(videos);
			adapter.notifyDataSetChanged();
		}
	}

	private ResultListener<Video> itemListener = new VideoItemClickListener(this);

	@Override
	protected void parseArguments() {
		// The content view must be set before initViews runs its findViewById lookups.
		setContentView(R.layout.course_local_video_activity);
	}

	@Override
	protected void initPresenters() {
		courseCw = (CourseCw) getIntent().getSerializableExtra("courseCw");
		mediaType = getIntent().getStringExtra("mediaType");
	}

	@Override
	protected void initTheme() {
		titleBar.getLeftButton().setOnClickListener(new LocalVideoFinishListener(this));
		titleBar.getRightButton().setText("删除");
		titleBar.getRightButton().setOnClickListener(new LocalVideoEditToggleListener(this));
		selectAllView.setOnClickListener(new LocalVideoSelectAllListener(this));
		deleteText.setOnClickListener(new LocalVideoDeleteClickListener(this));
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData2() {
		showLoadingView();
		loadVideos();
		if (courseCw != null) {
			// The title is only set when the courseCw extra was present.
			titleBar.getTitleView().setText(courseCw.getSelCourseTitle());
		}
	}

	@Override
	protected void initViews() {
		videoList = (RecyclerView) findViewById(R.id.local_video_list);
		selectAllView = (ImageView) findViewById(R.id.all_ImageView);
		deleteText = (TextView) findViewById(R.id.del_TextView);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_Layout);
		// 扩展触摸区域
		ViewUtil.expandTouchArea(selectAllView, 100, 100, 100, 100);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		videoList.setLayoutManager(linearLayoutManager);
		adapter = new LocalVideoAdapter();
		adapter.setAllSelected(true);
		adapter.setListener(itemListener);
		// 设置好adapter
		videoList.setAdapter(adapter);
	}
}
