/*
 * Sizes an ImageView for a three-column grid with 15dp spacing, based on the screen width from
 * ScreenUtils.
 */
package app.common.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdera.framework.util.DensityUtil;

public class ImageSizeUtils {
    /**
     * 设置图片展示尺寸
     */
    public static final ImageView setThreeColumnSize(Context context, ImageView image) {
        final int padding = DensityUtil.dpToPx(15);
        int screenWidth = ScreenUtils.getScreenWidth();
        int imageHeight;
        // Four paddings cover both outer edges and the two inner gaps. For example, 1080px width
        // with 45px padding gives (1080-180)/3 = 300 wide and 200 high (3:2).
        int imageWidth = (screenWidth - 4 * padding) / 3;
        imageHeight = imageWidth * 2 / 3;
        // getLayoutParams returns null for a view with no layout params, so the image must already
        // have them.
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = imageHeight;
        params.width = imageWidth;
        image.setLayoutParams(params);
        return image;
    }

}
