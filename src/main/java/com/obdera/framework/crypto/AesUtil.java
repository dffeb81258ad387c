/*
 * Encrypts and decrypts bytes, hex text and files with AES. Each AES key is derived from a
 * caller's string by generateAesKey, so encrypting and decrypting with the same string use the
 * same key bytes. The public string and byte methods check the key, turn it into bytes with the
 * platform charset, and pass through aesEncrypt or aesDecrypt. The hex helpers convert ciphertext
 * to and from uppercase text. encryptStreamToFile writes an encrypted first chunk, decryptFileInto
 * reverses it into a RandomAccessFile, and reencryptFile moves a Base64/DES-wrapped file into this
 * AES format.
 */
package com.obdera.framework.crypto;

import android.os.Build;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StreamUtils;
import com.obdera.framework.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

	/**
	 * 密匙指定为128个bit
	 * 
	 * @param key
	 * @param hexStr
	 */
	public static String decryptHexString(String key, String hexStr) throws Exception {
		// An empty key or empty text is rejected with a bare Exception that has no message, so
		// callers can tell that the call failed but not why.
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(hexStr)) {
			throw new Exception();
		}
		// hexToBytes reads two characters per byte, so the text must be the output of toHexString;
		// a wrong key or altered text shows up as an exception from the cipher.
		byte[] decryptedData = aesDecrypt(generateAesKey(key.getBytes()),
				hexToBytes(hexStr));
		// The plaintext bytes are decoded with the platform default charset, which matches
		// source.getBytes() in encryptToHex only when both run under the same default.
		return new String(decryptedData);
	}

	/**
	 * 密匙指定128个bit 128bit需要将key最低码位长度到16
	 * 
	 * @param key
	 * @param source
	 */
	public static String encryptToHex(String key, String source) throws BadPaddingException, Exception {
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(source)) {
			throw new Exception();
		}
		byte[] encryptedData = aesEncrypt(generateAesKey(key.getBytes()),
				source.getBytes());
		// The ciphertext comes back as two uppercase hex digits per byte, so a 16-byte block
		// becomes 32 characters.
		return toHexString(encryptedData);
	}

	/**
	 * 密匙指定128个bit 128bit需要将key最低码位长度到16
	 * 
	 * @param key
	 * @param data
	 */
	public static byte[] encryptWithKey(String key, byte[] data) throws BadPaddingException, Exception {
		if (StringUtils.isEmpty(key)) {
			throw new Exception();
		}
		byte[] encryptedData = aesEncrypt(generateAesKey(key.getBytes()), data);
		return encryptedData;
	}
	
	/**
	 * 密匙指定128个bit 128bit需要将key最低码位长度到16
	 * 
	 * @param key
	 * @param encryptedData
	 */
	public static byte[] decryptWithKey(String key, byte[] encryptedData) throws Exception {
		if (StringUtils.isEmpty(key)) {
			throw new Exception();
		}
		byte[] decryptedData = aesDecrypt(generateAesKey(key.getBytes()),
				encryptedData);
		return decryptedData;
	}

	/**
	 * aes 加密
	 * 
	 * @param key
	 * @param source
	 */
	private static byte[] aesEncrypt(byte[] key, byte[] source) throws BadPaddingException, Exception {
		SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
		// The bare "AES" transformation leaves mode and padding to the provider default;
		// aesDecrypt uses the same string, which keeps both directions matched.
		Cipher cipher = Cipher.getInstance("AES");// 创建密码器
		// The raw key bytes go straight into SecretKeySpec, so their length must be a valid AES
		// size (16, 24 or 32 bytes) or init throws InvalidKeyException.
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);// 初始化
		byte[] result = cipher.doFinal(source);// 开始加密
		return result;
	}

	public static boolean encryptStreamToFile(InputStream inputStream, File oldFile, String key) {
		if (StringUtils.isEmpty(key) || null == oldFile) {
			return false;
		}
		RandomAccessFile raf = null;
		try {
			// createNewFile does nothing if the file already exists; the RandomAccessFile then
			// writes from offset 0 without truncating, so any older bytes past the new ciphertext
			// stay in the file.
			oldFile.createNewFile();
			ByteArrayOutputStream reportMemStream = new ByteArrayOutputStream();
			raf = new RandomAccessFile(oldFile, "rwd");
			byte data[] = new byte[1024];
			// Only one read of at most 1024 bytes is taken, so only that first chunk is encrypted
			// and written; decryptFileInto expects exactly this 1024-byte plaintext.
			int len = inputStream.read(data);
			// When the stream is already at its end, nothing is written and the method still
			// returns true.
			if (len > 0) {
				reportMemStream.write(data, 0, len);
				byte[] reportData = reportMemStream.toByteArray();
				byte[] encryptedData = encryptWithKey(key, reportData);
				raf.seek(0);
				raf.write(encryptedData);
				raf.close();
				reportMemStream.close();
			}
		}catch (Exception e) {
			// Any failure, including a null inputStream or a key of invalid length, is logged and
			// reported as false.
			e.printStackTrace();
			Logger.error("AES", e.toString());
			return false;
		} finally {
			closeQuietly(raf);
		}
		
		return true;
	}
	
	public static String toHexString(byte[] bytes) {
		// handle null bytes
		if (bytes == null) {
			return "";
		}

		StringBuffer strBuf = new StringBuffer(2 * bytes.length);
		int i;

		for (i = 0; i < bytes.length; i++) {
			// Bytes are signed, so 0xE3 is -29 and -29 >> 4 is -2. The & 0xF in appendHexByte
			// turns that into 14, which gives "E3".
			appendHexByte(strBuf, bytes[i]);
		}

		return strBuf.toString();
	}

	/**
	 * 重新加密file，原来是base64desString，现在是base64String
	 * 
	 * @param oldFile
	 *            原来的file，不能是null
	 * @param newFile
	 *            新的file
	 * @param key
	 *            原来base64String对应的密匙
	 * @param newKey
	 *            新的密匙
	 */
	public static boolean reencryptFile(File oldFile, File newFile,
			String key, String newKey) {
		// Only key and newFile are checked; a null oldFile or an empty newKey fails inside the try
		// and returns false.
		if (StringUtils.isEmpty(key) || null == newFile) {
			return false;
		}
		FileInputStream oldFileStream = null;
		RandomAccessFile raf = null;
		try {
			oldFileStream = new FileInputStream(oldFile);
			String base64DesStr = StreamUtils.readToString(oldFileStream);
			// The whole old file is read as text and DES-decrypted (that step Base64-decodes
			// first). The resulting string is then Base64-decoded again to recover the plain
			// bytes.
			String base64Str = DesBase64Decryptor.decryptDesBase64(base64DesStr,
					key);
			byte[] reportData = Base64Decoder.decodeBase64(base64Str);
			ByteArrayOutputStream reportMemStream = new ByteArrayOutputStream();
			reportMemStream.write(reportData, 0, reportData.length);
			reportData = reportMemStream.toByteArray();
			// newFile is created only after all decoding has succeeded, so a bad old file or a
			// wrong key leaves no new file behind.
			newFile.createNewFile();
			reportMemStream = new ByteArrayOutputStream();
			raf = new RandomAccessFile(newFile, "rwd");
			// Unlike encryptStreamToFile, this encrypts the whole decoded content, not just a
			// first 1024-byte chunk.
			byte[] encryptedData = encryptWithKey(newKey, reportData);
			raf.seek(0);
			raf.write(encryptedData);
			raf.close();
			reportMemStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("AES", e.toString());
			return false;
		} finally {
			closeQuietly(oldFileStream);
			closeQuietly(raf);
		}

		return true;
	}

	public static boolean decryptFileInto(File file, RandomAccessFile dest, String stuKey)
			throws BadPaddingException, Exception {
		// An empty key or a null dest throws; unlike the other file methods, failures here
		// propagate as exceptions instead of returning false.
		if (StringUtils.isEmpty(stuKey) || null == dest) {
			throw new Exception();
		}
		boolean mSuccessfulDecrypt = false;

		FileInputStream readStream = null;
		try {
			readStream = new FileInputStream(file);
			// The buffer is sized by available() and filled with one read, so the ciphertext is
			// whatever that single read returns.
			byte[] data = new byte[readStream.available()];
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			int leng = readStream.read(data);
			outputStream.write(data, 0, leng);
			// 将整个密文数据加载到内存
			byte[] encryptedData = outputStream.toByteArray();

			// A wrong key or a damaged file throws from the cipher here; dest is still closed by
			// the finally block.
			byte[] decryptedData = decryptWithKey(stuKey, encryptedData);
			int tempcontentlength = 0;
			if (decryptedData != null) {
				tempcontentlength = decryptedData.length;
				// Success needs exactly 1024 plaintext bytes, the size of a full chunk from
				// encryptStreamToFile. For example, 1000 decrypted bytes return false and leave
				// dest unwritten.
				mSuccessfulDecrypt = tempcontentlength == 1024 ? true : false;
			}

			// 先解密后，将解密后的数据写到对应的位置。
			if (mSuccessfulDecrypt && tempcontentlength == 1024) {
				// 移到文件头部准备从头部开始写
				dest.seek(0);
				dest.write(decryptedData);
			} else {
				mSuccessfulDecrypt = false;
			}
			// dest is closed in every path, so the caller's RandomAccessFile cannot be used after
			// this call.
			dest.close();
			readStream.close();
		} finally {
			closeQuietly(dest);
			closeQuietly(readStream);
		}
		return mSuccessfulDecrypt;
	}

	/**
	 * 生成AES密钥.
	 * 
	 * @param keyBytes
	 *            种子
	 * @return AES密钥
	 */
	public static byte[] generateAesKey(byte[] keyBytes) throws Exception {
		final int osVersion = Build.VERSION.SDK_INT;
		// API 28及以上直接用种子自身加密的结果作为密钥
		if (osVersion >= 28) {
			// From API 28 the seed is itself the AES key, so its length must be 16, 24 or 32
			// bytes. The key is the seed encrypted with itself; with the PKCS5 padding of
			// Android's default AES transformation, a 16-byte seed gives 32 bytes.
			return aesEncrypt(keyBytes, keyBytes);
		}

		KeyGenerator keyGen = KeyGenerator.getInstance("AES");
		SecureRandom secureRandom = null;

		// Below API 28 the key is 128 bits drawn from a SHA1PRNG seeded only with keyBytes. The
		// three branches cover every level under 28, so secureRandom is never null at setSeed.
		if (osVersion >= 17 && osVersion <= 23) {
			secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		} else if (osVersion < 17) {
			secureRandom = SecureRandom.getInstance("SHA1PRNG");
		} else if (osVersion > 23 && osVersion < 28) {
			secureRandom = SecureRandom.getInstance("SHA1PRNG", new Sha1PrngProvider());
		}

		// The seed is set before keyGen draws any bytes; this ties the key to the string, so
		// encryption and decryption derive the same key.
		secureRandom.setSeed(keyBytes);
		keyGen.init(128, secureRandom);

		// getEncoded gives the 16 raw key bytes that aesEncrypt and aesDecrypt wrap in
		// SecretKeySpec.
		keyBytes = keyGen.generateKey().getEncoded();
		return keyBytes;
	}

	/**
	 * aes 解密
	 * 
	 * @param key
	 * @param source
	 */
	private static byte[] aesDecrypt(byte[] key, byte[] source) throws Exception {
		SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES");// 创建密码器
		// Uses the same transformation and raw-key handling as aesEncrypt; a key that does not
		// match normally surfaces from doFinal as BadPaddingException.
		cipher.init(Cipher.DECRYPT_MODE, secretKey);// 初始化
		byte[] result = cipher.doFinal(source);// 开始解密

		return result;
	}

	/**
	 * convert hex characters to byte
	 * 
	 * @param chars
	 *            hex chars
	 * @return byte array
	 */
	private static byte[] hexToBytes(String chars) {
		// Odd-length text drops its last character (for example "E319D", length 5, gives 2 bytes),
		// and a non-hex pair throws NumberFormatException.
		byte[] bytes = new byte[chars.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int startIndex = i * 2;
			String bt = chars.substring(startIndex, startIndex + 2);
			// Integer.valueOf("E3", 16) is 227, and byteValue keeps the low 8 bits, giving -29,
			// the same byte that toHexString wrote as "E3".
			bytes[i] = Integer.valueOf(bt, 16).byteValue();
		}
		return bytes;
	}

	/**
	 * Null is ignored and an IOException from close is only logged, so cleanup in a finally block
	 * cannot replace the method's own result or exception.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			Logger.error("AES", e.toString());
		}
	}

	// sample of byte array of 4 bytes: E3 19 D5 CE
	private static final String hexvals = "0123456789ABCDEF";

	/**
	 * helper method to reduce complexity of converting bytes to hex chars
	 * 
	 * 0xE3 >> 4 = 0x0000000E [the 1110] then 0x0000000E & 0xF = 0x0000000E [
	 * for readability of concept ]
	 * 
	 * 0xE3 & 15 = 0x00000003 [the 0011] then 0x00000003 & 0xF = 0x00000003 [for
	 * readability of concept]
	 * 
	 * @param strBuf
	 * @param aByte
	 */
	private static void appendHexByte(StringBuffer strBuf, byte aByte) {
		// first four left-most bits 1110 will be pushed to the right ( four
		// right-most position )
		// 0000 0000 0000 0000 0000 0000 0000 1110
		strBuf.append(hexvals.charAt((aByte >> 4) & 0xF));
		// then four right-most bits will be retained
		// 1110 1100 & 0000 0000 0000 0000 0000 0000 0000 1111 => 0000 0000 0000
		// 0000 0000 0000 0000 1100
		// so that character will be mapped from hexvals
		strBuf.append(hexvals.charAt(aByte & 0xF));
		// so 1110 1100 will be E C in hex respectively
	}

	/**
	 * API 24-27 设备上提供SHA1PRNG实现的密钥生成算法
	 */
	private static class Sha1PrngProvider extends Provider {
		/**
		 * The instance is passed straight to SecureRandom.getInstance for API 24–27 rather than
		 * installed globally. It maps the SHA1PRNG name to the class named below, which must be
		 * loadable on the device.
		 */
		private Sha1PrngProvider() {
			super("Crypto", 1.0,
					"HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
			put("SecureRandom.SHA1PRNG",
					"org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
			put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
		}
	}
}
