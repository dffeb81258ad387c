/*
 * Inspects offline video files on disk, using a header heuristic to detect encryption and an
 * existence check for videofile.mp4.
 */
package app.player.offline;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 离线文件管理类
 */

public class LocalVideoFiles {

    // 文件是否加密
    public static boolean isFileEncrypted(String dir) {
        // Reads the first 100 bytes and counts the zero bytes; fewer than 20 zeros means
        // encrypted, so 5 zeros gives true and 40 gives false. A file shorter than 100 bytes
        // leaves the rest of the buffer zero, and an unreadable file returns true.
        int count = 0;
        try {
            RandomAccessFile file = new RandomAccessFile(new File(dir), "r");
            byte[] b = new byte[100];
            file.read(b, 0, 100);
            for (int i = 0; i < 100; i++) {
                if (b[i] == 0) {
                    count++;
                }
            }
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }

        return count < 20;
    }

    // 视频文件是否存在
    public static boolean hasVideoFile(String dir) {

        String videoPath = dir + File.separator + "videofile.mp4";
        File videoFile = new File(videoPath);
        return videoFile.exists();
    }

}
