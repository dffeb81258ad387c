/*
 * Privacy menu built directly on FragmentActivity rather than the app's base activity. onCreate
 * sets the layout, and bindViews routes three views to a single onClick, which closes the screen,
 * opens the privacy policy page in AgreementWebViewActivity, or starts PrivacySettingActivity. The
 * static start method launches the screen from a given context.
 */
package com.obdera.talvivel.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.talvivel.app.activity.AgreementWebViewActivity;
import com.talrivel.talvivel.R;

/**
 * 隐私设置界面
 */
public class PrivacyActivity extends FragmentActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_layout);
        bindViews();
    }

    /**
     * Views are held only as locals; nothing else in the class needs them after their listeners
     * are set.
     */
    private void bindViews() {
        ImageView closeView = findViewById(R.id.privacy_close_iv);
        RelativeLayout privacyPolicyLayout = findViewById(R.id.rl_set_privacy_policy);
        RelativeLayout privacySettingLayout = findViewById(R.id.rl_set_privacy_setting);

        closeView.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        privacySettingLayout.setOnClickListener(this);

    }

    public static void start(Context context){
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.privacy_close_iv:
                finish();
                break;
            case R.id.rl_set_privacy_policy:
                // The policy address is a local constant, handed to AgreementWebViewActivity.start
                // together with this activity.
                final String PRIVACY_URL = "http://www.learning-site.example/acthtml/rtkUsage.html";
                AgreementWebViewActivity.start(this,PRIVACY_URL);
                break;
            case R.id.rl_set_privacy_setting:
                PrivacySettingActivity.start(this);
                break;
            default:
                break;
        }
    }

}
