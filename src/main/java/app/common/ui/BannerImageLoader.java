package app.common.ui;

import android.content.Context;
import android.widget.ImageView;

import com.obdera.talvivel.app.helper.GlideUtil;
import com.youth.banner.loader.ImageLoader;
import com.talrivel.talvivel.R;

    public class BannerImageLoader extends ImageLoader {
    private g.i.a.b.d_2 imageOptions;

    public BannerImageLoader(){
        g.i.a.b.d_2.a_2 aboutBuilder = new g.i.a.b.d_2.a_2();
        aboutBuilder.b();
        aboutBuilder.c();
        aboutBuilder.a(g.i.a.b.a.d_2.EXACTLY);
        aboutBuilder.d();
        imageOptions = aboutBuilder.a();
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Center crop fills the banner slot whatever the image's aspect ratio, trimming edges.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // path must be a String or null; any other type throws ClassCastException.
        GlideUtil.loadImage(context,imageView,(String)path, R.drawable.sy_img_gg);
    }
}
