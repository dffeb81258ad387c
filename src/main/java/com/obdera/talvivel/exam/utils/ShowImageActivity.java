/*
 * Shows the HTML from the content extra in a zoomable web view, with close, zoom-in and zoom-out
 * buttons. parseArguments sets the layout, initPresenters reads the extra, initViews binds the
 * views and configures the web view, initTheme wires the listeners and initListeners loads the
 * content. So the layout must be set before views are bound, and views bound before listeners are
 * attached or content loaded. A handler and a scale listener link the web view back to this
 * activity, and on destroy the web view is hidden and a timer task is scheduled.
 */
package com.obdera.talvivel.exam.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.DensityUtil;
import com.obdera.talvivel.exam.view.ExamScaleImageView;
import com.talrivel.talvivel.R;

import java.util.Timer;

/**
 * <p>
 * 说明：用webview显示图片内容，支持图片的放大和缩小
 */
public class ShowImageActivity extends BaseActivity implements
		ExamScaleImageView.ScaleChangedListener, View.OnClickListener {
	public final static int FINISH = 1;
	private RelativeLayout rootLayout;
	ExamScaleImageView scaleView;
	private ImageView closeButton;
	private ImageView enlargeButton;
	private ImageView narrowButton;
	private String content;
	/**
	 * Given to the web view in initViews; its queued messages are dropped on destroy.
	 */
	private Handler handler = new ShowImageHandler(this);

	@Override
	protected void initListeners() {

		// Empty base and history URLs; the content is loaded as UTF-8 HTML.
		scaleView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
	}

	@Override
	protected void initPresenters() {
		Intent intent = getIntent();
		content = intent.getStringExtra("content");
	}

	@Override
	protected void parseArguments() {
		this.setContentView(R.layout.exam_activity_show_image);
	}

	@Override
	protected void initTheme() {

		closeButton.setOnClickListener(this);
		enlargeButton.setOnClickListener(this);
		narrowButton.setOnClickListener(this);
		scaleView.setScaleChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_image_btn:
			ShowImageActivity.this.finish();
			break;
		case R.id.enlarge_image_btn:
			scaleView.zoomIn();
			break;
		case R.id.narrow_image_btn:
			scaleView.zoomOut();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// 隐藏webview，并在缩放控件超时之后执行定时任务
		if (scaleView != null) {
			this.scaleView.getSettings().setBuiltInZoomControls(true);
			this.scaleView.setVisibility(View.GONE);
			// The delay is the platform's zoom-controls timeout; the task holds this activity
			// until it runs on the timer thread.
			long delTimer = ViewConfiguration.getZoomControlsTimeout();
			new Timer().schedule(new ShowImageTimerTask(this), delTimer);

		}

		super.onDestroy();
		// Runs after super.onDestroy; the null token matches every queued message and callback, so
		// all are removed.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onScaleChanged() {
		// Redraws the root layout each time the web view reports a scale change.
		rootLayout.invalidate();
	}

	@SuppressLint("NewApi")
	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		scaleView = (ExamScaleImageView) findViewById(R.id.show_image_wv);
		scaleView.setHandler(handler);
		WebSettings webSettings = scaleView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		// setDisplayZoomControls exists from API 11, so the on-screen controls are hidden only
		// there; pinch zoom still works through built-in zoom.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			webSettings.setDisplayZoomControls(false);
		// Initial scale is a percentage from screen density using integer division, e.g. a
		// densityDpi of 320 gives 200.
		scaleView.setInitialScale(DensityUtil.densityDpi * 10 / 16);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		// Wide viewport with overview mode fits the content to the screen width on first load.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		closeButton = (ImageView) findViewById(R.id.close_image_btn);
		enlargeButton = (ImageView) findViewById(R.id.enlarge_image_btn);
		narrowButton = (ImageView) findViewById(R.id.narrow_image_btn);
	}

	@Override
	public ErrorView createErrorView() {
		return null;
	}

	@Override
	public LoadingView createLoadingView() {
		return null;
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	protected void initData2() {

	}

}
