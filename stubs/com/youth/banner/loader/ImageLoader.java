/*
 * Stand-in for the youth Banner library 1.4.x (com.youth.banner), which no registry serves.
 * Banner calls displayImage once per page to put the image at path into that page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
