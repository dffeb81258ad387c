/*
 * Displays a schedule image fetched from the server, sized to the screen width, with its height
 * taken from the image's own proportions. initListeners calls loadSchedule, which requests data
 * through MainScheduleDataCallback. applyScheduleImage and showErrorState are this class's entry
 * points for a result, and the retry listener set in initViews lets the error view reload.
 */
package com.obdera.talvivel.home.activity;

import android.content.Context;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.user.response.ScheduleResponse;
import com.talrivel.talvivel.R;

import lib.shared.module.net.request.RequestManager;

public class MainScheduleActivity extends BaseModelActivity {
    private ImageView scheduleImage;
    private Display display;

    final void loadSchedule() {
        // Both base views are hidden before the request, so the image area stays visible while
        // data loads.
        hideErrorView();
        hideLoadingView();
        RequestManager.getInstance().getSchedule(new MainScheduleDataCallback(this));
    }

    // ------------------ helper methods -----------------
    final void showErrorState() {
        showErrorView();
        errorView.showErrorMessage();
    }

    // --------------------- override methods ----------------------
    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_schedule_layout);
        titleBar.getBackView().setOnClickListener(new MainScheduleBackClickListener(this));
        titleBar.getTitleView().setText(R.string.home_title_schedule);
    }

    @Override
    protected void initViews() {
        scheduleImage = (ImageView) findViewById(R.id.iv_schedule);
        errorView.setRetryListener(new MainScheduleRetryClickListener(this));
    }

    @Override
    protected void initPresenters() {

    }

    @Override
    protected void initTheme() {

    }

    @Override
    protected void initListeners() {
        loadSchedule();
    }

    // ------------------------------------------------------------------------

    void applyScheduleImage(ScheduleResponse.DataBean data) {
        ViewGroup.LayoutParams layoutParams = scheduleImage.getLayoutParams();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the layout params keep their sizes from the layout.
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
            layoutParams.width = display.getWidth();
            // Example: a 1080 px wide display and a 750 x 1500 image give a height of 1080 * 1500
            // / 750 = 2160. Multiplying before the integer division keeps precision, and the image
            // width must be non-zero.
            layoutParams.height = display.getWidth() * data.getHeight() / data.getWidth(); //按图片宽高比计算高度
        }

        scheduleImage.setAdjustViewBounds(true);
        scheduleImage.setLayoutParams(layoutParams);

        // mrt_kc is the placeholder shown while the image loads.
        GlideUtil.loadImageWithPlaceholder(activity, scheduleImage,data.getImageUrl(), R.drawable.mrt_kc);
    }
}
