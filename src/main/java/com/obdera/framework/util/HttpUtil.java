/*
 * Builds a multipart/form-data POST by hand: one text part per param, then the file streamed in 8
 * KB chunks, then the closing boundary, and reads the reply through StreamUtils. Any IOException
 * and any status other than 200 both end in a null result.
 */
package com.obdera.framework.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public class HttpUtil {

    private static final String CRLF = "\r\n";

    /**
     * Posts the params and the file as multipart/form-data (the file under the form field name
     * fileKey) and gives back the response body, or null when the upload fails.
     */
    public static String postFile(String url, Map<String, String> params, String fileKey, String filePath) {
        // A random boundary is unlikely to appear inside the file bytes or the param values, where
        // it would cut a part short.
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each part starts with --boundary, then its header, a blank line and the
                    // value; a null value is sent as an empty field.
                    out.write(("--" + boundary + CRLF
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + CRLF + CRLF
                            + (entry.getValue() == null ? "" : entry.getValue()) + CRLF).getBytes("UTF-8"));
                }
            }
            File file = new File(filePath);
            // The header ends with the blank line, so the raw bytes that follow form the part
            // body.
            out.write(("--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"" + CRLF
                    + "Content-Type: application/octet-stream" + CRLF + CRLF).getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // The CRLF ends the file bytes, and the boundary followed by -- marks the last part
            // and closes the form.
            out.write((CRLF + "--" + boundary + "--" + CRLF).getBytes("UTF-8"));
            out.flush();
            out.close();
            // The output is flushed and closed before the status is read, so the request body is
            // complete when the reply comes.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream response = conn.getInputStream();
            try {
                return StreamUtils.readString(response);
            } finally {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
