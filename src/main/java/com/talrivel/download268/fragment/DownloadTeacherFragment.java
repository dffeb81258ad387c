/*
 * Shows in a grid the teachers from the cached teacher list who have at least one download record
 * with status 2, and opens a detail screen for the tapped teacher. The grid's adapter is bound to
 * the `local` list, and getTeacherList clears and refills that list by matching download records'
 * teacher names against the parsed cache. That reload runs from initView, from a "deleteList"
 * broadcast, when the detail screen returns result 1, and each time the fragment is shown again.
 * The receiver is registered at most once in getLayoutView and unregistered in onDestroy.
 */
package com.talrivel.download268.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.calvelia.sdk.DownloadManager;
import com.talrivel.adapter.AudioListAdapter;
import com.talrivel.application.BaseFragment;
import com.talrivel.download268.database.OwnDataSet;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.download268.database.TotalData;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.talvivel.LocalMeadiaSecondMenueActvity;
import com.talrivel.talvivel.R;
import com.talrivel.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadTeacherFragment extends BaseFragment {
	private View inflate;
	private List<OwnDownloadInfo> ownDownloadInfos;
	/**
	 * onActivityResult reloads only when the request code is 0 and the result code is 1.
	 */
	private final int RESULTCODE = 1;
	private final int REQUESTCODE = 0;

	private DownloadManager.OnDownloaderInitCompleteListener listener;
	private GridView noScrollGridView;
	private LinearLayout nodata_layout;
	private AudioListAdapter adapter;
	private TotalData totalData;
	/**
	 * Backing list handed to the adapter; it is only cleared and refilled in place, never
	 * reassigned, so notifyDataSetChanged shows the new contents.
	 */
	private List<TeacherEntity> local = new ArrayList<>();
	private List<TeacherEntity> teacherList;
	private List<OwnDownloadInfo> ownDataList;
	private String teacher_list;

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.audiolistfragment, container, false);
		// Registers only while the field is null, so a recreated view does not add a second
		// receiver; the single instance is removed in onDestroy.
		if (receiveBroadCast == null) {
			receiveBroadCast = new ReceiveBroadCast();
			IntentFilter filter = new IntentFilter();
			filter.addAction("deleteList");
			getActivity().registerReceiver(receiveBroadCast, filter);
		}
		return inflate;
	}

	@Override
	public void initView() {
		ownDataList = new ArrayList<>();
		noScrollGridView = (GridView) inflate.findViewById(R.id.recyclerView);
		nodata_layout = (LinearLayout) inflate.findViewById(R.id.null_layout);
		adapter = new AudioListAdapter(local, getActivity(), "audio");
		noScrollGridView.setEmptyView(nodata_layout);
		noScrollGridView.setAdapter(adapter);
		totalData = TotalData.getTotalData();
		// Kept in a field so onActivityResult can rebuild from the same cached JSON without
		// reading preferences again.
		teacher_list = CacheUtils.getSharedPreference(getActivity(), "teacher_list");
		getTeacherList(teacher_list);
	}

	@Override
	public void addOnClick() {
		noScrollGridView.setOnItemClickListener(this);
	}

	public class ReceiveBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("deleteList")) {
				Log.e("test","走回调了");
				teacher_list = CacheUtils.getSharedPreference(getActivity(), "teacher_list");
				getTeacherList(teacher_list);
			}

		}
	}

	@Override
	public void onNetChange(String ConectionNetType, String message) {
	}

	private void getTeacherList(String data) {
		Log.e("test","走回调了1");
		// An empty or null cache string skips everything, including the adapter notification, so
		// the grid keeps what it showed before.
		if (!TextUtils.isEmpty(data)) {
			Log.e("test","走回调了2");
			PublicEntity publicEntity = JSON.parseObject(data, PublicEntity.class);
			// When parsing reports failure, local is left as it was, but the adapter is still
			// notified below.
			if (publicEntity.isSuccess()) {
				local.clear();
				Log.i("lala", "getTeacherList");
				OwnDataSet.init(getActivity());
				List<OwnDownloadInfo> infos = OwnDataSet.getDownloadInfos();
				teacherList = publicEntity.getEntity().getTeacherList();
				Log.e("test",infos.size()+"---infos");
				// For each finished record, every teacher with the same name is added once;
				// records A(2), A(2), B(1) against teachers [A, B] give local = [A].
				for (int i = 0; i < infos.size(); i++) {		
					Log.e("test",infos.get(i).getTeacherName());
					// status 2 marks a finished download
					if (infos.get(i).getStatus().equals(String.valueOf(2))) {
						for (int j = 0; j < teacherList.size(); j++) {
							if (infos.get(i).getTeacherName().equals(teacherList.get(j).getName())
									&& !local.contains(teacherList.get(j))) {
								Log.i("lala", infos.get(i).getTeacherName() + "--teacher+name--" + teacherList.get(j).getName());
								local.add(teacherList.get(j));
							}
						}
					}
				}
			}
			Log.i("lala", local.size() + "---local");
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		Intent intent = new Intent(getActivity(), LocalMeadiaSecondMenueActvity.class);
		// position indexes local, the same list the adapter displays.
		intent.putExtra("teacher_name", local.get(position).getName());
		intent.putExtra("teacherEntity", local.get(position));
		OwnDownloadInfo chosen = null;
		// The first finished record for this teacher supplies the "step" extra; with no match, the
		// extra is omitted.
		for (OwnDownloadInfo info : OwnDataSet.getDownloadInfos()) {
			if (String.valueOf(2).equals(info.getStatus())
					&& local.get(position).getName().equals(info.getTeacherName())) {
				chosen = info;
				break;
			}
		}
		if (chosen != null) {
			intent.putExtra("step", chosen.getStep());
		}
		startActivityForResult(intent, REQUESTCODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("lala", requestCode + "..." + resultCode);
		if (requestCode == REQUESTCODE && resultCode == RESULTCODE) {
			// Rebuilds from the cache string captured earlier, not a fresh preferences read.
			getTeacherList(teacher_list);
		}
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(receiveBroadCast);
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		Log.i("lala", hidden + "......已完成......." + getUserVisibleHint());
		if (!hidden) {
			// Showing the fragment again rebuilds the adapter over the same local list and rereads
			// the cache.
			initView();
		}
		super.onHiddenChanged(hidden);
	}

	private ReceiveBroadCast receiveBroadCast;

}
