/*
 * Decodes standard Base64 text into bytes. decodeBase64 collects the output in memory,
 * decodeBase64ToStream walks the text four characters at a time, and decodeSextet maps each
 * character to its 6-bit value.
 */
package com.obdera.framework.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Decoder {
  private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();



  /**
   * '=' maps to 0, so padding adds only zero bits; any other character outside the alphabet throws
   * a RuntimeException naming it. For example, 'a' gives 26 and '0' gives 52.
   */
  private static int decodeSextet(char c) {
    if (c >= 'A' && c <= 'Z') {
      return c - 65;
    } else if (c >= 'a' && c <= 'z') {
      return c - 97 + 26;
    } else if (c >= '0' && c <= '9') {
      return c - 48 + 26 + 26;
    } else {
      switch (c) {
        case '+':
          return 62;
        case '/':
          return 63;
        case '=':
          return 0;
        default:
          throw new RuntimeException("unexpected code: " + c);
      }
    }
  }


  public static byte[] decodeBase64(String str) {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try {
      decodeBase64ToStream(str, bos);
    } catch (IOException e) {
      // The checked IOException is rethrown unchecked, without its cause.
      throw new RuntimeException();
    }
    byte[] out = bos.toByteArray();
    try {
      bos.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return out;
  }

  private static void decodeBase64ToStream(String s, OutputStream ops) throws IOException {
    int end = s.length();
    int i = 0;
    while (true) {
      // Skip whitespace
      while (i < end && s.charAt(i) <= ' ')
        i++;
      // Characters up to ' ' are skipped only before a group, not inside one; text whose remaining
      // length is not a multiple of four throws StringIndexOutOfBoundsException.
      if (i == end)
        // No more data
        break;
      // For "TWFu" the values are 19, 22, 5 and 46, so tri is 5071214 (0x4D616E), which writes the
      // bytes 0x4D, 0x61 and 0x6E.
      int tri = (decodeSextet(s.charAt(i)) << 18) + (decodeSextet(s.charAt(i + 1)) << 12)
              + (decodeSextet(s.charAt(i + 2)) << 6) + (decodeSextet(s.charAt(i + 3)));
      ops.write((tri >> 16) & 255);
      // '=' in the third place yields one byte and '=' in the fourth yields two; decoding stops
      // there, so any text after padding is ignored.
      if (s.charAt(i + 2) == '=')
        break;
      ops.write((tri >> 8) & 255);
      if (s.charAt(i + 3) == '=')
        break;
      ops.write(tri & 255);
      i = i + 4;
    }
  }
}
