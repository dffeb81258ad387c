/*
 * Routes presses on the camera screen's toolbar. Close finishes the activity, album opens a picker
 * for any image type, shutter asks the camera preview to take a picture, and the light button
 * toggles the flash and swaps its icon.
 */
package com.obdera.talvivel.search.activity;

import android.content.Intent;
import android.view.View;

import com.talrivel.talvivel.R;

class TakePhotoToolbarClickListener implements View.OnClickListener {
    final TakePhotoActivity activity;

    TakePhotoToolbarClickListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                activity.finish();
                break;
            case R.id.btn_album:
                Intent intentFromGallery = new Intent();
                intentFromGallery.setType("image/*");
                intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                // The picked image comes back through onActivityResult with REQUEST_ALBUM. The
                // activity must check that same code.
                activity.startActivityForResult(intentFromGallery, TakePhotoActivity.REQUEST_ALBUM);
                break;
            case R.id.btn_shutter:
                // cameraPreview may be null, and in that case the shutter and light buttons do
                // nothing.
                if (activity.cameraPreview != null) {
                    activity.cameraPreview.takePicture();
                }
                break;
            case R.id.contorl_light:
                if (activity.cameraPreview != null) {
                    // toggleFlash returns true only when it has just switched to torch mode. The
                    // icon therefore shows the _s variant while the light is on and the plain icon
                    // otherwise, including when the device has no flash mode.
                    boolean isFlashON = activity.cameraPreview.toggleFlash();
                    activity.flashButton.setImageResource(isFlashON ? R.drawable.icon_btn_kqzm_s: R.drawable.icon_btn_kqzm );
                }
                break;
        }
    }
}
