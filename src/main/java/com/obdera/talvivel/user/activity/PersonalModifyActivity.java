/*
 * Edit screen for one profile text field, nickname or signature, chosen by the caller's
 * "modify_type" extra (1 or 2 as sent by the settings screen). The title bar gets a save button
 * and the input gets a text watcher, both handled by companion classes that hold this activity.
 * initPresenters reads the title, hint and type extras and the current uid.
 */
package com.obdera.talvivel.user.activity;

import android.os.Handler;
import android.widget.EditText;

import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.talrivel.talvivel.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 修改昵称或签名的界面
 */
public class PersonalModifyActivity extends BaseModelActivity {

    EditText inputEdit;

    int modifyType;
    String title;
    String extraValue;
    String uid;
    String hint;

    Handler handler = new PersonalModifyHandler(this);

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_personal_modify_layout);
        titleBar.getLeftButton().setOnClickListener(new PersonalModifyCloseClickListener(this));
        titleBar.getRightButton().setText("保存");
    }

    /**
     * 只保留中文、字母和数字
     */
    public static String stringFilter(String input) throws PatternSyntaxException {
        // Negated class: every character outside ASCII letters, digits and the CJK range U+4E00 to
        // U+9FA5 is deleted, so "Hi, 你好!" becomes "Hi你好"; the pattern is recompiled on each call.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll("");
    }


    @Override
    protected void initTheme() {
        // 设置输入监听器
        inputEdit.addTextChangedListener(new PersonalModifyTextWatcher(this));
        titleBar.getRightButton().setOnClickListener(new PersonalModifyClickListener(this));


    }

    @Override
    protected void initViews() {
        inputEdit = findViewById(R.id.et_personal_modify);
        inputEdit.setHint(hint);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenters() {
        // 获取标题
        String titleName = getIntent().getStringExtra("tittle_name");
        // 提示需要输入的信息
        hint = getIntent().getStringExtra("modify_hint");
        // 修改的是哪个
        modifyType = getIntent().getIntExtra("modify_type", 1);
        titleBar.getTitleTextView().setText(titleName);
        uid = PageExtra.getUid();
    }
}
