/*
 * Shows the app version, offers a check for updates, and links to the usage and privacy texts. The
 * base class hooks depend on one another. parseArguments sets the layout, initViews looks up views
 * in that layout, and initTheme uses the button that initViews found, so the base class must call
 * them in that order.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.estudy.activity.StudyServiceActivity;
import com.obdera.framework.log.Logger;
import com.talrivel.talvivel.R;

import app.update.UpdateChecker;

/**
 * This activity is itself the click listener for the update button and both policy texts, and
 * onClick tells them apart by view id.
 */
public class VersionActivity extends BaseModelActivity implements View.OnClickListener {
    // 版本名称
    TextView versionLabel;

    // 版本内容
    TextView versionContentView;

    // 更新按钮
    Button checkButton;

    // 版本状态更新器
    private UpdateChecker versionChecker;

    @Override
    protected void initViews() {
        // findViewById only works once parseArguments has set the content view.
        versionLabel = (TextView) findViewById(R.id.tv_version);
        versionContentView = (TextView) findViewById(R.id.tv_version_content);
        checkButton = (Button) findViewById(R.id.btn_version_check);
        versionContentView.setVisibility(View.GONE);
        // Appending "" means a null version name is shown as the text "null" instead of throwing.
        versionLabel.setText(DeviceUtils.getVersionName(this) + "");
        // The two policy texts are local variables because they are needed only to attach this
        // listener.
        TextView version_user_protocol_of_usage_tv = (TextView) findViewById(R.id.version_user_protocol_of_usage_tv);
        TextView version_user_privacy_policy_tv = (TextView) findViewById(R.id.version_user_privacy_policy_tv);
        version_user_protocol_of_usage_tv.setOnClickListener(this);
        version_user_privacy_policy_tv.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenters() {
        // 检测更新
        versionChecker = new UpdateChecker(activity, "");
    }

    @Override
    protected void parseArguments() {
        // The layout is set here, not in initViews, so this hook has to run first.
        setContentView(R.layout.activity_version_layout);
        // The title bar's left button closes the screen through VersionCloseClickListener.
        titleBar.getLeftButton().setOnClickListener(new VersionCloseClickListener(this));
        titleBar.getTitleView().setText("");
    }

    @Override
    protected void initTheme() {
        // checkButton is assigned in initViews, so this would throw if initTheme ran first.
        checkButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 检查更新
            case R.id.btn_version_check:
                Logger.log("");
                // An update check runs only when the network state string is not empty or null.
                // Without a connection the tap does nothing and shows no message.
                if (StringUtils.isNotNull(DeviceUtils.getNetworkState(VersionActivity.this))) {
                    versionChecker.checkUpdate();
                }
                break;
            // Both policy texts open StudyServiceActivity with the same arguments, so they show
            // the same page.
            case R.id.version_user_protocol_of_usage_tv:
                StudyServiceActivity.start(VersionActivity.this, "", true);
                break;
            case R.id.version_user_privacy_policy_tv:
                StudyServiceActivity.start(VersionActivity.this, "", true);
                break;
            default:
                break;
        }
    }
}
