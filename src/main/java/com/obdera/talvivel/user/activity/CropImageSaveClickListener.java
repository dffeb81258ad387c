/*
 * Handles the crop screen's save button. It takes the cropped bitmap from the crop view, resizes
 * it with CropImageHelper, and saves it under the current uid. It then returns the bitmap to the
 * caller as an OK result and closes the activity.
 */
package com.obdera.talvivel.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.obdera.baseui.image.crop.CropImageHelper;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.framework.log.Logger;

import java.io.FileNotFoundException;

class CropImageSaveClickListener implements View.OnClickListener {

    final CropImageActivity activity;

    CropImageSaveClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // 裁剪图片
            Bitmap bit = activity.cropView.getCroppedImage();
            // The output size must be set before resizeBitmap is called, so the bitmap that is
            // saved and returned is sized to 160 x 160.
            CropImageHelper.getInstance().setOutputSize(160, 160);
            try {
                bit = CropImageHelper.getInstance().resizeBitmap(bit, activity);
                // If resizing yields null, nothing is saved, but the null bitmap is still put into
                // the result below.
                if (bit != null) {
                    CropImageHelper.getInstance().saveBitmap(PageExtra.getUid(), bit, activity);
                }
            } catch (FileNotFoundException e) {
                Logger.log(e.getMessage() + "");
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the bitmap back from the "extra-data" key of the result extras.
            bundle.putParcelable("extra-data", bit);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            Logger.log(e.toString() + "");
        }
    }
}
