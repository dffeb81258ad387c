package app.common.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * The MIME type of a file from its extension, or a match-all type when unknown.
 */
public class MimeTypeUtils {

    public static String getMimeType(File file) {
        String name = file == null ? "" : file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && dot < name.length() - 1) {
            String ext = name.substring(dot + 1).toLowerCase(Locale.US);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }
}
