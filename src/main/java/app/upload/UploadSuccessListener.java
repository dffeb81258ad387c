/*
 * Reads the code field of the file-address upload reply. It sends 104 to the LogUploader's handler
 * when the code parses to 1, and 105 otherwise or when the reply is not valid JSON.
 */
package app.upload;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UploadSuccessListener implements Response.Listener<String> {

    final LogUploader uploader;

    UploadSuccessListener(LogUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResponse(String t) {
        try {
            JSONObject result = new JSONObject(t);
            String code = result.getString("code");
            Logger.debug("UploadLog", "上传文件地址返回的code = " + code);
            // The code is trimmed before parsing, e.g. " 1 " gives 1 and counts as success.
            int codeNum = Integer.parseInt(code.trim());
            if (codeNum != 1) {
                // 上传失败
                uploader.handler.sendEmptyMessage(105);
            } else {
                uploader.handler.sendEmptyMessage(104);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            uploader.handler.sendEmptyMessage(105);
        }
    }
}
