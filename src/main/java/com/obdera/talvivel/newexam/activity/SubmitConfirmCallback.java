/*
 * Handles the answer from the submit confirmation dialog that NewExamDoQuestionActivity uses for
 * saving on exit, submitting, deleting an error question or discarding. The action is chosen from
 * flags on the activity, and the exam source chooses the path inside saving and submitting.
 */
package com.obdera.talvivel.newexam.activity;

import android.app.Dialog;

import app.threadpool.TaskExecutor;

import com.obdera.talvivel.newexam.widget.SubmitConfirmDialog;
import com.talrivel.talvivel.R;

    class SubmitConfirmCallback implements SubmitConfirmDialog.ConfirmCallback {

        final NewExamDoQuestionActivity activity;

        SubmitConfirmCallback(NewExamDoQuestionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDialogAction(Dialog dialog, boolean confirmed) {
            // confirmed is true when the user confirmed. The mode flags are checked in this order, and
            // only the first one that is set acts. If none is set, the dialog stays open.
            if (confirmed) {
                if (activity.isSaveOnExit) {
                    // Only source 2 saves the paper; other sources close the dialog and the screen
                    // without saving.
                    if (activity.examFrom == 2) {
                        activity.saveExam();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        activity.finish();
                    }
                } else if (activity.isSubmitting) {
                    // Sources 1 and 2 load the result. Any other source shows all analysis and the
                    // loading dialog, then shows the solution card through TaskExecutor.
                    if (activity.examFrom == 2 || activity.examFrom == 1) {
                        activity.loadResult();
                    } else {
                        activity.showAllAnalysis();
                        activity.showDialogLoading(activity.getResources().getString(R.string.new_exam_result_loading));
                        TaskExecutor.getInstance().execute(new LoadResultRunnable(this));
                    }
                    dialog.dismiss();
                } else if (activity.isDeleting) {
                    activity.deleteErrorQuestion();
                    dialog.dismiss();
                } else if (activity.isDiscardOnExit) {
                    dialog.dismiss();
                    activity.finish();
                }
            } else {
                // On cancel the question bar's onResume is called before the dialog closes; no
                // mode flag is read.
                activity.doQuestionBar.onResume();
                dialog.dismiss();
            }
        }
    }
