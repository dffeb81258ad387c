/*
 * Multipart POST whose text form fields come from the static NewExamUploadFileUtil.uploadParams.
 * That map is read when Volley builds the body, after upload has set it.
 */
package app.exam.upload;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

final class ExamMultipartRequest extends MultipartRequest {

    ExamMultipartRequest(String url, Map files, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, files, listener, errorListener);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return NewExamUploadFileUtil.uploadParams;
    }
}
