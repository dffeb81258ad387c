/*
 * Screen listing three device permissions (phone state, camera, storage), each with a status label
 * and a use-rule link. Every status label opens the system settings page for this app, and every
 * use-rule link opens a fixed web page in AgreementWebViewActivity. The labels are rewritten in
 * onResume, so coming back from system settings after granting or revoking a permission shows the
 * new state.
 */
package com.obdera.talvivel.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.app.activity.AgreementWebViewActivity;
import com.obdera.talvivel.app.helper.PermissionHelper;
import com.talrivel.talvivel.R;

public class PrivacySettingActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * Status labels are kept as fields because onResume rewrites their text; the use-rule labels
     * only need a click listener, so they stay local to initViews.
     */
    private TextView phoneStateStatusText;
    private TextView photoStatusText;
    private TextView storeStatusText;

    /**
     * Looks up the close icon and six labels and routes every click to onClick; it must run after
     * setContentView, as onCreate does, or findViewById returns null.
     */
    private void initViews(){
        ImageView closeIv = findViewById(R.id.privacy_setting_close_iv);
        phoneStateStatusText = findViewById(R.id.privacy_setting_phone_state_to_setting_tv);
        TextView phoneStateUseRuleTv = findViewById(R.id.privacy_setting_phone_state_use_rule_tv);
        photoStatusText = findViewById(R.id.privacy_setting_photo_to_setting_tv);
        TextView photoUseRuleTv = findViewById(R.id.privacy_setting_photo_use_rule_tv);
        storeStatusText = findViewById(R.id.privacy_setting_store_to_setting_tv);
        TextView storeUseRuleTv = findViewById(R.id.privacy_setting_store_use_rule_tv);


        closeIv.setOnClickListener(this);
        phoneStateStatusText.setOnClickListener(this);
        phoneStateUseRuleTv.setOnClickListener(this);
        photoStatusText.setOnClickListener(this);
        photoUseRuleTv.setOnClickListener(this);
        storeStatusText.setOnClickListener(this);
        storeUseRuleTv.setOnClickListener(this);
    }


    /**
     * Launches this screen with a plain intent carrying no extras.
     */
    public static void start(Context context){
        Intent in = new Intent(context,PrivacySettingActivity.class);
        context.startActivity(in);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.privacy_setting_close_iv://关闭

                finish();
                break;
            case R.id.privacy_setting_phone_state_to_setting_tv://电话
            case R.id.privacy_setting_photo_to_setting_tv://相机
            case R.id.privacy_setting_store_to_setting_tv://存储
                // The three status labels share one target, because permissions are switched on
                // the app's system settings page.
                PermissionHelper.openAppSettings(this);
                break;
            case R.id.privacy_setting_phone_state_use_rule_tv://电话使用规则

                AgreementWebViewActivity.start(this,"http://www.portal.example/acthtml/privacy/fakao/viewDevice.html");
                break;
            case R.id.privacy_setting_photo_use_rule_tv:// 相机使用规则
                AgreementWebViewActivity.start(this,"http://www.portal.example/acthtml/privacy/fakao/viewCamera.html");
                break;
            case R.id.privacy_setting_store_use_rule_tv: //存储使用规则

                AgreementWebViewActivity.start(this,"http://www.portal.example/acthtml/privacy/fakao/viewFile.html");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting_layout);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each check first binds this activity to the shared PermissionHelper; a granted
        // permission shows "enabled" (已开启), otherwise the label reads "go to settings" (去设置).
        if (PermissionHelper.getInstance().bindActivity(this).hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            phoneStateStatusText.setText("已开启");
        }else {
            phoneStateStatusText.setText("去设置");
        }
        if (PermissionHelper.getInstance().bindActivity(this).hasPermission(Manifest.permission.CAMERA)) {
            photoStatusText.setText("已开启");
        }else {
            photoStatusText.setText("去设置");
        }
        if (PermissionHelper.getInstance().bindActivity(this).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storeStatusText.setText("已开启");
        }else {
            storeStatusText.setText("去设置");
        }
    }
}
