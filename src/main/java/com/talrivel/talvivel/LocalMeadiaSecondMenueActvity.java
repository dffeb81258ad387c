/*
 * Lists the distinct steps of one teacher's finished downloads and opens a per-step media list
 * when a step is tapped. The teacher name and entity come from the launching Intent. Each resume
 * rescans OwnDataSet's download records, keeping those with status "2" for that teacher and
 * de-duplicating them by step name. The steps then feed a fresh adapter whose item clicks return
 * here. If no step remains, the activity reports result code 1 and finishes.
 */
package com.talrivel.talvivel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.adapter.SencondMenueDownloadAdapter;
import com.talrivel.application.BaseActivity;
import com.talrivel.download268.database.OwnDataSet;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.entity.MenueEntity;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LocalMeadiaSecondMenueActvity extends BaseActivity implements SencondMenueDownloadAdapter.OnclicListener {
    private RecyclerView recyclerView;
    private TextView textView;
    private ImageView back;
    private List<MenueEntity> entity;
    private TeacherEntity teacherEntity;
    private SencondMenueDownloadAdapter sencondMenueAdapter;
    private List<OwnDownloadInfo> ownDownloadInfos;
    private String teacher;
    private List<OwnDownloadInfo> ownDownloadList;
    private List<MenueEntity> entity_local;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meadia_second_menue_actvity);
        // The extras are read before super.onCreate, and initView later dereferences
        // teacherEntity, so a missing "teacherEntity" extra causes a NullPointerException there.
        teacherEntity = (TeacherEntity) getIntent().getSerializableExtra("teacherEntity");
        teacher = getIntent().getStringExtra("teacher_name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNetChange(String ConectionNetType, String message) {

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        textView = (TextView) findViewById(R.id.title_text);
        textView.setText(teacherEntity.getSubjectName() + "音频");
        back = (ImageView) findViewById(R.id.back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // Created once here and only cleared afterwards, so the adapter and onItemClick index the
        // same list object.
        entity_local = new ArrayList<>();


    }

    @Override
    public void addOnClick() {
        back.setOnClickListener(this);

    }


    // Builds the list of steps from this teacher's downloads with status 2
    public void getSencondMenueData() {
        entity_local.clear();
        ownDownloadList = OwnDataSet.getDownloadInfos();

        for (int i = 0; i < ownDownloadList.size(); i++) {
            // Status is compared as the string "2". A null teacher name from the Intent matches
            // nothing, leaving the list empty.
            if (ownDownloadList.get(i).getStatus().equals((String.valueOf(2)))&& ownDownloadList.get(i).getTeacherName().equals(teacher)) {
                MenueEntity menueEntity = new MenueEntity();
                menueEntity.setChineseName(ownDownloadList.get(i).getStep());
                // The de-duplication relies on MenueEntity's equals, because each candidate is a
                // new instance.
                if (!entity_local.contains(menueEntity)) {
                    entity_local.add(menueEntity);
                }
            }
        }
        if (entity_local.isEmpty()) {
            // finish does not return, so the method continues and still sets an adapter, which is
            // empty in this case.
            setResult(1);
            finish();
        }
        Log.i("lala", entity_local.size() + "------------size");
        // A new adapter is built on every call, since onResume calls this method each time the
        // screen returns to the front.
        sencondMenueAdapter = new SencondMenueDownloadAdapter(entity_local, this);
        recyclerView.setAdapter(sencondMenueAdapter);
        sencondMenueAdapter.setListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        Intent intent = new Intent(this, LocalMediaListActivity.class);
        Log.i("lala", entity_local.get(postion).getChineseName() + "-----....-----" + teacher);
        // The position maps directly into entity_local, and the step name plus teacher name are
        // the only keys passed on.
        intent.putExtra("step", entity_local.get(postion).getChineseName());
        intent.putExtra("teacher_name", teacher);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on each resume keeps the list in step with the download records after
        // returning from the per-step screen.
        getSencondMenueData();
        if (entity_local.size() == 0) {
            setResult(1);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity here, before the key is passed to the superclass
                // handler.
                finish();
                break;

            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
