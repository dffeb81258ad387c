/*
 * Parses the upload reply with NewExamUploadFileUtil.parseUploadUrl and hands the url to the
 * callback's onSuccess. When no url comes back, it sends a localized parse-failure message to
 * onFailure instead.
 */
package app.exam.upload;

import com.android.volley.Response;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.ModelApplication;
import com.talrivel.talvivel.R;


final class UploadSuccessListener implements Response.Listener<String> {

    final NewExamUploadFileUtil.UploadCallback owner;

    UploadSuccessListener(NewExamUploadFileUtil.UploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        String fileUrl = NewExamUploadFileUtil.parseUploadUrl(response);
        // A null or empty url covers both a malformed reply and a blank "url" value.
        if (StringUtils.isEmpty(fileUrl)) {
            owner.onFailure(ModelApplication.getContext().getResources().getString(R.string.new_exam_upload_analysis_fail_desc));
        } else if (owner != null) {
            owner.onSuccess(fileUrl);
        }
    }
}
