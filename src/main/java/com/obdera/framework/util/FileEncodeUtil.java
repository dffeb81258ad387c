package com.obdera.framework.util;

import app.player.offline.LocalVideoFiles;

import com.obdera.encode.Encode;
import com.obdera.framework.BaseVolleyApplication;

public class FileEncodeUtil {

    /**
     * Encodes the played media file again with this install's key, unless it is still encoded.
     */
    public static void resetToEncoded(String path) {
        if (path == null || LocalVideoFiles.isFileEncrypted(path)) {
            return;
        }
        Encode.reEncodefile4self(path, KeyUtils.getKey(BaseVolleyApplication.mContext));
    }
}
