/*
 * Forwards the course agreement dialog's dismiss event to CourseAgreementDialog.dismissDialog,
 * which releases the dialog and context that object holds.
 */
package com.obdera.talvivel.estudy.view;

import android.content.DialogInterface;

class AgreementDismissListener implements DialogInterface.OnDismissListener {

    final CourseAgreementDialog agreementDialog;

    AgreementDismissListener(CourseAgreementDialog courseAgreementDialog) {
        this.agreementDialog = courseAgreementDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        agreementDialog.dismissDialog();
    }
}
