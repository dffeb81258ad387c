/*
 * Shows a course's chapter and lesson list in an expandable list inside MediaPlayActivity and
 * turns taps into playback requests. getLayoutView reads the PublicEntity from the publicEntity
 * argument. initView then takes the title from the first course package and builds the adapter
 * from the course kpoints. Tapping a group of type 0 selects it and broadcasts playVideo with its
 * id and file type, while tapping a child records that position and calls the activity's
 * onClickPlayVideo. A receiver registered on the activity for the defaut action selects group 0,
 * child 0, and onDestroy unregisters it.
 */
package com.talrivel.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talrivel.adapter.VideoCatalogueExpandableAdapter;
import com.talrivel.application.BaseFragment;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PublicEntity;
import com.talrivel.talvivel.MediaPlayActivity;
import com.talrivel.talvivel.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.HttpUtils;
import com.talrivel.view.NoScrollExpandableListView;

import java.util.List;

import org.apache.http.Header;

/**
 * 
 * 课程章节
 * 
 */
public class CourseSectionFragment extends BaseFragment {
	private static CourseSectionFragment courseSectionFragment;
	private View inflate;// 布局
	private TextView mennue_title;
	private int courseId, userId;
	private PublicEntity publicEntity;// 获取实体类
	private AsyncHttpClient httpClient;

	private NoScrollExpandableListView expandableListView;// 使用扩展列表

	private String courseName;// 该课程名

	private ProgressDialog progressDialog;// 加载动画

	private List<EntityCourse> packageList;// 课程包实体类
	private List<EntityCourse> courseKpoints;// 课程实体类

	private MediaPlayActivity detailsActivity;

