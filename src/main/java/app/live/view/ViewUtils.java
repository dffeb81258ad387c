/*
 * Static UI helpers for the live screens: a numeric check, unit conversion, Glide image loading,
 * one shared loading dialog and an end-of-class dialog. showLoadingDialog and dismissLoadingDialog
 * share a static field, so they are called as a pair.
 */
package app.live.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.talrivel.talvivel.R;

public class ViewUtils {

    /**
     * Holds only the most recently shown dialog.
     */
    private static LoadingDialog loadingDialog;

    public static boolean isNumeric(String str) {
        if (str != null) {
            // Digits with an optional dot followed by more digits: "12" and "3.5" match, while
            // "-1", ".5" and "1." do not.
            return str.matches("^[0-9]+(\\.[0-9]+)?$");
        }
        return false;
    }

    public static int spToPx(Context context, float sp) {
        if (context == null) {
            return 0;
        }
        // The sp unit takes in the user's font scale as well as screen density.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, context.getResources()
                        .getDisplayMetrics());
    }

    public static void loadImage(ImageView imageView, String url, int placeHolder) {
       // The same placeHolder is passed to both placeholder and error.
       com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeHolder).error(placeHolder).centerCrop();
        // Requested as a bitmap on the application context, so RoundedImageTarget gets a Bitmap
        // and the load is not tied to the calling screen's lifecycle.
        com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(BaseApplication.mContext)
                .asBitmap();
        builder.load(url);
        builder.apply(options);
        builder.into(new RoundedImageTarget(imageView, imageView));
    }

    public static void loadImageResource(Context context,ImageView imageView,int img){
        // Loads a drawable resource id into the view as it is, without loadImage's circular crop.
        com.bumptech.glide.Glide.with(BaseApplication.mContext).load(Integer.valueOf(img)).into(imageView);
    }

    /**
     * dp 转换 px
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        // The int cast truncates: 11 dp at density 1.5 is 16.5 px and returns 16.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                        .getDisplayMetrics());
    }

    public static void showLoadingDialog(Context context) {
        if (context == null) {
            return;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(context.getString(R.string.living_loading_text));
        loadingDialog.setHorizontal(false);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                // Errors from dismiss are printed and dropped, and the field is cleared either
                // way, so a second call does nothing.
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    public static void showFinishDialog(final Activity activity,final String liveClassName) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.live_finish_dialog_layout, null);
        TextView title = (TextView) view.findViewById(R.id.new_live_title);
        title.setText(liveClassName);
        TextView cancel = ((TextView) view.findViewById(R.id.new_live_dialog_cancel));
        TextView confirm = ((TextView) view.findViewById(R.id.new_live_dialog_ok));
        builder.setView(view);
        // Listeners are set after show because they need the AlertDialog that show returns; cancel
        // only closes it, while confirm also finishes the activity.
        AlertDialog dialog = builder.show();
        cancel.setOnClickListener(new DismissClickListener(dialog));
        confirm.setOnClickListener(new DismissAndFinishListener(dialog, activity));
    }
}
