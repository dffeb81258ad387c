/*
 * Decrypts Base64 text holding DES/CBC ciphertext, using a fixed IV and a key taken from a string,
 * and returns the plaintext as a string or as bytes; AesUtil.reencryptFile uses it to unwrap old
 * files.
 */
package com.obdera.framework.crypto;

import com.obdera.framework.util.StringUtils;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesBase64Decryptor {
  /**
   * A fixed 8-byte IV, one DES block, shared by every call; the ciphertext must have been made
   * with the same bytes.
   */
  private static byte[] IV = new byte[]{(byte) 0x66, (byte) 0x59, (byte) 0x66, (byte) 0x68,
      (byte) 0x48, (byte) 0x65, (byte) 0x44, (byte) 0x6D};

  /** 抛出异常 */
  public static String decryptDesBase64(String data, String key) throws BadPaddingException, Exception {
    if (StringUtils.isEmpty(key) || StringUtils.isEmpty(data)) {
      throw new Exception();
    }
    byte[] sData = Base64Decoder.decodeBase64(data);

    IvParameterSpec zeroIv = new IvParameterSpec(IV);
    SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "DES");
    // NoPadding means the decoded ciphertext must be a multiple of 8 bytes or doFinal throws, and
    // any fill bytes the sender added stay in the result.
    Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
    cipher.init(Cipher.DECRYPT_MODE, key2, zeroIv);
    byte[] decryptedData = cipher.doFinal(sData);
    return new String(decryptedData);
  }

  /** Same as above for Base64 text given as bytes; gives the plain bytes. */
  public static byte[] decryptDesBase64(byte[] data, String key) throws Exception {
    // Bytes go to text and back with the platform default charset.
    return decryptDesBase64(data == null ? null : new String(data), key).getBytes();
  }
}
