/*
 * Supplies banner images to the youth banner widget. Each item's path is loaded through GlideUtil
 * into a center-cropped ImageView, with R.drawable.sy_img_gg passed along.
 */
package app.common.ui;

import android.content.Context;
import android.widget.ImageView;

import com.obdera.talvivel.app.helper.GlideUtil;
import com.youth.banner.loader.ImageLoader;
import com.talrivel.talvivel.R;

    public class BannerImageLoader extends ImageLoader {
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    public BannerImageLoader(){
        // Universal Image Loader options: memory and disk caching, exact scaling, and resetting
        // the view before each load.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder aboutBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        aboutBuilder.cacheInMemory(true);
        aboutBuilder.cacheOnDisk(true);
        aboutBuilder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY);
        aboutBuilder.resetViewBeforeLoading(true);
        imageOptions = aboutBuilder.build();
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cast requires every banner data item to be a String; any other type throws
        // ClassCastException.
        GlideUtil.loadImage(context,imageView,(String)path, R.drawable.sy_img_gg);
    }
}
