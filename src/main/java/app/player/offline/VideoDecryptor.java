/*
 * Decrypts videofile.dat into videofile.mp4 in the same directory with AesUtil, using the given
 * key.
 */
package app.player.offline;

import com.obdera.framework.crypto.AesUtil;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.crypto.BadPaddingException;

public class VideoDecryptor {

    /**
     * 加密视频解密
     */
    public static boolean decryptVideo(String encodeFilesDir, String key) throws BadPaddingException,
            IOException, Exception {

        // An empty key or directory returns false without touching any files.
        if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(encodeFilesDir)) {

            File encodeFile = new File(encodeFilesDir, "videofile.dat");
            File decodeFile = new File(encodeFilesDir, "videofile.mp4");

            // Both files must already exist. A missing source throws BadPaddingException and a
            // missing target throws IOException, and LocalDecodeUtil.decode handles the two
            // differently.
            if (!encodeFile.exists()) {
                throw new BadPaddingException();
            } else if (!decodeFile.exists()){

                throw new IOException();
            }

            // rwd mode writes content updates to the device synchronously, writing into the
            // existing mp4 file.
            RandomAccessFile dest = new RandomAccessFile(decodeFile, "rwd");

            return AesUtil.decryptFileInto(encodeFile, dest, key);
        } else {
            return false;
        }
    }

}
