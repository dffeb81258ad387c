package app.live.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obdera.baseui.activity.BaseApplication;

/**
 * The bitmap is wrapped using the application's resources, has a(true) set, and goes to imageView.
 */
final class RoundedImageTarget extends g.d.a.f.a.b_2{
    final ImageView imageView;

    RoundedImageTarget(ImageView view, ImageView imageView) {
        super(view);
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        c.b.f.a.a.c_2 rfid = c.b.f.a.a.d_2
                .a(BaseApplication.mContext.getResources(), resource);
        rfid.a(true);
        imageView.setImageDrawable(rfid);
    }
}
