/*
 * Declares two static native methods whose code lives in the hproxy library, which loads once when
 * the class is first used.
 */
package com.obdera.encode;

/**
 * 本地加密和解密方法，由 hproxy 库实现
 */

public class Encode {
    static {
        try {
            // The library must load before either native method is called.
            System.loadLibrary("hproxy");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理 zip 包内的文件
     */
    public native static int reEncodefile4zip(String src, String in, String out, String realname);

    /**
     * 直接处理单个文件
     */
    public native static int reEncodefile4self(String in, String out);
}
