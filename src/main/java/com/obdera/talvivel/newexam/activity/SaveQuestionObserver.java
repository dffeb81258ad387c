/*
 * Handles the reply to a save-question request from SaveQuestionRunnable. Success clears
 * canSaveProgress, shows all analysis and the solution card, and posts an "update_record_list"
 * event. A reported failure, bad JSON or a transport error instead hides the loading dialog on the
 * UI thread.
 */
package com.obdera.talvivel.newexam.activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.ui.ToastUtils;

class SaveQuestionObserver implements Observer<String> {
    final SaveQuestionRunnable parent;

    SaveQuestionObserver(SaveQuestionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Disposable d) {
        parent.activity.addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // The default false makes a reply without a "success" key a failure.
            if (object.optBoolean("success", false)) {
                // Once the save succeeds, canSaveProgress is cleared before the analysis views are
                // shown.
                parent.activity.canSaveProgress = false;
                parent.activity.showAllAnalysis();
                parent.activity.showSolutionCard();
                //抛出事件
                int refreshTab = 1;
                EventBus.getDefault().post(refreshTab, "update_record_list");
            } else {
                // The hide is posted with runOnUiThread because this callback's thread is not
                // fixed here.
                parent.activity.runOnUiThread(new HideDialogLoadingTask(this));
                // The server's errorMsg is shown as is, and a missing key shows "".
                ToastUtils.show(parent.activity.context, object.optString("errorMsg"));
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON prints the stack trace and is handled like an error.
            e.printStackTrace();
            parent.activity.runOnUiThread(new HideDialogLoadingOnErrorTask(this));
        }

    }

    @Override
    public void onError(Throwable e) {
        // Transport errors only hide the loading dialog, with no toast.
        parent.activity.runOnUiThread(new HideDialogLoadingOnErrorTask(this));
    }

    @Override
    public void onComplete() {

    }
}
