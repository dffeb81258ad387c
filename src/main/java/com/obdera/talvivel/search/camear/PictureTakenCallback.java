/*
 * Stops the camera preview when a picture's bytes arrive, printing any failure, and passes the
 * bytes to the preview's CameraStatusListener if one is set.
 */
package com.obdera.talvivel.search.camear;

import android.hardware.Camera;

class PictureTakenCallback implements Camera.PictureCallback {
    final CameraPreview preview;

    PictureTakenCallback(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            camera.stopPreview();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (null != preview.cameraStatusListener) {
            preview.cameraStatusListener.onCameraStopped(data);
        }
    }
}
