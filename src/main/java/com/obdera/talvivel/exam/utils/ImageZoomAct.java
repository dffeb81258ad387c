/*
 * Full-screen activity that shows the image file named by the path extra in a zoomable photo view,
 * with close, enlarge and shrink buttons. The base activity's hooks are used out of their names:
 * parseArguments sets the layout, initPresenters reads the path and sets full screen, initViews
 * binds the views, initListeners decodes and shows the file, and initTheme makes a tap close the
 * screen. The code needs the layout set before initViews and initTheme touch the views, and the
 * path read before initListeners decodes it. The decoded bitmap belongs to this activity and is
 * recycled on destroy.
 */
package com.obdera.talvivel.exam.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.picture.imagewidget.PhotoView;
import com.obdera.framework.util.StringUtils;
import com.talrivel.talvivel.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageZoomAct extends BaseActivity implements View.OnClickListener {
	private Button closeButton;
	private Button enlargeButton;
	private Button narrowButton;
	private PhotoView photoView;
	private Bitmap bitmap = null;
	private String imagePath;
	/**
	 * Zoom level driven by the buttons; starts at 1 and moves in steps of 2. Pinch zooming on the
	 * view does not change this field.
	 */
	float scale = 1.0f;

	@Override
	protected void initViews() {
		this.photoView = (PhotoView) this.findViewById(R.id.show_image);
		// Caps zoom at 5, the highest value the enlarge button reaches.
		this.photoView.setMaxScale(5.0f);
		this.closeButton = (Button) this.findViewById(R.id.close_image_btn);
		this.enlargeButton = (Button) this.findViewById(R.id.enlarge_image_btn);
		this.narrowButton = (Button) this.findViewById(R.id.narrow_image_btn);
		this.closeButton.setOnClickListener(this);
		this.enlargeButton.setOnClickListener(this);
		this.narrowButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		// With no path nothing is decoded and the view is left without an image.
		if (StringUtils.isEmpty(imagePath))
			return;
		BitmapFactory.Options options = new BitmapFactory.Options();
		FileInputStream in = null;
		try {
			in = new FileInputStream(new File(imagePath));
			// Default options decode at full size; bitmap stays null if the file is missing or
			// cannot be decoded.
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not decoding succeeded.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		photoView.setImageBitmap(bitmap);
	}

	@Override
	protected void initPresenters() {
		this.imagePath = getIntent().getStringExtra("path");
		// Hides the status bar for this window.
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void parseArguments() {
		setContentView(R.layout.exam_view_read_show_image);
	}

	@Override
	protected void initData2() {

	}

	@Override
	protected void initTheme() {
		// A single tap anywhere on the image closes the screen.
		photoView.setOnViewTapListener(new ImageZoomTapListener(this));
	}

	@Override
	public void finish() {
		super.finish();
		// Replaces the closing transition with a fade; it must come after finish.
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_image_btn:
			ImageZoomAct.this.finish();
			break;
		case R.id.enlarge_image_btn:
			// Adds 2 per tap until scale reaches the view's max of 5: 1, 3, 5, then it stays at 5.
			scale = scale >= 5 ? scale : scale + 2.0f;
			photoView.setScale(scale);
			break;
		case R.id.narrow_image_btn:
			// Subtracts 2 per tap and stops only at exactly 1, e.g. 5, 3, 1.
			scale = scale == 1 ? scale : scale - 2.0f;
			photoView.setScale(scale);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bitmap is only decoded and held by this activity, so it is recycled once the
		// activity is destroyed.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	@Override
	public ErrorView createErrorView() {
		// This screen supplies no error view; the loading view and title bar below are null as
		// well.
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
}
