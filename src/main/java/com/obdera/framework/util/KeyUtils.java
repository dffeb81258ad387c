package com.obdera.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * The key this install encrypts its downloaded media with (and decrypts them with when played):
 * made at random on first use and kept in the app's preferences. 16 characters, a length
 * AesUtil.generateAesKey (and the native encoder hproxy) can make an AES key of.
 */
public class KeyUtils {

    private static final String PREFS = "local_media_key";
    private static final String KEY = "key";

    public static synchronized String getKey(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = prefs.getString(KEY, null);
        if (key == null || key.length() == 0) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            key = sb.toString();
            prefs.edit().putString(KEY, key).commit();
        }
        return key;
    }
}
