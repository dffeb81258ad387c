package com.talrivel.talvivel;

import android.os.Bundle;
import android.widget.TextView;

import com.talrivel.application.BaseActivity;

/**
 * 个人简历. Only its place in the menu is in this version (no layout, request or data of it), so it
 * shows its title.
 */
public class PersonalResume extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TextView title = new TextView(this);
        title.setPadding(32, 32, 32, 32);
        title.setText("个人简历");
        setContentView(title);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
    }

    @Override
    public void addOnClick() {
    }
}
