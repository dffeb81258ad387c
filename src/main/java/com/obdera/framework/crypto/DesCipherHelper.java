/*
 * Holds a DES encrypting and decrypting Cipher pair built from one key string at construction.
 * encryptBytes and decryptBytes each run a single doFinal on them, so one instance can serve
 * repeated calls. RequestEncoder creates a new one with the default key for every call.
 */
package com.obdera.framework.crypto;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipherHelper {

  /**
   * Key used by the no-argument constructor, and so by both RequestEncoder methods.
   */
  private static String DEFAULT_KEY = "DES_KEY_PLACEHOLDER";
  private Cipher encryptCipher = null;
  private Cipher decryptCipher = null;

  /**
   * 将byte数组中的可用的密钥数据转换成密钥对象
   *
   * @throws Exception
   */
  private Key makeDesKey(byte[] arrBTmp) throws Exception {

    // A DES key is 8 bytes: shorter input is filled with zero bytes on the right and longer input
    // is cut. So "abcdefghij" and "abcdefgh" give the same key.
    byte[] arrB = new byte[8];// 创建一个密钥长度的字节数组
    for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
      arrB[i] = arrBTmp[i];
    }
    Key key = new SecretKeySpec(arrB, "DES");// 生成密钥

    return key;
  }

  /**
   * 将密文转为明文（利用DES解密算法）
   * @param data 密文字节数组
   */
  public byte[] decryptBytes(byte[] data) throws Exception {
    // doFinal resets the cipher after each call, so successive calls on one instance are
    // independent.
    byte[] resByte = decryptCipher.doFinal(data);
    return resByte;
  }

  /**
   * 将明文转为密文（利用DES加密算法）
   * @param  data 明文字节数组
   */
  public byte[] encryptBytes(byte[] data) throws Exception {
    byte[] resByte = encryptCipher.doFinal(data);
    return resByte;
  }

  public DesCipherHelper() throws Exception {
    this(DEFAULT_KEY);
  }

  public DesCipherHelper(String key) throws Exception {
    // 添加新安全算法
    Security.addProvider(new DesProvider());
    // key.getBytes uses the platform charset, and a null key throws NullPointerException here.
    Key skey = this.makeDesKey(key.getBytes());
    // 实例化加密算法对象
    encryptCipher = Cipher.getInstance("DES");

    // 初始化加密算法对象
    encryptCipher.init(Cipher.ENCRYPT_MODE, skey);

    // 实例化解密算法对象
    decryptCipher = Cipher.getInstance("DES");
    // 初始化解密算法对象
    decryptCipher.init(Cipher.DECRYPT_MODE, skey);

  }

}
