package com.obdera.framework.crypto;

import android.util.Base64;

/**
 * Standard Base64 (with padding, no line breaks), the form RequestEncoder sends and reads.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64Decoder.decodeBase64(text);
    }
}
