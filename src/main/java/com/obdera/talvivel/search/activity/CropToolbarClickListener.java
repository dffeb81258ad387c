/*
 * Handles the crop screen's toolbar buttons for a TakePhotoActivity. Close hides the cropper and
 * rotate turns the crop image. The start button turns the current crop into the activity's result:
 * it re-encodes the crop as JPEG, decodes it back, passes it to the activity's insertImage under a
 * timestamp filename in activity.PATH, and returns the Uri, path and size in a RESULT_OK Intent
 * before finishing.
 */
package com.obdera.talvivel.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;

import com.talrivel.talvivel.R;

import java.io.ByteArrayOutputStream;

class CropToolbarClickListener implements View.OnClickListener {
    final TakePhotoActivity activity;

    CropToolbarClickListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_closecropper:
                activity.hideCropper();
                break;
            case R.id.btn_cropper_rotate:
                // Each press passes 90 degrees to the crop view, so four presses bring the image
                // back to its first position.
                activity.cropImageView.rotateImage(90);
                break;
            case R.id.btn_startcropper:
                Bitmap cropBitmap = activity.cropImageView.getCroppedImage();
                ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
                // Quality 10 of 100 gives a small, heavily compressed JPEG, and the bitmap decoded
                // next carries that loss, though its width and height stay those of the crop.
                cropBitmap.compress(Bitmap.CompressFormat.JPEG, 10, bitmapStream);
                byte[] bitmapData = bitmapStream.toByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
                long dateTaken = System.currentTimeMillis();
                // The name has one-second resolution, so two crops saved within the same second
                // get the same filename.
                String filename = DateFormat.format("yyyy-MM-dd kk.mm.ss", dateTaken).toString() + ".jpg";
                Uri saveUri = activity.insertImage(activity.getContentResolver(), filename, dateTaken,
                        activity.PATH, filename, bitmap, null);
                Intent intentResult = new Intent();
                intentResult.setData(saveUri);
                intentResult.putExtra("path", activity.PATH + filename);
                intentResult.putExtra("width", bitmap.getWidth());
                intentResult.putExtra("height", bitmap.getHeight());
                activity.setResult(Activity.RESULT_OK, intentResult);
                // Width and height have already been copied into the Intent, so the bitmap can be
                // recycled here and must not be touched afterwards.
                bitmap.recycle();
                activity.finish();
                break;
        }

    }
}
