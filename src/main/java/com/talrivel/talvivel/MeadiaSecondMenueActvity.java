/*
 * Shows the audio stage list for one teacher's subject. The teacher arrives in the "teacher"
 * intent extra, initView posts a request to Address.JIEDUAN, and the reply is cached and then
 * parsed into a RecyclerView list. Tapping a row opens MeadiaListAcitvity with the teacher id and
 * that row's stage name and key. The entity list filled by parseData backs both the adapter and
 * the click handler, so a row position indexes the same list in both.
 */
package com.talrivel.talvivel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talrivel.adapter.SencondMenueAdapter;
import com.talrivel.application.BaseActivity;
import com.talrivel.entity.MenueEntity;
import com.talrivel.entity.SecondMenueEntity;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.CacheUtils;
import com.talrivel.utils.DividerItemDecoration;
import com.talrivel.utils.HttpUtils;
import com.talrivel.utils.ItemClickListener;

import java.util.List;

import org.apache.http.Header;

public class MeadiaSecondMenueActvity extends BaseActivity {

	private ImageView back;
	private RecyclerView recyclerView;
	private TextView textView;
	private AsyncHttpClient httpClient;
	private List<MenueEntity> entity;
	private SencondMenueAdapter sencondMenueAdapter;
	private ProgressDialog progressDialog;
	private TeacherEntity teacherEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and teacherEntity are set before super.onCreate, because initView reads both,
		// including the subject name used for the title.
		setContentView(R.layout.activity_meadia_second_menue_actvity);
		teacherEntity = (TeacherEntity) getIntent().getSerializableExtra("teacher");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onNetChange(String ConectionNetType, String message) {

	}

	@Override
	public void initView() {
		httpClient = new AsyncHttpClient();
		progressDialog = new ProgressDialog(this);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		textView = (TextView) findViewById(R.id.title_text);
		textView.setText(teacherEntity.getSubjectName()+"音频");
		back = (ImageView) findViewById(R.id.back);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
		// Loading starts only once the client and views exist; the list stays empty until
		// parseData sets an adapter.
		getSencondMenueData();

	}

	@Override
	public void addOnClick() {
		back.setOnClickListener(this);
		recyclerView.addOnItemTouchListener(new ItemClickListener(recyclerView, new ItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// 点击事件
				Intent intent = new Intent(MeadiaSecondMenueActvity.this, MeadiaListAcitvity.class);
				intent.putExtra("teacherid", teacherEntity.getId());
				Log.i("lala","示例"+entity.get(postion).getChineseName()+"-----------step11111");
				// For a stage named X, step becomes "示例X" and subject_name is the subject name
				// followed by X. For example, subject A and stage B give "AB".
				intent.putExtra("step","示例"+ entity.get(postion).getChineseName());
				intent.putExtra("stateg",entity.get(postion).getKey());
				intent.putExtra("subject_name",teacherEntity.getSubjectName()+entity.get(postion).getChineseName());// 暂且为科目+阶段
				startActivity(intent);
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		}));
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
		// The back tap finishes first, and then BaseActivity's onClick still runs for every view.
		super.onClick(v);
	}

	public void getSencondMenueData() {
		httpClient.post(Address.JIEDUAN, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				HttpUtils.showProgressDialog(MeadiaSecondMenueActvity.this);
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String data) {
				HttpUtils.exitProgressDialog();
				// An empty body is neither cached nor parsed, so the list keeps what it showed
				// before. A non-empty body is stored raw under "sencond_menue" before it is
				// parsed.
				if (!TextUtils.isEmpty(data)) {
					CacheUtils.setSharedPreference(MeadiaSecondMenueActvity.this, "sencond_menue", data);
					parseData(data);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// On failure only the dialog is closed; no cached copy is loaded and the list
				// stays as it was.
				HttpUtils.exitProgressDialog();
			}
		});
	}

	public void parseData(String array) {
		SecondMenueEntity secondMenueEntity = JSON.parseObject(array, SecondMenueEntity.class);
		// When the reply is not marked successful, entity and the adapter stay unchanged.
		if (secondMenueEntity.isSuccess()) {
			entity = secondMenueEntity.getEntity();
			sencondMenueAdapter = new SencondMenueAdapter(entity, this);
			recyclerView.setAdapter(sencondMenueAdapter);
		}
	}

}
