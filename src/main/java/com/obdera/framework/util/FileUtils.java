package com.obdera.framework.util;

import com.obdera.framework.crypto.AesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Creates the folder and its missing parents; true when it exists afterwards.
     */
    public static boolean mkdirs(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean delete(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    /**
     * Deletes what the folder holds and keeps the folder itself.
     */
    public static void clearDirectory(String path) {
        if (path == null) {
            return;
        }
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * Stores the text at filePath AES-encrypted with the key as hex, the form the local paper
     * loader reads back with AesUtil.decryptHexString.
     */
    public static void extract(String filePath, String content, String key) throws Exception {
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            mkdirs(file.getParent());
        }
        String hex = AesUtil.encryptToHex(key, content);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(hex.getBytes("UTF-8"));
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
