/*
 * Lists each distinct step value found in the download records returned by VideoDatabasrTools, and
 * opens DownLoaderTeacherAcitivty for the tapped step. refreshData is the one reload path. It is
 * called from initView, from the "demo.service.downloaded" broadcast, when the fragment is shown,
 * and when request 0 returns result 1. mStrings is shared with the adapter and refilled in place.
 * The receiver is registered once in getLayoutView and unregistered in onDestroy.
 */
package com.talrivel.download268.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talrivel.adapter.LocalVideoMenueAdapeter;
import com.talrivel.application.BaseFragment;
import com.talrivel.download268.database.VideoDatabasrTools;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.talvivel.DownLoaderTeacherAcitivty;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadedStepFragment extends BaseFragment {
	private View mView;
	private ListView list_view;
	private LinearLayout noDataLayout;
	private LocalVideoMenueAdapeter mLocalVideoMenueAdapeter;
	/**
	 * Adapter's backing list; refreshData clears and refills it rather than replacing it, so the
	 * adapter keeps seeing the current steps.
	 */
	private List<String> mStrings = new ArrayList<>();
	private VideoDatabasrTools videoDatabasrTools = new VideoDatabasrTools();
	List<DownloadInfo> downloadInfos;
	private int REQUESECODE = 0;
	private int RESULTCODE = 1;

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		mView = inflater.inflate(R.layout.downloaded_step_fragment, container, false);
		// The null check keeps repeated view creation from registering a second receiver.
		if (downloadedRecevier == null) {
			downloadedRecevier = new DownloadedRecevier();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("demo.service.downloaded");
			getActivity().registerReceiver(downloadedRecevier, intentFilter);
		}
		return mView;
	}

	@Override
	public void initView() {
		list_view = (ListView) mView.findViewById(R.id.list_view);
		noDataLayout = (LinearLayout) mView.findViewById(R.id.null_layout);
		mLocalVideoMenueAdapeter = new LocalVideoMenueAdapeter(getActivity(), mStrings);
		list_view.setAdapter(mLocalVideoMenueAdapeter);
		refreshData();
	}


	@Override
	public void addOnClick() {
		list_view.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
		super.onItemClick(parent, view, postion, id);
		Intent intent = new Intent(getActivity(), DownLoaderTeacherAcitivty.class);
		// position indexes mStrings, so the tapped row's step string is passed on.
		intent.putExtra("step", mStrings.get(postion));
		startActivityForResult(intent, REQUESECODE);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			Log.i("rrrrrrrrr", "onHiddenChanged: ");
			// This branch runs when the fragment becomes visible. refreshData reads the records
			// again itself.
			downloadInfos = videoDatabasrTools.selectValueRaw();
			refreshData();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onNetChange(String ConectionNetType, String message) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guards against unregistering when getLayoutView never created the receiver.
		if (downloadedRecevier != null) {
			getActivity().unregisterReceiver(downloadedRecevier);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 1 for request 0 triggers a reload; other results leave the list unchanged.
		if (REQUESECODE == requestCode && RESULTCODE == resultCode) {
			refreshData();
		}
	}

	private DownloadedRecevier downloadedRecevier;

	class DownloadedRecevier extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("demo.service.downloaded")) {
				refreshData();
			}
		}
	}

	public void refreshData() {
		downloadInfos = videoDatabasrTools.selectValueRaw();
		mStrings.clear();
		// collect each step once
		for (int x = 0; x < downloadInfos.size(); x++) {
			// Steps keep the order of their first appearance; records with steps [s1, s1, s2] give
			// mStrings = [s1, s2].
			if (!mStrings.contains(downloadInfos.get(x).getStep())) {
				mStrings.add(downloadInfos.get(x).getStep());
			}
		}
		// No empty view is attached to this list, so the empty-state layout and the list are
		// swapped by hand here.
		if (mStrings.size() > 0) {
			noDataLayout.setVisibility(View.GONE);
			list_view.setVisibility(View.VISIBLE);
		} else {
			noDataLayout.setVisibility(View.VISIBLE);
			list_view.setVisibility(View.GONE);
		}
		// Called after the visibility switch so the adapter redraws from the refilled mStrings.
		mLocalVideoMenueAdapeter.notifyDataSetChanged();

	}
}
