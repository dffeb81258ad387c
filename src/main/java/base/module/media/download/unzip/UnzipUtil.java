package base.module.media.download.unzip;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded course zip into the folder it lies in and then deletes it. Returns 1 when
 * every entry was written, 0 when the zip could not be read (it stays for another try). Entries
 * that would land outside the folder are refused. Zips encrypted with the course key can't be
 * read by java.util.zip and answer 0.
 */
public final class UnzipUtil {

    public static final int SUCCESS = 1;
    public static final int FAILURE = 0;

    private UnzipUtil() {
    }

    public static int unzip(Context context, String zipPath, String cwId, String key) {
        File zip = new File(zipPath);
        File folder = zip.getParentFile();
        if (!zip.isFile() || folder == null) {
            return FAILURE;
        }
        try {
            String root = folder.getCanonicalPath() + File.separator;
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)))) {
                ZipEntry entry;
                byte[] buffer = new byte[8192];
                while ((entry = in.getNextEntry()) != null) {
                    File target = new File(folder, entry.getName());
                    if (!target.getCanonicalPath().startsWith(root)) {
                        return FAILURE;
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    target.getParentFile().mkdirs();
                    copy(in, target, buffer);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return FAILURE;
        }
        zip.delete();
        return SUCCESS;
    }

    private static void copy(InputStream in, File target, byte[] buffer) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
