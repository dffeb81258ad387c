/*
 * Shows an X5 web view in an abstract activity with an inline chrome client. The client drives a
 * progress bar and copies each page title into a description text and, cut to a maximum length,
 * into an optional title bar. The URL from getUrl() is loaded in onResume, so the page loads again
 * each time the activity returns to the foreground. JavaScript objects are added only through
 * setJavaScriptInterface, and createTitleBar returns null unless a subclass overrides it.
 */
package com.obdera.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.ActivityHelper;
import com.obdera.framework.util.AppConfig;
import com.obdera.resources.R;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.TbsLog;

import java.util.Properties;

public abstract class X5WebRefreshActivity extends Activity{
	protected Properties properties;
	protected X5WebView webView;
	private TextView titleTextView;
	private FrameLayout titleContainer;
	private ProgressBar progressBar;
	private Context context;
	private TextView descriptionTextView;
	private TitleBar titleBar;
	private String TAG = "X5WebRefreshActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ActivityHelper.init(this);
		setContentView(R.layout.x5web_refresh_layout);
		titleBar = createTitleBar();
		properties = AppConfig.getInstance().getProperties();
		webView = (X5WebView) findViewById(R.id.web_filechooser);
		titleTextView = (TextView) findViewById(R.id.refreshText);
		descriptionTextView = (TextView) findViewById(R.id.web_discription);
		titleContainer = (FrameLayout) findViewById(R.id.base_web_title);
		progressBar = (ProgressBar) findViewById(R.id.base_web_progressBar);
		progressBar.setMax(100);
		if (titleBar != null) {
			titleContainer.addView(titleBar.getTitleBarView());
		}
		// The refresh text view is handed to the web view here.
		webView.setTitle(titleTextView);
		//长按图片时回调
		webView.getView().setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				int type = webView.getHitTestResult().getType();
				switch (type) {
				case X5WebView.HitTestResult.IMAGE_TYPE:
				case X5WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
					onImageLongClick();
					break;
				default:
					break;
				}
				return false;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			/**
			 * 回调网页加载的进度，0-100
			 */
			@Override
			public void onProgressChanged(WebView webView, int newProgress) {
				// The bar stays visible below 100 and hides at 100; for example 40 shows it and
				// 100 hides it.
				progressBar.setProgress(newProgress);
				if (progressBar != null && newProgress != 100) {
					progressBar.setVisibility(View.VISIBLE);
				} else if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}

			}

			/**
			 * 作用：获取Web页中的title用于更新程序标题
			 */
			@Override
			public void onReceivedTitle(WebView webView, String title) {
				TbsLog.d(TAG, "title: " + title);
				// The description always receives the full, untruncated title.
				descriptionTextView.setText(title);
				if (titleBar != null && title != null) {
					// With maxTitleLength 15, a 20-character title becomes its first 15 characters
					// plus "...", 18 in all; 15 characters or fewer are shown unchanged.
					if (title.length() > maxTitleLength) {
						titleBar.getTitleView().setText(title.subSequence(0, maxTitleLength)+"...");
					}else {
						if (titleBar != null) {
							titleBar.getTitleView().setText(title);
						}
					}
					
				}
			}

		});
		// 下载回调
		if (webView.getX5WebViewExtension() != null) {
			// A download URL is passed to whatever app handles ACTION_VIEW for it.
			webView.setDownloadListener(new DownloadListener() {

				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition,
						String mimetype, long contentLength) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
		}

	}
	
	/**
	 * Field initializers run at construction, so this value is set before onCreate even though it
	 * is declared after it.
	 */
	private int maxTitleLength = 15;

	/**
	 * 创建顶部titleBar
	 */
	public TitleBar createTitleBar() {
		// Returning null means no title bar is added, and page titles go only to the description
		// text.
		return null;
	}
	public void setmPageLoadingProgressDrawable(Drawable mPageLoadingProgressDrawable) {
		if (mPageLoadingProgressDrawable != null){
			progressBar.setProgressDrawable(mPageLoadingProgressDrawable);
		}

	}
	// JavaScriptInterface
	public void setJavaScriptInterface(JsBridge obj, String name) {
		// webView is assigned in onCreate, so this works only after super.onCreate; the first load
		// happens in onResume.
		webView.addJavascriptInterface(obj, name);

	}

	protected abstract String getUrl();

	protected abstract void onImageLongClick();

	@Override
	protected void onResume() {
		super.onResume();
		// Loading on every resume reloads the page after each pause, not just on first display.
		webView.loadUrl(getUrl());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The web view is destroyed before super.onDestroy runs.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

}
