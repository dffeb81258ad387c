package com.obdera.talvivel.search.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.obdera.talvivel.search.camear.CameraPreview;
import com.obdera.talvivel.search.camear.FocusView;
import com.obdera.talvivel.user.widget.imagecropper.CustomCropImageView;
import com.talrivel.talvivel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照搜题: takes a photo of a question (or picks one from the album), lets the user crop and
 * turn it, saves the crop as a JPEG under PATH and returns it to SearchActivity: the Uri as data,
 * and the extras "path", "width" and "height".
 */
public class TakePhotoActivity extends Activity implements CameraPreview.CameraStatusListener {

    /** Request code of the album pick (see TakePhotoToolbarClickListener). */
    static final int REQUEST_ALBUM = 201;

    /** Folder the cropped photos are saved in, ending with "/". */
    String PATH;
    CameraPreview cameraPreview;
    CustomCropImageView cropImageView;
    ImageView flashButton;
    private View cameraLayout;
    private View cropperLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        File dir = getExternalFilesDir("photo");
        if (dir == null) {
            dir = new File(getFilesDir(), "photo");
        }
        dir.mkdirs();
        PATH = dir.getAbsolutePath() + "/";

        cameraLayout = findViewById(R.id.rl_camera);
        cropperLayout = findViewById(R.id.rl_cropper);
        cameraPreview = (CameraPreview) findViewById(R.id.camera_preview);
        cameraPreview.setFocusView((FocusView) findViewById(R.id.view_focus));
        cameraPreview.setOnCameraStatusListener(this);
        cropImageView = (CustomCropImageView) findViewById(R.id.crop_image_view);
        flashButton = (ImageView) findViewById(R.id.contorl_light);

        View.OnClickListener toolbarListener = new TakePhotoToolbarClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(toolbarListener);
        findViewById(R.id.btn_album).setOnClickListener(toolbarListener);
        findViewById(R.id.btn_shutter).setOnClickListener(toolbarListener);
        flashButton.setOnClickListener(toolbarListener);

        View.OnClickListener cropListener = new CropToolbarClickListener(this);
        findViewById(R.id.btn_closecropper).setOnClickListener(cropListener);
        findViewById(R.id.btn_cropper_rotate).setOnClickListener(cropListener);
        findViewById(R.id.btn_startcropper).setOnClickListener(cropListener);
    }

    /** The shutter's JPEG: shown in the cropper. */
    @Override
    public void onCameraStopped(byte[] data) {
        if (data == null) {
            return;
        }
        showCropper(BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            InputStream in = null;
            try {
                in = getContentResolver().openInputStream(data.getData());
                showCropper(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(in);
            }
        }
    }

    final void showCropper(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        cropImageView.setImageBitmap(bitmap);
        cameraLayout.setVisibility(View.GONE);
        cropperLayout.setVisibility(View.VISIBLE);
    }

    /** Back from the cropper to the camera, whose preview starts again. */
    final void hideCropper() {
        cropperLayout.setVisibility(View.GONE);
        cameraLayout.setVisibility(View.VISIBLE);
        cameraPreview.startPreview();
    }

    /**
     * Saves source as directory/filename (JPEG; jpegData, when given, is written as it is) and
     * enters it in the media store. Returns the media store Uri, or the file's Uri when the
     * store takes no entry, or null when the file could not be written.
     */
    final Uri insertImage(ContentResolver cr, String title, long dateTaken, String directory,
                          String filename, Bitmap source, byte[] jpegData) {
        File dir = new File(directory);
        dir.mkdirs();
        File file = new File(dir, filename);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (jpegData != null) {
                out.write(jpegData);
            } else if (source != null) {
                source.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        Uri uri = null;
        try {
            uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri != null ? uri : Uri.fromFile(file);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
