package com.obdera.framework.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Packs text so it can stand inside a quoted JavaScript literal and be handed back unchanged:
 * encode gives the Base64 of its UTF-8 bytes, decode reverses it.
 */
public class CryptoUtil {

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String text) throws UnsupportedEncodingException {
        if (text == null) {
            return "";
        }
        return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
    }
}
