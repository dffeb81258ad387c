/*
 * Collects feedback text and a contact value, checks them when the submit button is pressed, and
 * sends them through SettingPresenter with FeedBackCallback handling the result. onClick validates
 * the content and phone fields, which it never assigns itself; they stay null until something
 * else, such as the watchers added in initTheme, sets them. The layout is set in parseArguments,
 * so that hook must run before initViews looks up its views.
 */
package com.obdera.talvivel.user.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.core.common.net.request.SettingPresenter;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.talrivel.talvivel.R;

import java.util.regex.Pattern;

public class FeedBackActivity extends BaseModelActivity implements View.OnClickListener {
    RelativeLayout successLayout, feedbackLayout;
    Button submitButton;
    EditText contentEdit, phoneEdit;
    TextView lengthText;
    /**
     * Null until set from outside onClick; null content is treated the same as empty content.
     */
    String content, phone;
    Handler handler = new FeedBackHandler(this);

    @Override
    protected void initPresenters() {

    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_feedback_layout);
        titleBar.getBackButton().setOnClickListener(new FeedBackCloseClickListener(this));
        titleBar.getTitleView().setText("意见反馈");
    }

    @Override
    protected void initViews() {
        contentEdit = (EditText) findViewById(R.id.et_feedback_content);
        lengthText = (TextView) findViewById(R.id.tv_feedback_content_length);
        phoneEdit = (EditText) findViewById(R.id.et_feedback_phone);
        submitButton = (Button) findViewById(R.id.btn_feedback_submit);
        successLayout = (RelativeLayout) findViewById(R.id.rl_feedback_success);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rl_feedback);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initTheme() {
        contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
        phoneEdit.addTextChangedListener(new FeedBackPhoneWatcher(this));
    }

    /**
     * The pattern allows zero digits, so an empty string counts as numeric; isValidQq checks the
     * length before calling this.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_feedback_submit) {
            // Checks run in order: empty text, over 200 characters, under 6 characters, missing
            // contact, then an unrecognised contact; the first failure shows its toast and stops,
            // so 5 characters fails the minimum while 200 passes.
            if (content != null) {
                int len = content.length();
                if ("".equals(content)) {
                    Toast.makeText(this, R.string.setting_feedback_input_content,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (200 < len) {
                    Toast.makeText(this, R.string.setting_feedback_max, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (6 > len) {
                    Toast.makeText(this, R.string.setting_feedback_min, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (phone == null || "".equals(phone)) {
                    Toast.makeText(this, R.string.setting_feed_back_input_phone1,
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isNotEmpty(phone) && (!StringUtils.isMobile(phone))
                        && (!StringUtils.isEmail(phone)) && (!isValidQq(phone))) {
                    Toast.makeText(this, R.string.setting_feedback_input_email,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                submitFeedback(content, phone);
            } else {
                Toast.makeText(this, R.string.setting_feedback_input_content, Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }

    /**
     * Accepts 5 to 10 digits that don't start with 0; for example "12345" passes, while "01234"
     * and "1234" fail.
     */
    private boolean isValidQq(String qq) {
        if (StringUtils.isNotEmpty(qq)) {
            if (qq.length() >= 5 && qq.length() <= 10) {
                if (!qq.startsWith("0")) {
                    if (isNumeric(qq)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void submitFeedback(String content, String phone) {
        SettingPresenter settingPresenter = SettingPresenter.getInstance();
        settingPresenter.submitFeedback(content, phone, new FeedBackCallback(this));
    }
}
