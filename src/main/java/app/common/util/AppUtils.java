package app.common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.estudy.model.entity.GetCourseAgreementData;
import com.obdera.talvivel.estudy.view.CourseAgreementDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.net.request.ApiRequests;
import io.reactivex.Observer;
import study.network.StudyApiClient;

/**
 * Small helpers shared by the study, course and question-bank screens: one loading dialog at a
 * time, text drawables, links, agreement dialog and image saving.
 */
public class AppUtils {

    /** The one loading dialog on screen; showing another replaces it. */
    private static ProgressDialog loadingDialog;

    public static void showLoadingDialog(Context context, String message) {
        if (isActivityDead(context)) {
            return;
        }
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    /**
     * True for a plain number: digits with at most one decimal part ("12", "399.00", "0.85"), as
     * the prices and rates its callers then calculate with.
     */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && str.matches("\\d+(\\.\\d+)?");
    }

    /**
     * Puts the drawable on one side of the text: 1 left, 2 top, 3 right, 4 bottom; any other
     * value clears the drawables.
     */
    public static void setTextDrawable(Context context, int resId, int position, TextView textView) {
        if (textView == null) {
            return;
        }
        Drawable drawable = null;
        if (position >= 1 && position <= 4) {
            drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(position == 1 ? drawable : null, position == 2 ? drawable : null,
                position == 3 ? drawable : null, position == 4 ? drawable : null);
    }

    /** A null context, or an activity that is finishing or destroyed, counts as dead. */
    public static boolean isActivityDead(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Opens the url in the browser; an empty url does nothing. */
    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "无法打开链接", Toast.LENGTH_SHORT).show();
        }
    }

    /** Loads the image in the background and saves it as fileName in the pictures folder. */
    public static void downloadImageForSave(final Activity activity, final String url, final String fileName) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean saved = saveImage(activity, url, fileName);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, saved ? "图片已保存" : "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private static boolean saveImage(Context context, String url, String fileName) {
        OutputStream out = null;
        try {
            Bitmap bitmap = GlideUtil.loadBitmap(context, url);
            if (bitmap == null) {
                return false;
            }
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /** Asks the server whether the course needs the agreement signed; the observer decides. */
    public static void fetchCourseAgreement(String courseId, Observer<GetCourseAgreementData> observer) {
        StudyApiClient.getInstance().request(ApiRequests.courseAgreementRequest(courseId)).subscribe(observer);
    }

    public static void showAgreement(RelativeLayout parentView,
                                     GetCourseAgreementData.ResultBean.AgreementMapBean bean,
                                     String courseId, String extendField) {
        if (parentView == null || bean == null) {
            return;
        }
        new CourseAgreementDialog().showAgreementDialog(parentView, bean, courseId, extendField);
    }

    public static void loadRoundedImage(ImageView imageView, String url, int placeholderRes) {
        GlideUtil.loadRoundedImage(imageView, url, placeholderRes);
    }

    /** Folder for downloaded course material, made when missing; sub ends with "/". */
    public static String getCourseDataDir(String sub) {
        Context context = BaseApplication.mContext;
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "coursedata/" + sub);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /** Makes every image in the html fit the screen width. */
    public static String scaleImagesInHtml(String html) {
        if (html == null) {
            return "";
        }
        return "<html><head><style>img{max-width:100%;height:auto;}</style></head><body>"
                + html + "</body></html>";
    }
}