	private VideoCatalogueExpandableAdapter expandableAdapter;// 适配器
	private BroadcastReceiver default_Play;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast ties this fragment to MediaPlayActivity. The reference is used to register the
		// receiver and to start playback when a child is tapped.
		detailsActivity = (MediaPlayActivity) activity;

	}

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.fragment_course_section, container,
				false);
		// getArguments must be non-null and hold a serializable PublicEntity under publicEntity.
		// initView reads from this object without a null check.
		publicEntity = (PublicEntity) getArguments().getSerializable(
				"publicEntity");
		return inflate;
	}

	public static CourseSectionFragment getInstence() {
		// Returns a fresh instance on each call and sets no arguments, even though getLayoutView
		// needs the publicEntity argument.
		return new CourseSectionFragment();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("lala", "onResume");
		// 没有课时列表时不创建适配器
		if (expandableAdapter != null) {
			// Every resume clears the selected group entity so its highlight is dropped. The
			// adapter is null only when there were no kpoints.
			expandableAdapter.setSelectEntity(null);
			expandableAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initView() {
		// The null check keeps to one registered receiver even if initView runs again. onDestroy
		// unregisters the receiver and nulls the field, so the next initView registers a fresh
		// one.
		if (default_Play == null) {
			Log.i("lala", "null");
			default_Play = new Default_Play();
			IntentFilter filter = new IntentFilter();
			filter.addAction("defaut");
			detailsActivity.registerReceiver(default_Play, filter);
		}
		// Falls back to 0 when no userId has been stored under that preferences name.
		userId = getActivity().getSharedPreferences("userId",
				Context.MODE_PRIVATE).getInt("userId", 0);
		// 得到课程包数据
		packageList = publicEntity.getEntity().getCoursePackageList(); 
		// Assumes at least one course package. The first package's name becomes the title, and an
		// empty list throws IndexOutOfBoundsException.
		courseName = packageList.get(0).getName();

		mennue_title = (TextView) inflate.findViewById(R.id.mennue_title);
		mennue_title.setText(courseName);
		// 加载动画
		progressDialog = new ProgressDialog(getActivity());
		httpClient = new AsyncHttpClient();

		// 初始化组件
		expandableListView = (NoScrollExpandableListView) inflate
				.findViewById(R.id.expandableListView);

		// 得到课时列表数据
		courseKpoints = publicEntity.getEntity().getCourseKpoints();

		// With no kpoints no adapter is created and expandableAdapter stays null, which is why
		// onResume and the receiver both check it.
		if (courseKpoints != null && courseKpoints.size() > 0) {
			expandableAdapter = new VideoCatalogueExpandableAdapter(
					getActivity(), courseKpoints);
			expandableListView.setAdapter(expandableAdapter);
		}
	}

	// 章节列表
	private void getCourseDetails(int courseId, int userId, int id) {
		RequestParams params = new RequestParams();
		params.put("courseId", courseId);
		params.put("userId", userId);
		params.put("currentCourseId", id);
		Log.i("lala", Address.COURSE_DETAILS + "?" + params.toString());
		httpClient.post(Address.COURSE_DETAILS, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						HttpUtils.showProgressDialog(getContext());
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, String data) {
						HttpUtils.exitProgressDialog();
						if (!TextUtils.isEmpty(data)) {
							try {
								publicEntity = JSON.parseObject(data,
										PublicEntity.class);
								if (publicEntity.isSuccess()) {
									courseKpoints = publicEntity.getEntity()
											.getCourseKpoints();

									if (courseKpoints != null
											&& courseKpoints.size() > 0) {
										expandableAdapter = new VideoCatalogueExpandableAdapter(
												getActivity(), courseKpoints);
										expandableListView
												.setAdapter(expandableAdapter);
										// 展开指定group
										expandableListView.expandGroup(0);
									}
								}
							} catch (Exception e) {
							}

						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
							Throwable arg3) {
						HttpUtils.exitProgressDialog();
					}
				});
	}

	@Override
	public void addOnClick() {
		// Both listeners are this fragment, so BaseFragment has to implement the group and child
		// click interfaces.
		expandableListView.setOnGroupClickListener(this);
		expandableListView.setOnChildClickListener(this);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Only type 0 groups start playback here. Groups of any other type just expand or
		// collapse.
		int type = courseKpoints.get(groupPosition).getType();
		if (type == 0) {
			EntityCourse entityCourse = courseKpoints.get(groupPosition);

			expandableAdapter.setSelectEntity(entityCourse);
			expandableAdapter.notifyDataSetChanged();

			int kpointId = entityCourse.getId();
			String fileType = entityCourse.getFileType();
			// The group path asks for playback by broadcast with action playVideo, while the child
			// path calls the activity directly.
			Intent intent = new Intent("playVideo");
			intent.putExtra("kpointId", kpointId);
			intent.putExtra("fileType", fileType);
			getActivity().sendBroadcast(intent);
		}
		// Returning false lets the list run its default expand or collapse on the tapped group.
		return false;

	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Reads through publicEntity, which initView also used to fill courseKpoints. For example,
		// group 1, child 2 is the third child of the second kpoint.
		EntityCourse entityCourse = publicEntity.getEntity().getCourseKpoints()
				.get(groupPosition).getChildKpoints().get(childPosition);

		// Records the tapped group and child positions in the adapter, then refreshes the list.
		expandableAdapter.setPostion(groupPosition, childPosition);
		expandableAdapter.notifyDataSetChanged();

		int kpointId = entityCourse.getId();
		String coursername = entityCourse.getName();
		detailsActivity.onClickPlayVideo(kpointId, coursername);
		return false;

	}

	@Override
	public void onNetChange(String ConectionNetType, String message) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("lala", "onDestroy: ");
		if (default_Play != null) {
			// Unregisters from the same activity used for registration. Clearing the field lets a
			// later initView register a new receiver.
			detailsActivity.unregisterReceiver(default_Play);
			default_Play = null;
		}
	}

	class Default_Play extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only on the defaut action and only when an adapter exists. It then sets the
			// adapter position to group 0, child 0.
			if (intent.getAction().equals("defaut") && expandableAdapter != null) {
				Log.i("lala", "bbbbbbbbbbbbbbbb");
				expandableAdapter.setPostion(0, 0);
				expandableAdapter.notifyDataSetChanged();
			}
		}

	}

}
