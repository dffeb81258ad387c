/*
 * Sends one compressed image as a multipart upload through the application's Volley queue, then
 * turns the server's JSON reply into the stored file's url. upload stores its params in the static
 * uploadParams, which ExamMultipartRequest reads as form fields. The map set by the most recent
 * call is the one used when a body is built.
 */
package app.exam.upload;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.ModelApplication;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrivel.talvivel.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class NewExamUploadFileUtil {
    public static Map<String, String> uploadParams;

    // Uploads the compressed image to the server given by "fileServerUrl" in params.
    public static void upload(LocalMedia img, final UploadCallback callback, Map<String, String> params) {
        // With null params or no fileServerUrl, nothing is sent and the callback is never called.
        if (params == null) {
            return;
        }
        uploadParams = params;
        String url = uploadParams.get("fileServerUrl");
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Map<String, String[]> files = new HashMap<>();
        // The file goes in form field "uploadedfile", named by the last path segment; see
        // getFileName for when that name is null.
        files.put("uploadedfile", new String[]{img.getCompressPath(), getFileName(img.getCompressPath())});
        MultipartRequest request = new ExamMultipartRequest(url, files, new UploadSuccessListener(callback), new UploadErrorListener(callback));
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }

    public interface UploadCallback {
        void onSuccess(String url);
        void onFailure(String error);
    }

    // Returns the "url" of the first entry in the response, or null if it is missing or empty.
    public static String parseUploadUrl(String response) {
        String fileUrl = null;
        try {
            // Expects an array whose first element has a "url" string. An empty array, a non-array
            // body or a missing key throws JSONException, which yields null.
            JSONArray array = new JSONArray(response);
            JSONObject obj = array.getJSONObject(0);
            String url = obj.getString("url");
            if (!StringUtils.isEmpty(url)) {
                fileUrl = url;
            } else {
                Logger.error("NewExamUploadFileUtil", ModelApplication.getContext().getResources().getString(R.string.new_exam_response_data_exception_desc));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error("NewExamUploadFileUtil", ModelApplication.getContext().getResources().getString(R.string.new_exam_response_data_exception_desc));

        }
        return fileUrl;
    }

    public static String getFileName(String path) {
        String filename = null;
        final String SEPARATOR = "/";
        final String SUFFIX = ".";
        // For example, "/sdcard/a/pic.jpg" gives "pic.jpg" and "/sdcard/a/pic" gives null, while
        // "/a.b/pic" gives "pic" because the dot check looks at the whole path.
        int separatorPos = path.lastIndexOf(SEPARATOR);
        int suffixPos = path.lastIndexOf(SUFFIX);
        if (separatorPos == -1 || suffixPos == -1) {
            return null;
        } else {
            filename = path.substring(separatorPos + 1, path.length());
        }
        return filename;
    }
}
