package com.talrivel.talvivel;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.talrivel.application.BaseActivity;

/**
 * Settings of the audio lessons: whether audio may play over mobile data. The choice is the
 * "wifi" preference that the audio list reads (true: ask before playing on mobile data).
 */
public class SystemSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private Switch wifiOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        wifiOnly = new Switch(this);
        wifiOnly.setText("仅在WiFi下播放");
        wifiOnly.setPadding(32, 32, 32, 32);
        root.addView(wifiOnly, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        wifiOnly.setChecked(getSharedPreferences("wifi", Context.MODE_PRIVATE).getBoolean("wifi", false));
    }

    @Override
    public void addOnClick() {
        wifiOnly.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        getSharedPreferences("wifi", Context.MODE_PRIVATE).edit().putBoolean("wifi", isChecked).commit();
    }
}
