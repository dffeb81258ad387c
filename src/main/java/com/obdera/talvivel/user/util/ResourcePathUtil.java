package com.obdera.talvivel.user.util;

import android.content.Context;

import com.obdera.baseui.image.crop.CropImageHelper;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.session.SettingsStore;
import com.obdera.talvivel.app.entity.PageExtra;

import java.io.File;

/**
 * Where the user's pictures and downloaded files are kept: the avatar addresses last shown, the
 * cached home banner reply, the cropped avatar file and the folders of downloaded material. Empty
 * strings stand for "nothing stored".
 */
public class ResourcePathUtil {

    private static final String KEY_ICON_URL = "user_icon_url";
    private static final String KEY_HEAD_ICON_URL = "user_head_icon_url";
    private static final String KEY_BANNER_DATA = "home_banner_data";

    public static void saveIconUrl(String url) {
        SettingsStore.getInstance().saveString(KEY_ICON_URL, url);
    }

    public static String getIconUrl() {
        return SettingsStore.getInstance().getString(KEY_ICON_URL, "");
    }

    public static void saveHeadIconUrl(String url) {
        SettingsStore.getInstance().saveString(KEY_HEAD_ICON_URL, url);
    }

    public static String getHeadIconUrl() {
        return SettingsStore.getInstance().getString(KEY_HEAD_ICON_URL, "");
    }

    /**
     * The banner reply of the home page as JSON, or "" when none is stored.
     */
    public static String getBannerData() {
        return SettingsStore.getInstance().getString(KEY_BANNER_DATA, "");
    }

    /**
     * The avatar the current user last cropped, or "" when there is none.
     */
    public static String getPath() {
        File avatar = CropImageHelper.getInstance().getAvatarFile(PageExtra.getUid(), context());
        return avatar.exists() ? avatar.getAbsolutePath() : "";
    }

    /**
     * The path of dir (e.g. "学习计划/") under the app's file folder, ending in a separator.
     */
    public static String getResourcePath(String dir) {
        File base = context().getExternalFilesDir(null);
        if (base == null) {
            base = context().getFilesDir();
        }
        String path = new File(base, dir).getAbsolutePath();
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /**
     * Like getResourcePath, and the folder is made when it is missing.
     */
    public static String getDirPath(String dir) {
        String path = getResourcePath(dir);
        new File(path).mkdirs();
        return path;
    }

    private static Context context() {
        return BaseVolleyApplication.mContext;
    }
}
