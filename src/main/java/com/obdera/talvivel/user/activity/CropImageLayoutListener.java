/*
 * Spaces the crop screen's buttons once their size is known: after the first layout pass it works
 * out an equal margin from the screen width and the measured button width, sets it on two buttons,
 * then unregisters itself.
 */
package com.obdera.talvivel.user.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.obdera.framework.util.DensityUtil;

class CropImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CropImageActivity activity;

    CropImageLayoutListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout.LayoutParams cropParams = (RelativeLayout.LayoutParams) activity.cropButton.getLayoutParams();
        RelativeLayout.LayoutParams cancelParams = (RelativeLayout.LayoutParams) activity.cancelButton.getLayoutParams();
        // 按钮的间距
        int horizontalMargin = (DensityUtil.screenWidth - activity.cropButton.getMeasuredWidth() * 3) / 4;
        // The margin assumes three buttons of equal width with four equal gaps around them; with a
        // 1080 px screen and 300 px buttons it is (1080 - 900) / 4 = 45 px.
        cancelParams.leftMargin = cropParams.rightMargin = horizontalMargin;
        // Removing the listener makes this run only once; without it, every later layout pass
        // would recompute and reassign the margins.
        activity.cropButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
