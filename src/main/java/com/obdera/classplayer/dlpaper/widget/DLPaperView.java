/*
 * Shows course handout content in a WebView that first loads a bundled HTML page and then fills it
 * through JavaScript calls. Content arrives as PaperEvent messages on RxBus, which
 * PaperEventListener handles on the main thread, while PaperWebViewClient sets pageLoaded once the
 * page finishes. showPaper polls through PaperHandler until content is present and both flags are
 * set; loadHtml then applies the saved font size and colours and injects the encoded content. The
 * page calls back through PaperJsBridge, which can post a sync event onto RxBus. initPaper must
 * run before startPaper, because startPaper uses the PaperLoader that initPaper creates.
 */
package com.obdera.classplayer.dlpaper.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obdera.framework.crypto.CryptoUtil;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import app.course.model.PaperEvent;
import app.paper.load.PaperLoader;
import player.callback.RxBus;
import player.settings.PlayerSettings;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DLPaperView extends WebView {

	/**
	 * Null until initPaper runs; getPaperUrl returns an empty string while it is null.
	 */
	private PaperLoader paperSource;

	private Subscription paperSubscription;

	/**
	 * Runs its messages on the main looper: what 1 leads to loadHtml and what 2 to another
	 * showPaper pass.
	 */
	private Handler handler = new PaperHandler(this, Looper.getMainLooper());

	/**
	 * Set by PaperEventListener from a content event and cleared by reset; loadHtml encodes it
	 * into the page.
	 */
	String paperContent;
	/**
	 * Cast from the constructor context, so the view must be created with an Activity context or
	 * the cast throws.
	 */
	Activity activity;
	String syncId;

	private String logTag = "Paper";

	/**
	 * Set together with paperContent on the first content event; while it is true, further content
	 * events are ignored until reset.
	 */
	boolean contentRequested = false;
	/**
	 * Set by PaperWebViewClient when the bundled page finishes loading.
	 */
	boolean pageLoaded = false;


	public DLPaperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
		initWebSettings();
		initRxLienser();
	}

	public DLPaperView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (Activity) context;
		initWebSettings();
		initRxLienser();
	}

	public DLPaperView(Context context) {
		super(context);
		activity = (Activity) context;
		initWebSettings();
		initRxLienser();
	}

	/**
	 * 变大
	 */
	final void changeBigger(int currentSize) {
		int oldSize = getFontSize();
		// An unchanged size returns early, so the settings are not written again.
		if (currentSize == oldSize) {
			return;
		}
		// Accepts 71 to 159 only, so 70 and 160 are dropped here although setFontSize takes both;
		// an accepted size is applied and saved for setPaperSize to restore.
		if (currentSize < 160 && currentSize > 70) {
			getSettings().setDefaultFontSize(currentSize);
			PlayerSettings.getInstance().setPaperSize(currentSize);
		}
	}

	/**
	 * 变小
	 */
	final void changeSmall(int currentSize) {
		int oldSize = getFontSize();
		if (currentSize == oldSize) {
			return;
		}
		// Accepts 31 to 69 only, so 70 falls outside both this range and the one in changeBigger.
		if (currentSize < 70 && currentSize > 30) {
			getSettings().setDefaultFontSize(currentSize);
			PlayerSettings.getInstance().setPaperSize(currentSize);
		}
	}

	/**
	 * 获取字体大小
	 */
	private int getFontSize() {
		int fontSize = 0;
		WebSettings settings = getSettings();
		try {
			// If reading throws, 0 is returned, which lies below every accepted range.
			fontSize = settings.getDefaultFontSize();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fontSize;
	}

	/**
	 * 初始化rxbus订阅
	 */
	private void initRxLienser() {
		// Events are observed on the main thread, so the listener can touch the WebView directly;
		// the subscription is dropped on detach.
		paperSubscription = RxBus.getInstance().toObservable(PaperEvent.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PaperEventListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A view detached and attached again subscribes again.
		if (paperSubscription.isUnsubscribed()) {
			initRxLienser();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unsubscribing before super stops events from reaching a view that is no longer on
		// screen.
		paperSubscription.unsubscribe();
		super.onDetachedFromWindow();
	}

	/***
	 * 初始化相关web设置
	 */
	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	private void initWebSettings() {
		WebSettings ws = getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setSaveFormData(false);
		ws.setSavePassword(false);
		ws.setSupportZoom(false);
		ws.setLoadWithOverviewMode(true);
		// Exposes PaperJsBridge to page scripts under the name js.
		addJavascriptInterface(new PaperJsBridge(), "js");
		setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// PaperChromeClient answers page alerts without showing a dialog.
		setWebChromeClient(new PaperChromeClient(this));
		setWebViewClient(new PaperWebViewClient(this));
		// The page is loaded at construction and again by each startPaper. It defines setContent,
		// setBackgroundColor, setTextColor and setDIV, which the methods below call.
		loadUrl("file:///android_asset/paper.html");
	}

	/**
	 * 加载讲义内容
	 */
	final void loadHtml() {
		// Font size and colours are applied before the content is injected, so the content appears
		// with the saved settings.
		setPaperSize();
		setPaperBackground();
		loadUrl("javascript:setContent('" + CryptoUtil.encode(paperContent)
				+ "')");
	}

	/***
	 * 重置加载相关变量或消除无用的message消息
	 */
	private void reset() {
		contentRequested = false;
		pageLoaded = false;
		// Cleared too, or PaperEventListener would refuse the next paper's content.
		paperContent = null;
		// Drops a pending loadHtml message so content from the previous paper is not injected
		// after the switch.
		handler.removeMessages(1);
	}

	/**
	 * 设置字体大小并保存到设置中
	 */
	final void setFontSize(int currentSize) {
		int oldSize = getFontSize();
		if (currentSize == oldSize) {
			return;
		}
		// Accepts 30 to 160 inclusive, which covers both step ranges and their bounds; for
		// example, 70 is applied here but by neither changeBigger nor changeSmall.
		if (currentSize <= 160 && currentSize >= 30) {
			getSettings().setDefaultFontSize(currentSize);
			PlayerSettings.getInstance().setPaperSize(currentSize);
		}
	}

	/***
	 * 设置讲义背景色
	 */
	final void setLectureBackground(String color) {
		// Applies the colour now and saves it so setPaperBackground reuses it on the next
		// loadHtml.
		loadUrl("javascript:setBackgroundColor('" + color + "')");
		PlayerSettings.getInstance().setPaperColor(color);
	}

	/***
	 * 根据保存的设置设置背景色和文字颜色
	 */
	private void setPaperBackground() {
		loadUrl("javascript:setBackgroundColor('"
				+ PlayerSettings.getInstance().getPaperColor() + "')");
		// The saved text colour is the one PaperEventListener writes for type 30 events.
		setTextColor(PlayerSettings.getInstance().getPaperTextColor());
	}

	/**
	 * 初始化字体大小
	 */
	@SuppressWarnings("deprecation")
	private void setPaperSize() {
		// Reads the saved size, which setFontSize, changeBigger and changeSmall keep up to date.
		getSettings().setDefaultFontSize(
				PlayerSettings.getInstance().getPaperSize());
	}

	final void syncPaper(String putTime) {
		// Empty times are ignored and keep the previous syncId.
		if (StringUtils.isNotEmpty(putTime)) {
			syncId = putTime;
			loadUrl("javascript:setDIV('" + syncId + "')");
		}
	}

	public String getPaperUrl(int page) {
		if (paperSource != null) {
			return paperSource.buildImageUrl(page);
		}
		return "";
	}

	/**
	 * 初始化讲义加载参数
	 */
	public void initPaper(String host, String sid, String eid, String apikey) {
		paperSource = new PaperLoader(getContext(), host, sid, eid, apikey);
	}

	public void setTextColor(String color) {
		loadUrl("javascript:setTextColor('" + color + "')");
	}

	public void showPaper() {
		// There are three outcomes: content with both flags schedules loadHtml after 1000 ms,
		// content without both flags checks again after 1000 ms, and no content checks again after
		// 500 ms. The polling continues until the first case is reached.
		if (StringUtils.isNotEmpty(paperContent)) {
			if (pageLoaded && contentRequested) {
				Logger.info(logTag, "拿到讲义数据即将显示");
				handler.sendEmptyMessageDelayed(1, 1000);
			} else {
				handler.sendEmptyMessageDelayed(2, 1000);
			}
		} else {
			handler.sendEmptyMessageDelayed(2, 500);
		}

	}



	public void startPaper(String code) {
		reset();
		// reset cleared pageLoaded, so the page is loaded again for PaperWebViewClient to set it.
		loadUrl("file:///android_asset/paper.html");
		// Fetches the new paper through PaperLoader, which initPaper must have set.
		paperSource.load(code);
	}

	/**
	 * 供讲义页面js调用的接口
	 *
	 */

	private class PaperJsBridge {


		@SuppressWarnings("unused")
		@android.webkit.JavascriptInterface
		public void clickOnAndroid() {
			// Called on the bridge thread; WebView calls must run on the UI thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					loadUrl("javascript:setContent()");
				}
			});
		}

		/**
		 * Touches only syncId and RxBus; PaperEventListener has no case for the type 22 event
		 * posted here, so the view does not react to its own post.
		 */
		@SuppressWarnings("unused")
		@android.webkit.JavascriptInterface
		public void syncPlayer(String putTime) {
			syncId = putTime;
			PaperEvent paperEvent = new PaperEvent();
			paperEvent.setEventType(22);
			paperEvent.setSource(syncId);
			RxBus.getInstance().post(paperEvent);
		}



		/**
		 * Hands the result of CryptoUtil.decode back to the page, or a fixed error text if
		 * decoding throws.
		 */
		@android.webkit.JavascriptInterface
		public String unescape(String str) {
			try {
				return CryptoUtil.decode(str);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error(logTag, "加载讲义失败");
				return "讲义解密失败";
			}

		}

	}

}
