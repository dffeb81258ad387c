/*
 * Shows the user's level on a button and requests level data for the current uid. The level text
 * comes from the "person_level" extra set by the personal settings screen; it is read in
 * parseArguments and applied in initViews, so initViews relies on parseArguments having stored it.
 * The request reply goes to a PersonalLevelCallback bound to this activity, and the click handler
 * does nothing.
 */
package com.obdera.talvivel.user.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.talrivel.talvivel.R;

import common.core.module.user.request.RequestManager;

/*
 * 用户等级的界面
 */
public class PersonalLevelActivity extends BaseModelActivity implements View.OnClickListener {

    Button levelButton;
    ImageView ruleIcon;

    private String uid;
    private String level;

    Handler handler = new PersonalLevelHandler(this);

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_personal_level_layout);
        titleBar.getLeftButton().setOnClickListener(new PersonalLevelCloseClickListener(this));
        titleBar.getTitleTextView().setText("我的等级");
        // 获取个人设置界面传入的等级信息
        level = getIntent().getStringExtra("person_level");
    }


    @Override
    protected void initTheme() {

    }

    @Override
    protected void initViews() {
        levelButton = findViewById(R.id.btn_level);
        ruleIcon = findViewById(R.id.iv_level_rule);
        // A missing extra leaves level null, which the button shows as empty text.
        levelButton.setText(level);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenters() {
        uid = PageExtra.getUid();
        loadLevel(uid);
    }

    private void loadLevel(String uid) {
        RequestManager.getInstance().fetchLevel(uid, new PersonalLevelCallback(this));
    }

    @Override
    public void onClick(View v) {

    }
}
