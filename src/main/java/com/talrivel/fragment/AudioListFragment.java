/*
 * Shows a two-column grid of teacher entries fetched from the audio list address and opens
 * MeadiaSecondMenueActvity for the tapped entry. initView builds the HTTP client and the grid,
 * then calls getTeacherList, which requests page 1 with 8 entries. A non-empty response is stored
 * in shared preferences under teacher_list and passed to parsrData, which fills teacherList and
 * sets a new adapter. The request is repeated whenever the fragment is unhidden, and whenever
 * onNetChange reports a non-empty network type while the network is available.
 */
package com.talrivel.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talrivel.adapter.AudioListRecycleViewAdapter;
import com.talrivel.application.BaseFragment;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.talvivel.MainActivity;
import com.talrivel.talvivel.MeadiaSecondMenueActvity;
import com.talrivel.talvivel.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.CacheUtils;
import com.talrivel.utils.HttpUtils;
import com.talrivel.utils.ItemClickListener;
import com.talrivel.utils.NetWorkUtils;
import com.talrivel.utils.SpaceItemDecoration;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;

public class AudioListFragment extends BaseFragment {
	private View inflate;
	/**
	 * Created on the first getInstance call and returned unchanged by every later call.
	 */
	private static AudioListFragment courseFragment;

	private RecyclerView recyclerView;
	private MainActivity mainActivity;
	private AudioListRecycleViewAdapter audioListRecycleViewAdapter;

	private AsyncHttpClient httpClient;
	private ProgressDialog progressDialog;

	private List<TeacherEntity> teacherList;

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.audio_list_fagment_new, container, false);
		return inflate;
	}

	@Override
	public void onAttach(Context context) {
		// The cast assumes the host is MainActivity, and any other host throws ClassCastException
		// here. The reference later serves as the context of the grid layout manager.
		mainActivity = (MainActivity) context;
		super.onAttach(context);
	}

	public static AudioListFragment getInstance() {
		if (courseFragment == null) {
			courseFragment = new AudioListFragment();
		}
		return courseFragment;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initView() {
		// 根据xml文件的id找到对应的控件

		 httpClient = new AsyncHttpClient();
		progressDialog = new ProgressDialog(getActivity());

		GridLayoutManager gridLayoutManager = new GridLayoutManager(mainActivity,2);
		// The gap between grid cells comes from the x11 dimension, truncated to whole pixels by
		// the int cast.
		SpaceItemDecoration spaceItemDecoration =new SpaceItemDecoration((int)getResources().getDimension(R.dimen.x11));
		recyclerView = (RecyclerView) inflate.findViewById(R.id.recycle_view);
		recyclerView.addItemDecoration(spaceItemDecoration);
		recyclerView.setLayoutManager(gridLayoutManager);
		//获取数据
		getTeacherList();
	}

	private void getTeacherList() {
		Log.i("wulala", Address.GET_AUDIO_LIST);
		RequestParams requestParams = new RequestParams();
		// Always requests the first page with a page size of eight. This class never asks for
		// later pages.
		requestParams.put("page.pageSize", 8);
		requestParams.put("page.currentPage", 1);
		Log.i("wulala", "getTeacherList: " + Address.GET_AUDIO_LIST + requestParams);
		httpClient.get(Address.GET_AUDIO_LIST, requestParams, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				HttpUtils.showProgressDialog(getContext());
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String data) {
				Log.i("wulala", "11111");
				HttpUtils.exitProgressDialog();
				// A response can arrive after the fragment has left its activity. In that case
				// caching and parsing are both skipped.
				if (getActivity() == null) {
					return;
				}
				if (!TextUtils.isEmpty(data)) {
					// The raw JSON is cached before parsing, so the stored text is kept even if
					// parsing then fails.
					CacheUtils.setSharedPreference(getActivity(),
							"teacher_list", data);
					parsrData(data);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				HttpUtils.exitProgressDialog();
				Log.i("wulala", "cuo");
			}
		});

	}

	@Override
	public void addOnClick() {
		//为recycleView设置监听
		recyclerView.addOnItemTouchListener(new ItemClickListener(recyclerView,new ItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(getContext(), MeadiaSecondMenueActvity.class);
				// teacherList stays null until parsrData has handled a response with a true
				// success flag. The entry is passed as Serializable under the key teacher.
				intent.putExtra("teacher",(Serializable)teacherList.get(position));
				startActivity(intent);
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		}));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void parsrData(String data) {
		// When the success flag is false, teacherList and the adapter keep their previous values.
		PublicEntity publicEntity = JSON.parseObject(data, PublicEntity.class);
		if(publicEntity.isSuccess()) {
			teacherList = publicEntity.getEntity().getTeacherList();

			// Every successful load builds a new adapter and replaces the old one instead of
			// updating it in place.
			audioListRecycleViewAdapter=new AudioListRecycleViewAdapter(teacherList);
			//设置适配器
			recyclerView.setAdapter(audioListRecycleViewAdapter);
		}
	}

	@Override
	public void onNetChange(String ConectionNetType, String message) {
		// An empty type string is treated as no connection. Otherwise the list is fetched again
		// only if NetWorkUtils reports the network available.
		if (!ConectionNetType.equals("")) {
			if (NetWorkUtils.isNetworkAvailable(getActivity())) {
				getTeacherList();
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Fetches again each time the fragment becomes visible through show, on top of the first
		// load in initView.
		if (!hidden) {
			getTeacherList();
		}
	}
}
