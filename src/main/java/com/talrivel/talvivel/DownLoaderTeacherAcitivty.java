/*
 * Shows, in a two-column grid, the teachers who have downloaded items under one step. The step
 * comes from the intent and is used as the title and the query key. The teacher list is read from
 * cached JSON and filtered against the downloaded records for that step by matching names. Tapping
 * a teacher opens LocalVideoListActivity with the teacher's name and the step. On each resume the
 * records are re-queried, and the screen closes with result code 1 once none remain.
 */
package com.talrivel.talvivel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talrivel.adapter.AudioListRecycleViewAdapter;
import com.talrivel.application.BaseActivity;
import com.talrivel.download268.database.VideoDatabasrTools;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.utils.CacheUtils;
import com.talrivel.utils.ItemClickListener;
import com.talrivel.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DownLoaderTeacherAcitivty extends BaseActivity {

    private LinearLayout mBackLayout;
    /**
     * The filtered list that the adapter displays. serachData refills this same object, so
     * notifyDataSetChanged shows the new contents.
     */
    private List<TeacherEntity> local;
    private RecyclerView recyclerView;
    private AudioListRecycleViewAdapter adapter;
    private LinearLayout nodata_layout;
    private TextView mTextView;
    private List<DownloadInfo> downloadInfo;
    private String step;
    private VideoDatabasrTools videoDatabasrTools;
    private List<TeacherEntity> teacherList;
    private View inflate;
    /**
     * The intent's step must be read before the base class's onCreate runs, so initView already
     * has the title and query key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.videodowned_teacher);
        step=getIntent().getStringExtra("step");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mBackLayout=(LinearLayout)findViewById(R.id.back_layout);
        mTextView=(TextView)findViewById(R.id.title_text_video);
        mTextView.setText(step);
        local=new ArrayList<>();
        videoDatabasrTools=new VideoDatabasrTools();GridLayoutManager gridLayoutManager;
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        gridLayoutManager = new GridLayoutManager(this, 2);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration((int)getResources().getDimension(R.dimen.x11));
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Loaded here, then loaded again by serachData.
        downloadInfo = videoDatabasrTools.select_teacher_ValueRaw(step);
        nodata_layout=(LinearLayout) findViewById(R.id.null_layout);
        // Only creates the adapter when at least one teacher matches. Otherwise the adapter stays
        // null.
        getTeacherList();
    }

    @Override
    public void addOnClick() {
        mBackLayout.setOnClickListener(this);
        // The position indexes local, the same list the adapter shows.
        recyclerView.addOnItemTouchListener(new ItemClickListener(recyclerView, new ItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(DownLoaderTeacherAcitivty.this,LocalVideoListActivity.class);
                intent.putExtra("teacher_name",local.get(position).getName());
                intent.putExtra("step",step);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }
    /**
     * 获取老师信息
     */
    private void getTeacherList() {
        // With no cached JSON, or an unsuccessful one, nothing is shown: no adapter and no
        // empty-state view.
        String json = CacheUtils.getSharedPreference(this, "teacher_list");
        if (!TextUtils.isEmpty(json)) {
            PublicEntity teacherEntity = JSON.parseObject(json, PublicEntity.class);
            if (teacherEntity.isSuccess()) {
            EntityPublic entity = teacherEntity.getEntity();
            teacherList = entity.getTeacherList();
                // Filters first, so the empty-state view can be chosen from the matching count.
                serachData(teacherList);
                // 教师无数据
                if (local.size() > 0) {
                    nodata_layout.setVisibility(View.GONE);
                    adapter = new AudioListRecycleViewAdapter(local);
                    recyclerView.setAdapter(adapter);
                } else {
                    nodata_layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.back_layout:
                finish();
                break;
        }
    }

    /**
     * Also runs right after creation. If no records remain for the step, the screen finishes with
     * result code 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        downloadInfo = videoDatabasrTools.select_teacher_ValueRaw(step);
        if(downloadInfo.size()==0){
            setResult(1);
            this.finish();
        }else {
            // adapter is non-null only after getTeacherList loaded teacherList, so the refilter
            // never gets a null list.
            if(adapter!=null){
                serachData(teacherList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rebuilds local from scratch. A teacher is added once for each record whose teacher name
     * equals theirs. Example: a teacher with three downloaded items appears three times, and one
     * with none is left out.
     */
    public void serachData(List<TeacherEntity> teacherList){
        local.clear();
        downloadInfo = videoDatabasrTools.select_teacher_ValueRaw(step);
        for (TeacherEntity teacherEntity : teacherList) {
            for (DownloadInfo downloadInfos : downloadInfo) {
                if(teacherEntity.getName().equals(downloadInfos.getTeacher_name())){
                    local.add(teacherEntity);
                }
            }
        }
    }
    @Override
    public void onNetChange(String ConectionNetType, String message) {

    }
}
