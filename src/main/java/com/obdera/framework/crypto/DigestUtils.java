package com.obdera.framework.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as the servers check them: the UTF-8 bytes of the text, as 32 lower-case hex digits.
 */
public class DigestUtils {

    public static String digest(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        return digest(text);
    }

    public static String hash(String text) {
        return digest(text);
    }

    /**
     * The short form of the digest: 16 gives the middle 16 hex digits (8 to 24) of the 32, the
     * usual "16-bit MD5"; any other length the first digits.
     */
    public static String digestWithLength(String text, int length) {
        String full = digest(text);
        if (length == 16) {
            return full.substring(8, 24);
        }
        return full.substring(0, Math.max(0, Math.min(length, full.length())));
    }

    public static String hashWithLength(String text, int length) {
        return digestWithLength(text, length);
    }
}
