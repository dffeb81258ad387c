/*
 * Volley request that POSTs form fields and files as one multipart/form-data body and passes the
 * response text to a listener. getBody writes the getParams fields first, then each file, then the
 * closing delimiter. Every part opens with "--" plus the boundary that getBodyContentType
 * advertises.
 */
package app.exam.upload;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;


public class MultipartRequest extends Request<String> {

    private final String prefix = "--";
    private final String newline = "\r\n";
    private final String boundary = "--------------" + System.currentTimeMillis();
    private final String contentType = "multipart/form-data;boundary=" + boundary;
    private Map<String, String[]> files;
    private Response.Listener<String> listener;

    // files maps a form field name to {local path, file name}
    public MultipartRequest(String url, Map<String, String[]> files, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.files = files;
        setShouldCache(false);
        // setShouldCache(false) keeps Volley from storing upload responses in its cache.
        setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            writeFormFields(dos);
            writeFiles(dos);
            // The closing delimiter, "--" + boundary + "--" followed by CRLF, marks the last part
            // as complete.
            dos.write((prefix + boundary + prefix + newline).getBytes("UTF-8"));
            dos.flush();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The body is null after an IOException here. A file read failure instead leaves
        // writeFiles as a RuntimeException and passes through uncaught.
        return null;
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the bytes with the charset named in the response headers and keeps the text
            // as it is.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    private void writeFiles(DataOutputStream dos) {
        StringBuilder sb = new StringBuilder();
        int len;
        byte[] _byte = new byte[1024];
        // Each file part is a delimiter line, a Content-Disposition with the field name and file
        // name, an octet-stream Content-Type, a blank line, the raw bytes, then CRLF before the
        // next delimiter.
        Object[] keys = files.keySet().toArray();
        for (Object key : keys) {
            String[] value = files.get(key.toString());
            String path = value[0];
            String filename = value[1];
            try {
                sb.setLength(0);
                sb.append(prefix);
                sb.append(boundary);
                sb.append(newline);
                sb.append("Content-Disposition: form-data;name=\"");
                sb.append(key.toString());
                sb.append("\";filename=\"");
                sb.append(filename);
                sb.append("\"\r\n");
                sb.append("Content-Type: application/octet-stream;charset=UTF-8\r\n");
                sb.append(newline);

                dos.write(sb.toString().getBytes("UTF-8"));
                try (FileInputStream fis = new FileInputStream(path)) {
                    // Writes only len bytes of each 1024-byte read, so a 2500-byte file goes out
                    // as 1024, 1024 and 452 bytes.
                    while ((len = fis.read(_byte)) != -1) {
                        dos.write(_byte, 0, len);
                    }
                }
                dos.write(newline.getBytes("UTF-8"));

            } catch (IOException e) {
                // try-with-resources closes the file before the unchecked rethrow aborts the whole
                // body.
                throw new RuntimeException(e);
            }
        }
    }

    private void writeFormFields(DataOutputStream dos) {
        try {
            // Text parts follow the file layout, but with text/plain and the value after the blank
            // line. A failing getParams or write is only printed, and the body continues with the
            // fields already written.
            Map<String, String> map = getParams();
            Object[] keys = map.keySet().toArray();
            for (Object key : keys) {
                String value = map.get(key.toString());
                dos.write((prefix + boundary + newline).getBytes("UTF-8"));
                dos.write(("Content-Disposition: form-data;name=\"" + key.toString() + "\"" + newline).getBytes("UTF-8"));
                dos.write("Content-Type: text/plain;charset=UTF-8\r\n".getBytes("UTF-8"));
                dos.write(newline.getBytes("UTF-8"));
                dos.write((value + newline).getBytes("UTF-8"));
            }
        } catch (IOException | AuthFailureError e) {
            e.printStackTrace();
        }
    }

}
