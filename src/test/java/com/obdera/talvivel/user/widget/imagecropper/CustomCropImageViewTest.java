/*
 * Checks that CustomCropImageView, given a fixed 10:10 ratio and a size, returns a square cut
 * bounded by the bitmap.
 */
package com.obdera.talvivel.user.widget.imagecropper;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The avatar crop: with a fixed 1:1 ratio the cut is the largest square of the picture. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CustomCropImageViewTest {

    @Test
    public void fixedSquareRatioCutsTheLargestSquare() {
        CustomCropImageView view = new CustomCropImageView(RuntimeEnvironment.getApplication());
        view.setFixedAspectRatio(true);
        view.setAspectRatio(10, 10);
        view.setImageBitmap(Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888));
        // The layout gives the view a 600x600 size before the crop is taken.
        view.layout(0, 0, 600, 600);

        Bitmap cropped = view.getCroppedImage();

        // A 300x120 picture's largest square is bounded by its height: 120x120.
        assertEquals(120, cropped.getWidth());
        assertEquals(120, cropped.getHeight());
    }
}
