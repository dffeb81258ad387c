/*
 * Handles the server's reply to an error report sent by ReportErrorListener. It registers its
 * subscription with the activity, reads the reply string as JSON, and shows a failure toast or the
 * activity's tip dialog depending on the "success" flag. The report dialog is then dismissed.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.framework.log.Logger;
import com.talrivel.talvivel.R;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.ui.ToastUtils;

class FeedbackErrorObserver implements Observer<String> {
    final ReportErrorListener parent;

    FeedbackErrorObserver(ReportErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Disposable d) {
        parent.activity.addDisposable(d);
    }

    @Override
    public void onNext(String res) {
        try {
            JSONObject resultObject = new JSONObject(res);
            // optBoolean yields false when "success" is absent or not a boolean, so such a reply
            // takes the failure toast branch.
            boolean success = resultObject.optBoolean("success");
            if (!success) {
                ToastUtils.show(parent.activity.context, R.string.new_exam_report_commit_error);
            } else {
                parent.activity.showTipDialog();
            }
            if (parent.activity.reportErrorDialog != null) {
                parent.activity.reportErrorDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("NewExamDoQuestionActivity", "onError: ", e.getMessage());
        // A transport error closes the dialog but shows no toast.
        if (parent.activity.reportErrorDialog != null) {
            parent.activity.reportErrorDialog.dismiss();
        }
    }

    @Override
    public void onComplete() {

    }
}
