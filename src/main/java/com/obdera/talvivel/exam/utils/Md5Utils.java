/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as 32
 * lowercase hex characters, or null if the digest cannot be created.
 */
package com.obdera.talvivel.exam.utils;

import java.security.MessageDigest;

public class Md5Utils {
	public static String md5(String s) {
		// Create MD5 Hash  
        byte[] digestBytes  = s.getBytes();  
          
        char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};  
          
        int offset = 0;  
        String digestStr = null;  
        try {  
            MessageDigest bytedigest = MessageDigest.getInstance("MD5");  
            bytedigest.update(digestBytes);  
            byte[] messageDigest = bytedigest.digest();  
            char[] hexDigestChars  = new char[32];  
            for (int i = 0; i < 16; i++) {  
                byte b = messageDigest[i];  
                // Each byte gives two hex characters, high nibble first; the 0x0f mask drops the
                // sign bits, so byte 0xAB (-85) gives a then b.
                hexDigestChars[offset++] = hexChars[b >>> 4 & 0x0f];  
                hexDigestChars[offset++] = hexChars[b&0x0f];  
            }  
            digestStr = new String(hexDigestChars);  
        } catch (Exception e) {  
        }  
        return digestStr;  
	}
}
