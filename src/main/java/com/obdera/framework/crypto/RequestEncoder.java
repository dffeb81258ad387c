/*
 * Turns a password into a DES-encrypted Base64 string with '+', '/' and '=' swapped for '.', '-'
 * and '_'. decodeRequestData reverses the same swap to decrypt server data. Both use a fresh
 * DesCipherHelper with its default key, and both return an empty string on null or empty input or
 * on any failure.
 */
package com.obdera.framework.crypto;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

public class RequestEncoder {
  private static final String PWD_STR = "SALT_PREFIX_PLACEHOLDER";
  private static final String PWD_STR1 = "SALT_SUFFIX_PLACEHOLDER";

  public static String encodePassword(String password) {
    String t = "";
    if (password != null) {
      try {
        // The password is wrapped between two fixed strings before encryption; decodeRequestData
        // does not strip them.
        String s = PWD_STR + password + PWD_STR1;
        DesCipherHelper helper = new DesCipherHelper();
        byte[] f = helper.encryptBytes(s.getBytes());
        String ff = Base64Encoder.encode(f);
        // Each character is replaced independently, for example "ab+/c=" becomes "ab.-c_";
        // decodeRequestData applies the inverse map.
        ff = ff.replace("+", ".");
        ff = ff.replace("/", "-");
        t = ff.replace("=", "_");
      } catch (Exception e1) {
        Logger.error("getPasswordWithEncode", e1.toString());
      }

    }
    return t;
  }

  public static String decodeRequestData(String requestData) {
    String responseData = "";
    try {
      if (StringUtils.isNotEmpty(requestData)) {
        DesCipherHelper helper = new DesCipherHelper();
        requestData = requestData.replace(".", "+");
        requestData = requestData.replace("-", "/");
        requestData = requestData.replace("_", "=");
        // The decrypted bytes become text with the platform default charset.
        responseData = new String(helper.decryptBytes(Base64Encoder.decode(requestData)));
      }
    } catch (Exception e) {
      Logger.error("getRequestData", e.toString());
    }
    return responseData;
  }
}
