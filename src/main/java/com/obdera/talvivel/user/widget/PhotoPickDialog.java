/*
 * Builds and shows a new choice dialog on each call to show(), so no dialog is kept between calls.
 * A tap on item 0 goes to the activity's camera(). Any other tap opens the system image picker
 * over external images, and the chosen image comes back to the activity's result handling under
 * REQUEST_CODE_GALLERY.
 */
package com.obdera.talvivel.user.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.obdera.talvivel.user.activity.PersonalSetActivity;

/**
 * Asks where a new avatar comes from: the camera (the screen's camera()) or the gallery, whose
 * pick returns to the screen with request code 28.
 */
public class PhotoPickDialog {

    /**
     * The activity's result handling has to test for this same value to tell a gallery pick apart
     * from other results.
     */
    public static final int REQUEST_CODE_GALLERY = 28;

    private final PersonalSetActivity activity;

    public PhotoPickDialog(PersonalSetActivity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed first, so the choice dialog is already gone when the camera or
                        // the picker opens.
                        dialog.dismiss();
                        // which is the index of the tapped item in the array above: 0 for taking a
                        // photo, 1 for the gallery.
                        if (which == 0) {
                            activity.camera();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
