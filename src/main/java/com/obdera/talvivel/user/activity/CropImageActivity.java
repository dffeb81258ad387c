/*
 * Lets the user crop an image inside a fixed square frame, loading it from a camera file path or
 * from a gallery result Intent passed as extras. onCreate runs initViews, loadImage and
 * bindListeners in that order, because loadImage draws into the crop view found by initViews and
 * bindListeners attaches to the crop button found there. The decoded bitmap is held in a field so
 * onDestroy can recycle it, and the aspect ratio fields travel through the saved-state bundle when
 * the activity is recreated.
 */
package com.obdera.talvivel.user.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.obdera.baseui.util.image.ImageUtil;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DensityUtil;
import com.obdera.talvivel.user.util.SelectorUtil;
import com.obdera.talvivel.user.widget.imagecropper.CustomCropImageView;
import com.talrivel.talvivel.R;

import java.io.FileNotFoundException;

public class CropImageActivity extends Activity {
    ImageView cropButton;
    ImageView cancelButton;
    /**
     * 10 by 10 is a 1:1 ratio; these two values are written to and read from the saved-state
     * bundle.
     */
    private int aspectRatioX = 10;
    private int aspectRatioY = 10;
    CustomCropImageView cropView;
    Bitmap bitmap;
    /**
     * The TYPE extra must be GALLERY or CAMERA to load anything; with CAMERA the file path is read
     * from the PATH extra.
     */
    public static final String TYPE = "type";
    public static final String GALLERY = "gallery";
    public static final String CAMERA = "camera";
    public static final String PATH = "path";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_crop_layout);
        initViews();
        loadImage();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling releases the bitmap's pixel memory at once, and the isRecycled check keeps an
        // already recycled bitmap from being recycled again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        System.gc();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        aspectRatioX = savedInstanceState.getInt("ASPECT_RATIO_X");
        aspectRatioY = savedInstanceState.getInt("ASPECT_RATIO_Y");
    }

    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        saveInstanceState.putInt("ASPECT_RATIO_X", aspectRatioX);
        saveInstanceState.putInt("ASPECT_RATIO_Y", aspectRatioY);
    }

    private void bindListeners() {
        // Only the crop button is bound here; the cancel button's listener is set in initViews.
        cropButton.setOnClickListener(new CropImageSaveClickListener(this));
    }

    private void loadImage() {
        Intent intent = getIntent();
        String type = intent.getStringExtra(TYPE);
        int rotateDegree = 0;
        ImageUtil imageUtil = ImageUtil.getInstance();
        // Sets the screen dimensions as the size used by the decodes below.
        imageUtil.setSize(DensityUtil.screenWidth,
                DensityUtil.screenHeight);
        // A camera capture comes as a file path; its rotation is read from the file before
        // decoding so the view can turn the image afterwards.
        if (type.equals(CAMERA)) {
            String path = intent.getStringExtra(PATH);
            try {
                rotateDegree = ImageUtil.getRotateDegree(path);
                bitmap = imageUtil.decodeFile(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } else if (type.equals(GALLERY)) {
            try {
                Intent dataIntent =
                        intent.getParcelableExtra("intent");
                Uri uri = null;
                uri = dataIntent.getData();


                Bundle extras = dataIntent.getExtras();
                // A bitmap under the "data" extra is used first; the URI is decoded only when that
                // bitmap is absent, and the URI alone is used when the result has no extras at
                // all.
                if (extras != null) {
                    bitmap = (Bitmap) extras.get("data");
                    if (bitmap == null && uri!=null){
                        rotateDegree=getOrientation(uri);
                        bitmap = imageUtil.decodeUri(uri, this);
                    }
                }else if (uri!=null){
                    rotateDegree=getOrientation(uri);
                    bitmap = imageUtil.decodeUri(uri, this);
                }

            } catch (Exception e) {
                // Any failure, such as a missing "intent" extra, is printed and leaves bitmap
                // null, so no image is set.
                e.printStackTrace();
            }
        }//end of if type gallery
        if (bitmap != null) {
            cropView.setImageBitmap(bitmap);
        }
        // Rotation is applied after the bitmap is set; for example 90 from the file or the media
        // row turns the image a quarter turn.
        if (rotateDegree!=0) {
            cropView.rotateImage(rotateDegree);
        }
    }


    private void initViews() {
        cropView = (CustomCropImageView) findViewById(R.id.CropImageView);
        cropView.setFixedAspectRatio(true);
        cropView.setAspectRatio(aspectRatioX, aspectRatioY);
        cropView.setGuidelines(0);
        cropView.setAspectRatio(10, 10);
        cropButton = (ImageView) findViewById(R.id.btn_crop);
        cancelButton = (ImageView) findViewById(R.id.btn_cancel);
        cropButton.setImageDrawable(SelectorUtil.newSelector(getResources().getDrawable(
                R.drawable.photo_btn_ok_normal), getResources().getDrawable(
                R.drawable.photo_btn_ok_pressed)));
        cancelButton.setImageDrawable(SelectorUtil.newSelector(getResources().getDrawable(
                R.drawable.photo_btn_cancel_normal), getResources().getDrawable(
                R.drawable.photo_btn_cancel_pressed)));
        // Work in CropImageLayoutListener waits until the view tree has been laid out.
        cropButton.getViewTreeObserver().addOnGlobalLayoutListener(new CropImageLayoutListener(this));
        cancelButton.setOnClickListener(new CropImageCloseClickListener(this));
    }

    /**
     * Reads the "orientation" column for a content URI and returns it in degrees, or 0 when the
     * query gives no cursor, the row or column is missing, or the value is blank or not a number.
     */
    private int getOrientation(Uri uri){
        String[] filePathColumn={"orientation"};
        ContentResolver cr=getContentResolver();
        Cursor cursor=cr.query(uri,null,null,null,null);
        int angle=0;
        if (cursor!=null){
            try{
                // An empty result makes the read below throw, which the outer catch logs, leaving
                // the angle at 0; the cursor is closed in every case once it is opened.
                cursor.moveToFirst();
                String p=cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                if (p!=null&&!"".equals(p)){
                    try {
                        angle=Integer.parseInt(p);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                Logger.error("CropImage","get orientation error");
            }finally {
                cursor.close();
            }
        }
        return angle;
    }

}
