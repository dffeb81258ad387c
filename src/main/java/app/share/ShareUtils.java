/*
 * Helpers for the share code: finding installed apps by package name and turning a Bitmap into PNG
 * bytes. isQqInstalled combines the package check with QqShare's list of QQ package names.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * Builds a list of all installed package names, then tests membership. The cost grows with the
     * number of installed apps on every call.
     */
    public static boolean isPackageInstalled(Context context,
            String packageName) {

        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        // 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    /**
     * 将Bitmap图片转换为PNG格式的byte数组, 压缩质量为100
     *
     * @param bmp
     * @param recycle 是否回收该图片
     * @return byte[]
     */
    public static byte[] toPngBytes(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 is ignored for PNG, which is lossless.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            // Recycling happens after compression, so when recycle is true the caller's Bitmap is
            // unusable after this call.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检查是否安装了QQ客户端
     */
    public static boolean isQqInstalled(Activity activity) {
        // Stops at the first installed package from qqPackages. Each check lists all installed
        // packages again, so up to four full scans run when no QQ client is found.
        boolean isInstalled = false;
        for (String pckg : QqShare.qqPackages) {
            if (ShareUtils.isPackageInstalled(activity, pckg)) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }
}
