/*
 * Reads the bundled service.html asset in 4096-byte chunks into a memory buffer and decodes the
 * collected bytes as UTF-8. The caller gets back the whole agreement text.
 */
package com.obdera.talvivel.app.activity;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The user agreement as HTML, read from the asset service.html.
 */
class UserAgreementText {

    static String read(Context context) {
        try {
            InputStream in = context.getAssets().open("service.html");
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A failure to open, read or close the asset ends up here, so the caller gets an empty
            // string instead of an exception.
            return "";
        }
    }
}
