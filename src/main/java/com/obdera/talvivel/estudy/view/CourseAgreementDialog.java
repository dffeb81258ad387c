/*
 * Shows an agreement dialog for a course. The user enters a name, an ID card number and a phone
 * number, ticks the agreement box and submits. showAgreementDialog must run first: it stores the
 * agreement bean, course id and download field and builds the views that onClick reads. Submission
 * goes through StudyApiClient, and AgreementSubmitObserver handles the reply. Tapping the
 * agreement name downloads its PDF through Aria. When the dialog closes, dismissDialog drops the
 * dialog and context, so showAgreementDialog must run again before reuse.
 */
package com.obdera.talvivel.estudy.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ui.ToastUtils;
import study.network.StudyApiClient;
import app.net.request.ApiRequests;
import app.common.util.AppUtils;
import app.common.util.NameUtils;
import com.arialyy.aria.core.Aria;
import com.obdera.talvivel.estudy.model.entity.GetCourseAgreementData;
import com.obdera.talvivel.estudy.model.entity.InsertUserAgreementData;
import com.talrivel.talvivel.R;
import io.reactivex.Observer;

public class CourseAgreementDialog implements View.OnClickListener {


    /**
     * Package-visible so AgreementSubmitObserver can show toasts and the loading dialog with it;
     * it is null after dismissDialog.
     */
    Context context;
    /**
     * Starts false, so submitting is refused until the tick box has been tapped once; each tap
     * flips it.
     */
    private boolean agreeChecked;
    private ImageView selectIcon;
    private TextView affirmText;
    private EditText nameEdit;
    private EditText cardEdit;
    private EditText phoneEdit;
    private GetCourseAgreementData.ResultBean.AgreementMapBean agreementMap;
    private String courseId;
    private String extendField;
    /**
     * Package-visible so AgreementSubmitObserver can dismiss it after a successful submit.
     */
    AlertDialog dialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.my_course_agreement_pop_close_iv: //关闭
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.my_course_agreement_pop_agreement_name_tv:
                // Without a URL there is nothing to download, so no loading dialog is shown.
                if (TextUtils.isEmpty(agreementMap.getAgreementUrl())) {
                    ToastUtils.showToast(context, "协议地址为空");
                    return;
                }
                AppUtils.showLoadingDialog(context, "请稍等...");
                // The saved file is named after the agreement; a name "Terms" gives Terms.pdf
                // inside the subfolder passed to getCourseDataDir.
                String fileName = agreementMap.getAgreementName() + ".pdf";
                // Aria.download(this) ties the task to this object, and extendField is attached to
                // the task so it travels with the download.
                Aria.download(this).load(agreementMap.getAgreementUrl())
                        .setExtendField(extendField).
                        setFilePath(AppUtils.getCourseDataDir("视频协议/") + fileName)
                        .start();
                break;
            case R.id.study_course_agreement_select_iv:
                // The icon and the confirm text share one selected state, and that state mirrors
                // agreeChecked.
                if (agreeChecked) {
                    agreeChecked = false;
                    selectIcon.setSelected(false);
                    affirmText.setSelected(false);
                } else {
                    agreeChecked = true;
                    selectIcon.setSelected(true);
                    affirmText.setSelected(true);
                }
                break;
            case R.id.study_course_agreement_affirm_tv: {
                // Checks run in order, and the first failure stops submission. Each shows its own
                // toast, except the checkIdCard step, which returns without one here.
                String name = nameEdit.getText().toString();
                String card = cardEdit.getText().toString();
                String phone = phoneEdit.getText().toString();

                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(context, "请输入您的名字");
                    return;
                }

                if (!NameUtils.isChineseName(name)) {
                    ToastUtils.showToast(context, "请输入正确的名字");
                    return;
                }

                if (TextUtils.isEmpty(card)) {
                    ToastUtils.showToast(context, "请输入您的身份证号码");
                    return;
                }

                if (!NameUtils.checkIdCard(context,card)) {
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(context, "请输入您的手机号码");
                    return;
                }

                // Only the length is checked. Any 11 characters pass, while a 10-digit entry such
                // as 1380013800 is refused.
                if (phone.length() != 11) {
                    ToastUtils.showToast(context, "请输入正确手机号码");
                    return;
                }

                if (!agreeChecked) {
                    ToastUtils.showToast(context, "请勾选协议条款");
                    return;
                }

                submitAgreement(agreementMap.getAgreementID(), name, card, phone);
                break;
            }

        }
    }

    /**
     * Called from AgreementDismissListener. Nulling both fields means this object no longer holds
     * references to the closed dialog or its context.
     */
    final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (context != null) {
            context = null;
        }
    }

    public void showAgreementDialog(RelativeLayout parentView,
                                    GetCourseAgreementData.ResultBean.AgreementMapBean bean, String courseId, String extendField) {
        context = parentView.getContext();
        this.agreementMap = bean;
        this.courseId = courseId;
        this.extendField = extendField;
        // The content view is inflated against parentView for layout parameters but not attached
        // to it, because attachToRoot is false; the dialog hosts it instead.
        dialog = new AlertDialog.Builder(context).create();
        View contentView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.study_my_course_agreement_pop_view_layout
                , parentView, false);
        ImageView closeIcon = contentView.findViewById(R.id.my_course_agreement_pop_close_iv);
        selectIcon = contentView.findViewById(R.id.study_course_agreement_select_iv);
        affirmText = contentView.findViewById(R.id.study_course_agreement_affirm_tv);
        TextView agreementName = contentView.findViewById(R.id.my_course_agreement_pop_agreement_name_tv);
        nameEdit = contentView.findViewById(R.id.study_course_agreement_input_name_et);
        cardEdit = contentView.findViewById(R.id.study_course_agreement_input_card_et);
        phoneEdit = contentView.findViewById(R.id.study_course_agreement_input_phone_number_et);
        closeIcon.setOnClickListener(this);
        affirmText.setOnClickListener(this);
        selectIcon.setOnClickListener(this);
        agreementName.setOnClickListener(this);
        agreementName.setText(bean.getAgreementName());
        dialog.setView(contentView);
        dialog.show();
        // The listener is set after show(), and any later dismissal, whether by the close icon or
        // a successful submit, runs dismissDialog.
        dialog.setOnDismissListener(new AgreementDismissListener(this));
    }

    /**
     * It relies on the courseId stored by showAgreementDialog. The request is subscribed at once,
     * and the result goes to AgreementSubmitObserver.
     */
    public void submitAgreement(String agreementId, String name, String card, String phone) {
        StudyApiClient.getInstance().request(
                ApiRequests.insertAgreementRequest(courseId, agreementId, name, card, phone))
                .subscribe(createObserver());
    }

    private Observer<InsertUserAgreementData> createObserver() {
        return new AgreementSubmitObserver(this);
    }
}
