/*
 * Shows a fixed list of five branch entries and, once a server call has returned, opens a web page
 * for the entry tapped. initData builds the rows before the base onCreate runs. initView posts to
 * the branch endpoint; on a successful reply it keeps the server's list and attaches an adapter
 * over the local rows. A tap at position n reads its URL from the n-th server entry, so rows and
 * server entries pair up by index only.
 */
package com.talrivel.talvivel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talrivel.adapter.FenXiaoMenuedapter;
import com.talrivel.application.BaseActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PublicEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.HttpUtils;
import com.talrivel.utils.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class FenxiaoActivity extends BaseActivity {

    private LinearLayout back_layout;
    private TextView title_text;
    private AsyncHttpClient httpClient;
    private RecyclerView recyclerView;
    /**
     * These are the local rows built in initData. Each entry's id field carries a drawable
     * resource id.
     */
    private List<EntityCourse> fenxiao_item_list;
    /**
     * Filled only by a successful server reply. It stays null before that or after a failure,
     * which the click handler checks.
     */
    private List<EntityCourse> fenxiao_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fenxiao);
        // initData runs before the base onCreate so the row list is filled ahead of any view
        // setup.
        initData();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        httpClient = new AsyncHttpClient();
        title_text = (TextView) findViewById(R.id.title_text);
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        title_text.setText("分校");
        recyclerView = (RecyclerView) findViewById(R.id.test_vp);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The progress dialog opens in onStart and is closed in both onFailure and onSuccess,
            // so every outcome dismisses it. A failure leaves the recycler with no adapter and no
            // server list.
            httpClient.post(Address.FENXIAO, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    HttpUtils.showProgressDialog(FenxiaoActivity.this);
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    HttpUtils.exitProgressDialog();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    HttpUtils.exitProgressDialog();
                    // An empty body, or a reply whose success flag is false, leaves the recycler
                    // without an adapter.
                    if (!TextUtils.isEmpty(s)) {
                        PublicEntity fenxiao= JSON.parseObject(s,PublicEntity.class);
                        if(fenxiao.isSuccess()){
                            fenxiao_list= fenxiao.getEntity().getFenXiaoListList();
                            recyclerView.setAdapter(new FenXiaoMenuedapter(fenxiao_item_list, FenxiaoActivity.this));
                        }
                    }
                }
            });
        }

    @Override
    public void addOnClick() {
        back_layout.setOnClickListener(this);
        recyclerView.addOnItemTouchListener(new ItemClickListener(recyclerView, new ItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row that the server list does not reach opens nothing.
                if (fenxiao_list == null || position >= fenxiao_list.size()) {
                    return;
                }
                Intent intent=new Intent(FenxiaoActivity.this,FenxiaoDetailActivity.class);
                // The entry's path is appended to the IMAGE_NET base address and passed as the
                // "url" extra, which FenxiaoDetailActivity loads.
                intent.putExtra("url",Address.IMAGE_NET+fenxiao_list.get(position).getUrl());
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onNetChange(String ConectionNetType, String message) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }

    public void initData() {
        // Five rows in fixed order: Beijing, Shanghai, Guangzhou, Nanjing, Hangzhou. The tap
        // handler indexes the server list by these same positions.
        fenxiao_item_list = new ArrayList<>();
        EntityCourse bj = new EntityCourse();
        bj.setName("北京分校");
        bj.setId(R.drawable.bj_logo);
        fenxiao_item_list.add(bj);
        EntityCourse sh = new EntityCourse();
        sh.setName("上海分校");
        sh.setId(R.drawable.sh_logo);
        fenxiao_item_list.add(sh);
        EntityCourse gz = new EntityCourse();
        gz.setName("广州分校");
        gz.setId(R.drawable.gz_logo);
        fenxiao_item_list.add(gz);
        EntityCourse nj = new EntityCourse();
        nj.setName("南京分校");
        nj.setId(R.drawable.nj_logo);
        fenxiao_item_list.add(nj);
        EntityCourse hz = new EntityCourse();
        hz.setName("杭州分校");
        hz.setId(R.drawable.hz_logo);
        fenxiao_item_list.add(hz);

    }
}
