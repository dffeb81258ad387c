/*
 * Finds storage locations and measures their space. getSdCardPaths parses the output of the mount
 * command, keeps directories with more than 50 MB free, and stores the list in the shared static
 * sdCardPaths. getVolumePaths asks StorageManager for its volumes through reflection, and
 * getUsableSdCardPath walks those lists, removable volumes first. Each size check goes through
 * getAvailableByteSize or getTotalByteSize, which read StatFs and give 0 on an empty path or any
 * error, so an unreadable path counts as having no space.
 */
package com.obdera.framework.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {

    public static String[] sdCardNames = new String[]{"removable_sdcard",
            "extr_sd", "external_sd", "extsdcard", "extsd", "extern_sd",
            "sdcard2", "sdcard-ext", "ext_sdcard", "sd_card", "extra_sd",
            "extrasd_bind", "ext_sd", "sdcard1", "sdcard0",
    };
    /**
     * Result of the last successful getSdCardPaths call. It is null until one succeeds, and a
     * later failing call returns null without touching it.
     */
    public static String[] sdCardPaths;

    /**
     * 判断是否大于规定空间大小
     *
     * @return boolean
     */
    public static boolean isLargeDirectory(String path) {
        //50M限制
        int maxSize = 50;
        // Both checks must hold, and a path that is not a directory fails before StatFs is read.
        // The limit is strict and megabytes are truncated: 53,000,000 free bytes give 50 MB, and
        // 50 > 50 is false, so at least 51 MB (53,477,376 bytes) is needed.
        return new File(path).isDirectory() && getAvailableMegabytes(path) > maxSize;
    }

    /**
     * 格式化总空间大小
     *
     * @param mContext
     * @param path
     * @return
     */
    public static String formatTotalSize(Context mContext, String path) {
        // An empty or null path gives "" rather than a formatted zero; an unreadable path still
        // reaches the formatter as 0 bytes.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return Formatter.formatFileSize(mContext, getTotalByteSize(path));
    }

    public static String[] getSdCardPaths() {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // Each output line describes one mounted file system, and its space-separated fields
            // are picked apart below, with field 1 or 2 read as the mount point.
            process = Runtime.getRuntime().exec("mount");
            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String str = new String();
            String line;
            bufferedReader = new BufferedReader(isr);
            // 读取mount信息
            while ((line = bufferedReader.readLine()) != null) {
                Logger.info("mount", line);
                // Lines holding any of these words anywhere, whether as device, path or option,
                // are dropped before the file-system tests.
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;
                if (line.contains("vendor")) continue;
                if (line.contains("htcfs")) continue;
                if (line.contains("system")) continue;
                if (line.contains("cache")) continue;
                if (line.contains("efs")) continue;
                if (line.contains("obb")) continue;
                // A match needs both the file-system word and "rw" somewhere in the line. The
                // mount point must then be a directory with more than 50 MB free and must not
                // contain "legacy". Accepted paths are appended with a trailing "&", which is the
                // separator split on at the end.
                if (line.contains("vfat") && line.contains("rw")) {
                    String[] ary = line.split(" ");
                    if (ary != null && ary.length > 1)
                        if (isLargeDirectory(ary[1]))
                            if (!ary[1].contains("legacy"))
                                str = str.concat(ary[1] + "&");
                } else if (line.contains("vfat") && line.contains("on") && line.contains("rw")) {
                    String[] ary = line.split(" ");
                    if (ary == null || ary.length <= 1) continue;
                    if (isLargeDirectory(ary[2]) && !ary[2].contains("legacy"))
                        str = str.concat(ary[2] + "&");
                } else if (line.contains("exfat") && line.contains("rw")) {
                    String[] ary = line.split(" ");
                    if (ary == null || ary.length <= 1) continue;
                    // Field 2 is tried first; only when it fails is field 1 taken, and then only
                    // if it contains "extSdCard".
                    if (isLargeDirectory(ary[2]) && !ary[2].contains("legacy")) {
                        str = str.concat(ary[2] + "&");
                    } else {
                        if (ary[1].contains("extSdCard") && isLargeDirectory(ary[1]))
                            if (!ary[1].contains("legacy"))
                                str = str.concat(ary[1] + "&");
                    }

                } else if (line.contains("fuse") && line.contains("rw")) {
                    String[] ary = line.split(" ");
                    if (ary != null && ary.length > 1)
                        if (isLargeDirectory(ary[1]))
                            if (!ary[1].contains("legacy"))
                                str = str.concat(ary[1] + "&");
                } else if (line.contains("sdcardfs") && line.contains("rw")) {
                    String[] ary = line.split(" ");
                    if (ary != null && ary.length > 1)
                        if (isLargeDirectory(ary[1]))
                            if (!ary[1].contains("legacy"))
                                str = str.concat(ary[1] + "&");
                }
            }
            // 补充 /storage/extSdCard 路径
            if (!str.contains("/storage/extSdCard")) {
                // This path is added even when mount did not list it, provided it is not already
                // in the string and passes the same 50 MB directory test.
                if (isLargeDirectory("/storage/extSdCard")) {
                    str = str.concat("/storage/extSdCard" + "&");
                }
            }
            // When nothing is found, str is empty and split yields a one-element array holding "",
            // not an empty array. The trailing "&" adds no empty last element.
            sdCardPaths = str.split("&");
            Logger.info("SDCard", "设备sd卡%s", str);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including the mount command not running, gives null, while sdCardPaths
            // keeps its earlier value.
            return null;

        } finally {
            // The reader is closed and the child process destroyed on both the normal and the
            // failing path.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return sdCardPaths;
    }

    /**
     * 返回首个可用空间大于50M的存储路径，优先可移除存储
     */
    public static String getUsableSdCardPath() {
        // Nothing is returned unless primary external storage is mounted and writable. Removable
        // volumes (getVolumePaths with true) are searched before fixed ones, in StorageManager's
        // order. The first path with more than 50 MB free wins; otherwise the result is null.
        if (isExternalStorageWritable()) {
            for (String path : getVolumePaths(BaseVolleyApplication.getInstance(), true)) {
                if (getAvailableMegabytes(path) > 50)
                    return path;
            }
            for (String path : getVolumePaths(BaseVolleyApplication.getInstance(), false)) {
                if (getAvailableMegabytes(path) > 50)
                    return path;
            }
        }
        return null;
    }

    /**
     * 当前存储总空间大小（字节）
     */
    public static long getTotalByteSize(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return 0L;
        }

        long size = 0L;

        try {
            StatFs statFs = new StatFs(dirPath);
            // The long getters are used from Android 4.3 on. Before that, both int values are
            // widened before multiplying, since 4,096-byte blocks times 1,000,000 blocks is
            // 4,096,000,000, past the int maximum of 2,147,483,647.
            if (AndroidVersion.isJellyBeanMr2OrLater()) {
                size = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
            } else {
                size = (long) statFs.getBlockSize() * (long) statFs.getBlockCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("appfw", "get getDirectoryTotalByteSize error");
        }

        return size;
    }

    /**
     * 判断是否有指定大小空间
     *
     * @param path 指定路径
     * @param size 指定大小(M)
     * @return boolean
     */
    public static boolean hasSpaceAtLeast(String path, int size) {
        // A missing path, or one that is not a directory, gives false without reading StatFs. The
        // comparison is strict, so size 50 needs at least 51 whole MB.
        if (new File(path).isDirectory()) {
            long realSize = getAvailableMegabytes(path);
            Logger.debug("storage", "detectAvailableDirectory path: " + path + " size:" + realSize);
            if (realSize > size) return true;
        }
        return false;
    }

    /**
     * True when a file can be created at the path (the test file is removed again).
     */
    public static boolean isWritable(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                // Missing parent folders are created first and stay behind afterwards, even when
                // the file itself cannot be created.
                file.getParentFile().mkdirs();
            }
            boolean newlyCreated = file.createNewFile();
            // A file that already exists counts as writable without being touched. Only a file
            // this call created is deleted again, so an existing file is never removed.
            boolean created = newlyCreated || file.exists();
            if (newlyCreated) {
                file.delete();
            }
            return created;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isStorageAvailable() {
        return isExternalStorageWritable();
    }

    /**
     * 判断目录是否可用（大于50M）
     */
    public static boolean isUsableDirectory(String path) {
        return isLargeDirectory(path);
    }

    /**
     * 格式化可用空间大小
     */
    public static String formatAvailableSize(Context mContext, String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        long size = getAvailableByteSize(dirPath);
        return Formatter.formatFileSize(mContext, size);
    }

    /**
     * 获取存储空间(M)
     */
    public static long getAvailableMegabytes(String dirPath) {
        // Integer division truncates: 1,572,864 bytes (1.5 MB) give 1, and anything under
        // 1,048,576 bytes gives 0.
        return getAvailableByteSize(dirPath) / 1024 / 1024;
    }

    /* 检查外部存储是否可用并可以写入*/
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only the mounted state counts; read-only and other states give false without checking
        // the directory.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return Environment.getExternalStorageDirectory().canWrite();
        }
        return false;
    }

    public static List<String> getVolumePaths(Context context, boolean internal) {
        List<String> list = new ArrayList<>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Class<?> StorageVolume = null;
        try {
            // StorageManager.getVolumeList and the StorageVolume getters are looked up by name
            // through reflection rather than called directly.
            StorageVolume = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            Method getPath = StorageVolume.getMethod("getPath");
            Method isRemovable = StorageVolume.getMethod("isRemovable");
            Object result = getVolumeList.invoke(sm);
            for (int i = 0; i < Array.getLength(result); i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable
                        .invoke(storageVolumeElement);
                // Passing true collects the removable volumes and false the non-removable ones;
                // getUsableSdCardPath relies on this to search removable storage first.
                if (internal == removable) {
                    list.add(path);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 当前有可用的存储空间(字节)
     */
    public static long getAvailableByteSize(String dirPath) {
        // An empty path gives 0 without touching StatFs, so the 50 MB checks treat it as having no
        // space.
        if (TextUtils.isEmpty(dirPath)) {
            return 0L;
        }

        long size = 0L;
        try {
            StatFs statFs = new StatFs(dirPath);
            if (AndroidVersion.isJellyBeanMr2OrLater()) {
                size = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
            } else {
                size = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("appfw", "get getDirectoryByteSize error");
        }
        return size;
    }

}
