/*
 * Launch gate that shows privacy and permission prompts in popup windows before handing over to
 * SplashActivity. onCreate finishes any instance that is not the root of its task. Otherwise it
 * posts a task half a second later on the root layout, which also serves as the parent and anchor
 * for every popup. Each of the three show methods inflates its own layout, centres it over that
 * root in an ActionPopupWindow, and attaches listeners built from this activity and, for the
 * buttons, the popup. startSplashActivity ends the flow with no transition animation.
 */
package com.obdera.talvivel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;
import com.talrivel.talvivel.R;

/**
 * @对应layout名：activity_permmission_layout
 * @描述 : 用来动态设置权限及权限设置完成之后的跳转
 */
public class PermissionActivity extends FragmentActivity {

    /**
     * This is the layout's root. It is used as the parent when inflating popup content and as the
     * anchor view for showAtLocation, and it is assigned only after the task-root check passes.
     */
    LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is launched on top of an existing task, it finishes without inflating
        // anything, so the prompt flow runs only as the task's first activity.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_permmission_layout);
        rootView = (LinearLayout) this.findViewById(R.id.permission_rootView);
        // The task runs 500 ms later on the UI thread through the root view, after the layout has
        // had time to attach to a window.
        rootView.postDelayed(new PermissionCheckTask(this), 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so the Activity's default key
        // handling is skipped on this screen.
        return false;
    }

    /**
     * 开启权限申请提示弹窗
     */
    public void showPermissionTipsPopWindow(FragmentActivity context, LinearLayout linearLayout) {
        // A null context returns without showing anything; the same guard opens the other two show
        // methods.
        if (context == null) {
            return;
        }
        // Inflating with the root as parent but attachToRoot false gives the content layout params
        // from the root without adding it to the screen; the popup window hosts it instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.permission_apply_tips_popwind_layout, linearLayout, false);
        TextView confirmTv = (TextView) contentView.findViewById(R.id.e_study_permission_pop_confirm_tv);
        TextView cancelTv = (TextView) contentView.findViewById(R.id.e_study_permission_pop_cancel_tv);
        TextView userAgreement = (TextView) contentView.findViewById(R.id.permission_user_agreement_policy_tv);
        TextView userPrivacyPolicy = (TextView) contentView.findViewById(R.id.permission_user_privacy_policy_tv);

        // The agreement and privacy links get the root layout rather than the popup, so they can
        // work while this popup stays open.
        userAgreement.setOnClickListener(new AgreementPopupClickListener(this, linearLayout));
        userPrivacyPolicy.setOnClickListener(new PrivacyPopupClickListener(this, linearLayout));
        final ActionPopupWindow popupWindow = new ActionPopupWindow(contentView);

        // The window is shown before the confirm and cancel listeners are set; both listeners are
        // given this same popup instance.
        popupWindow.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);

        confirmTv.setOnClickListener(new PermissionAgreeListener(this, popupWindow));
        // Unlike the confirm listener, the cancel listener also receives the context and the root
        // layout.
        cancelTv.setOnClickListener(new PrivacyPopupListener(this, popupWindow, context, linearLayout));
    }

    /**
     * 开启再次提示用户隐私条款同意弹窗
     */
    public void showAgainPrivacyPopWindow(FragmentActivity context, LinearLayout linearLayout) {
        if (context == null) {
            return;
        }
        // Same inflate-then-centre pattern as the first prompt, with its own layout and its own
        // agree and disagree listeners, each holding this popup.
        View contentView = LayoutInflater.from(context).inflate(R.layout.again_privacy_of_user_pop_layout, linearLayout, false);
        TextView againAgreeBtn = (TextView) contentView.findViewById(R.id.again_privacy_of_user_agree_tv);
        TextView againDisAgreeBtn = (TextView) contentView.findViewById(R.id.again_privacy_of_user_disagree_tv);
        TextView userAgreement = (TextView) contentView.findViewById(R.id.again_user_agreement_policy_tv);
        TextView userPrivacyPolicy = (TextView) contentView.findViewById(R.id.again_user_privacy_policy_tv);
        userAgreement.setOnClickListener(new AgainPopupAgreementClickListener(this, linearLayout));
        userPrivacyPolicy.setOnClickListener(new AgainPopupPrivacyClickListener(this, linearLayout));
        final ActionPopupWindow popupWindow = new ActionPopupWindow(contentView);

        popupWindow.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);
        againAgreeBtn.setOnClickListener(new PermissionConfirmListener(this, popupWindow));
        againDisAgreeBtn.setOnClickListener(new PermissionSettingsListener(this, popupWindow));
    }

    //自定义PopupWindow 用户隐私保护条款窗口
    public void showOpenPrivacyPopWindow(FragmentActivity context, LinearLayout linearLayout, String conent, String title) {
        if (context == null) {
            return;
        }

        // No buttons here: the popup shows a title and HTML body, and either close icon gets a
        // listener holding the popup.
        View contentView = LayoutInflater.from(context).inflate(R.layout.open_privacy_of_user_pop_layout, linearLayout, false);
        TextView contentTv = (TextView) contentView.findViewById(R.id.open_privacy_pop_tv);
        TextView titleTv = (TextView) contentView.findViewById(R.id.open_agreement_title_tv);
        ImageView closeIv = (ImageView) contentView.findViewById(R.id.open_agreement_close_iv);
        ImageView leftCloseIv = (ImageView) contentView.findViewById(R.id.open_agreement_left_close_iv);

        // The content string is parsed as HTML, so markup such as bold text or line breaks is
        // rendered rather than shown as raw tags.
        contentTv.setText(Html.fromHtml(conent));
        titleTv.setText(title);

        final ActionPopupWindow popupWindow = new ActionPopupWindow(contentView);

        popupWindow.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);

        closeIv.setOnClickListener(new DismissDialogListener(this, popupWindow));
        leftCloseIv.setOnClickListener(new DismissPopupListener(this, popupWindow));
    }

    /**
     * Zero enter and exit animations make the switch to the splash immediate. Finishing removes
     * this activity from the back stack, so back from the splash does not return to the prompts.
     */
    public void startSplashActivity() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
