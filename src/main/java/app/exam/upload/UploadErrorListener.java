/*
 * Reports any Volley failure of an upload to the callback's onFailure as one fixed localized
 * message. The VolleyError details are not passed on, and a null callback is skipped.
 */
package app.exam.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.talvivel.app.ModelApplication;
import com.talrivel.talvivel.R;


final class UploadErrorListener implements Response.ErrorListener {

    final NewExamUploadFileUtil.UploadCallback owner;

    UploadErrorListener(NewExamUploadFileUtil.UploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner != null) {
            owner.onFailure(ModelApplication.getContext().getResources().getString(R.string.new_exam_upload_fail_desc));
        }
    }
}
