/*
 * Supplies images for Html.fromHtml from a cache file named by the MD5 of the image URL plus the
 * URL's extension. On a cache miss it returns a placeholder and starts an AsyncTask download. A
 * successful download parses the same html again with this getter, which now finds the file, and
 * sets the result on textView with an ImageZoomSpan over each image. Cached images are sized
 * against the screen by getSuitableSize.
 */
package com.obdera.talvivel.exam.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.obdera.framework.log.Logger;
import com.talrivel.talvivel.R;

import lib.cache.storage.util.CacheDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HtmlImageGetter implements  Html.ImageGetter {
	private TextView textView;
	/**
	 * Receives the cache path of every requested URL, repeats included, because each getDrawable
	 * call appends one.
	 */
	private ArrayList<String> imagePaths;

	Context context;
	/**
	 * Source HTML parsed again after every successful download.
	 */
	private String html;

	public HtmlImageGetter(Context context, TextView textView, String html) {
		this.context = context;
		this.textView = textView;
		this.html = html;
	}

	@Override
	public Drawable getDrawable(String url) {
		Logger.debug("MyImageGetter", url);
		String md5 = Md5Utils.md5(url);
		File fileCacheDir = CacheDirectory.getCacheDirectory( context);
		String path = fileCacheDir.getAbsolutePath();
		String[] tem = url.split("\\.");
		path = path + "/" + md5 +"."+tem[tem.length-1];
		if (imagePaths == null) {
			imagePaths = new ArrayList<>();
		}
		imagePaths.add(path);

		File imageFile = new File(path);
		if (imageFile.exists()){
			// createFromPath returns null for an unreadable file, which falls through to the
			// placeholder and a fresh download.
			Drawable d = Drawable.createFromPath(path);
			if (d != null){
				int[] ss = getSuitableSize(d.getIntrinsicWidth(), d.getIntrinsicHeight());
				d.setBounds(0,0,ss[0],ss[1]);
				return d;
			}
		}
		// show a placeholder until the image has been downloaded
		Drawable drawable = context.getResources().getDrawable(R.drawable.xunz_icon_moren);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		// Each miss starts its own task, so a page with several new images is rendered again once
		// per finished download.
		ImageDownloadTask task = new ImageDownloadTask();
		task.execute(path, url);
		return drawable;


	}

	private SpannableStringBuilder addImageClickSpans(Spanned spanned) {
		// Relies on the Spanned from Html.fromHtml being a SpannableStringBuilder; each ImageSpan
		// gets an ImageZoomSpan over the same range.
		SpannableStringBuilder ssb = (SpannableStringBuilder) spanned;
		ImageSpan[] imgSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
		for(int i = 0; i < imgSpans.length; i++) {
			ImageSpan imageSpan = imgSpans[i];
			int start = spanned.getSpanStart(imageSpan);
			int end = spanned.getSpanEnd(imageSpan);
			ssb.setSpan(new ImageZoomSpan(this, imageSpan), start, end, 0);
		}
		return ssb;
	}

	/**
	 * Uses the same naming rule as getDrawable, so a clicked image resolves to the file its
	 * download wrote.
	 */
	String getImageFilePath(String url) {
		String md5 = Md5Utils.md5(url);
		File fileCacheDir = CacheDirectory.getCacheDirectory( context);
		String path = fileCacheDir.getAbsolutePath();
		String[] tem = url.split("\\.");
		path = path + "/" + md5 + "."+tem[tem.length-1];
		return path;
	}

	/**
	 * Bounds are half the screen; aspectW is a third of screen width. On 1080x1920, 800x600
	 * exceeds 540, so it scales to 540x405. 100x80 is small, with factors round(3.6)=4 and
	 * round(4.5)=5; the smaller gives 400x320.
	 */
	private int[] getSuitableSize(int w, int h) {
		Logger.debug("getSuitableSize", "w.h = " + w + "." + h);
		int[] sizes = DisplayUtils.getScreenSize(context);
		int width = sizes[0]/2;
		int height = sizes[1]/2;

		int[] suitable = new int[2];
		int aspectW = sizes[0]/3;
		if(w < width && h < height) {
			if(w > aspectW && h > aspectW) {
				suitable[0] = w;
				suitable[1] = h;
			} else {
				float proportion = aspectW;
				int prop2w = Math.round(proportion/w);
				int prop2h = Math.round(proportion/h);
				// A zero factor, when one side exceeds twice aspectW, keeps the original size.
				if(prop2w == 0 || prop2h == 0) {
					suitable[0] = w;
					suitable[1] = h;
				} else {
					if(prop2w > prop2h) {
						suitable[0] = w * prop2h;
						suitable[1] = h * prop2h;
					} else {
						suitable[0] = w * prop2w;
						suitable[1] = h * prop2w;
					}
				}
			}
		} else {
			if(w >= width) {
				double xPercent = (double) w / width;
				suitable[0] = width;
				suitable[1] = (int) ((double) h / xPercent);
			} else {
				// This branch is reached only when w or h hits its bound, so here h >= height
				// always holds.
				if(h >= height) {
					double yPercent = (double) h / height;
					suitable[0] = (int) ((double) w / yPercent);
					suitable[1] = height;
				}
			}
		}

		Logger.debug("getSuitableSize", "suitable.w.h = " + suitable[0] + "." + suitable[1]);
		return suitable;
	}

	/**
	 * Takes the cache path and then the URL as parameters; yields true only when the file was
	 * fully written.
	 */
	private class ImageDownloadTask extends AsyncTask<String, Integer, Boolean> {

		private boolean succeeded;

		@Override
		protected Boolean doInBackground(String... params) {
			String path = params[0];
			String url = params[1];

			InputStream is = null;
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				HttpGet get = new HttpGet(url);
				HttpResponse response = client.execute(get);
				// BufferedHttpEntity reads the whole body into memory, so the stream stays
				// readable after the connection manager shuts down in finally.
				HttpEntity bufHttpEntity = new BufferedHttpEntity(response.getEntity());
				is = bufHttpEntity.getContent();
			} catch(Exception e) {
				Logger.debug("ImageDownloadTask", "image download failed: " + url + " " + e);
			} finally {
				client.getConnectionManager().shutdown();
			}

			// A failed request returns the field's initial false.
			if(is == null)
				return succeeded;

			FileOutputStream fos = null;
			try {
				File file = new File(path);
				String parent = file.getParent();
				File dir = new File(parent);
				if(!dir.exists()) {
					dir.mkdirs();
				}
				file.createNewFile();
				// createNewFile does nothing if the file exists, but FileOutputStream truncates
				// it, so a partial earlier file is replaced.
				fos = new FileOutputStream(file);
				int BUFFER_SIZE = 4096;
				byte[] item = new byte[BUFFER_SIZE];
				int read;
				while((read = is.read(item)) != -1) {
					fos.write(item, 0, read);
				}
				fos.flush();
				succeeded = true;
			} catch(Exception e) {
				succeeded = false;
			} finally {
				try {
					if(fos != null) {
						fos.close();
					}
				} catch(Exception e) {
				}
				try {
					is.close();
				} catch(Exception e) {
				}
			}

			return succeeded;
		}

		@Override
		protected void onPostExecute(Boolean succeeded) {
			super.onPostExecute(succeeded);
			if(succeeded && textView != null) {
				// Parsing again calls getDrawable for every image: the downloaded one now loads
				// from cache, and any still missing start new downloads.
				Spanned spanned = Html.fromHtml(html, HtmlImageGetter.this, null);
				textView.setMovementMethod(LinkMovementMethod.getInstance());
				textView.setText(addImageClickSpans(spanned), TextView.BufferType.SPANNABLE);
			}
		}

	}

}
