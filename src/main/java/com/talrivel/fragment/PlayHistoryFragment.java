/*
 * Shows the signed-in user's video play history as a pull-to-refresh list loaded from the server
 * as JSON. The user id from shared preferences gates every fetch: onResume, showing the fragment
 * again, a pull in either direction and a "refrash" broadcast all call getPlayHistoryByUserId,
 * which replaces historyList and its adapter on success. Tapping a VIDEO row opens
 * MediaPlayActivity at its saved end time. Long-pressing asks for confirmation, then removes the
 * row locally at once and posts the deletion, refetching if the request fails. The views and HTTP
 * client set up in initView are used by all later methods, so it must run first.
 */
package com.talrivel.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talrivel.adapter.PlayHistoryAdapter;
import com.talrivel.application.BaseFragment;
import com.talrivel.entity.PublicEntity;
import com.talrivel.talvivel.MediaPlayActivity;
import com.talrivel.talvivel.R;
import com.talrivel.talvivel_entity.PlayHistoryEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.HttpUtils;
import com.talrivel.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class PlayHistoryFragment extends BaseFragment {

	private List<PlayHistoryEntity> historyList;
	private PullToRefreshScrollView pullToRefreshScrollView;
	private PlayHistoryAdapter historyAdapter;
	private TextView playhistory_delete;
	private LinearLayout playhistory_del_null;

	private Dialog dialog;
	private NoScrollListView swipeMenuRecyclerView;
	private LinearLayout null_layout;
	private LinearLayout null_layout_login;
	private List<PlayHistoryEntity> studyList;
	private AsyncHttpClient httpClient;

	private int kpointId;
	private ProgressDialog mProgressDialog;
	private boolean temp = true;
	private List<Boolean> BooleanList;
	private TextView playhistory_empty;
	private NoScrollListView noScrollListView;
	private String TAG = "HISTORY_PLAY";

	private int userId;

	private boolean isClear;
	/**
	 * Shared instance returned by getInstance; initView overwrites it with whichever instance was
	 * last initialised.
	 */
	private static PlayHistoryFragment fragment;
	private View view;
	private RefrashRecever refrashRecever;

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_playhistory, null);
		Log.i("wulala","onReceive:1 ");
		// The null check stops a second inflation of this instance from registering a second
		// receiver; onDestroy unregisters the one registered here.
		if(refrashRecever==null){
			refrashRecever = new RefrashRecever();
			IntentFilter filter = new IntentFilter();
			filter.addAction("refrash");
			getActivity().registerReceiver(refrashRecever, filter);
		}
		return view;
	}


	/**
	 * Creates an instance only when none is cached; after any instance runs initView, this returns
	 * that instance.
	 */
	public static PlayHistoryFragment getInstance(){
		if(fragment == null){
			fragment = new PlayHistoryFragment();
		}
		return fragment;
	}
	@Override
	public void initView() {

		fragment = this;

		// A stored id of 0 is the default when none is saved, and every fetch path skips the
		// request when userId is 0.
		userId = getActivity().getSharedPreferences("userId", getActivity().MODE_PRIVATE).getInt("userId", 0);
		this.pullToRefreshScrollView=(PullToRefreshScrollView) view.findViewById(R.id.swipeRefreshLayout);
		this.noScrollListView = (NoScrollListView) view.findViewById(R.id.recycler_view);
		httpClient = new AsyncHttpClient();
		mProgressDialog = new ProgressDialog(getActivity());
		studyList = new ArrayList<PlayHistoryEntity>();
		BooleanList = new ArrayList<Boolean>();

		// Both pull directions end in the same first-page request, so pulling up reloads page 1
		// rather than appending a further page.
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		
		// Same view id as noScrollListView; the click listeners are attached through this field.
		swipeMenuRecyclerView = (NoScrollListView) view.findViewById(R.id.recycler_view);

		ILoadingLayout startLabelse = pullToRefreshScrollView.getLoadingLayoutProxy(true, false);
		startLabelse.setPullLabel("下拉可以刷新");// 刚下拉时，显示的提示
		startLabelse.setRefreshingLabel("正在刷新");// 刷新时
		startLabelse.setReleaseLabel("松开后刷新");// 下来达到一定距离时，显示的提示

		ILoadingLayout endLabelsr = pullToRefreshScrollView.getLoadingLayoutProxy(false, true);
		endLabelsr.setPullLabel("上拉可以加载更多");// 刚上拉时，显示的提示
		endLabelsr.setLastUpdatedLabel("正在加载");
		endLabelsr.setReleaseLabel("松开后加载更多");// 上拉达到一定距离时，显示的提示


		null_layout = (LinearLayout) view.findViewById(R.id.null_layout);
		null_layout_login = (LinearLayout) view.findViewById(R.id.null_layout_login);


	}

	@Override
	public void onResume() {
		super.onResume();

		// Read again on each resume, so a sign-in or sign-out made elsewhere takes effect here.
		userId = getActivity().getSharedPreferences("userId", getActivity().MODE_PRIVATE).getInt("userId", 0);
		if (userId != 0) {
			null_layout_login.setVisibility(View.GONE);
			// The adapter holds this same list, so clearing it and notifying empties the visible
			// rows until the new response replaces both.
			if (historyList != null){
				historyList.clear();				
			}
			if (historyAdapter != null){
				historyAdapter.notifyDataSetChanged();
			}
			Log.i(TAG, "onResume: 调用播放记录");
			getPlayHistoryByUserId(userId);
		} else {
			// With no user id nothing is requested and the sign-in prompt layout is shown instead.
			null_layout_login.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void addOnClick() {
		
		swipeMenuRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// position indexes historyList directly, which matches the rows because the
				// adapter was built on this same list.
				String type = historyList.get(position).getType();
				if (type.equals("VIDEO")) {
					Intent intent = new Intent(getActivity(), MediaPlayActivity.class);
					intent.putExtra("courseId", historyList.get(position).getCourseId());
					intent.putExtra("kpointId", historyList.get(position).getKpointId());
					// The trimmed end time is passed as a string so the player can resume from
					// where this record stopped.
					intent.putExtra("historypostion", historyList.get(position).getEndPlayTime().trim());//endPlayTime
					intent.putExtra("course_name",historyList.get(position).getKpointName());
					intent.putExtra("isHistory", true);
					getActivity().startActivity(intent);
					
				} else if (type.equals("AUDIO")) {
				}
			}
		});
		swipeMenuRecyclerView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Returning true consumes the long press, so the item click does not also fire and
				// start playback.
				showQuitDiaLog(position);
				return true;
			}
		});
		pullToRefreshScrollView.setOnRefreshListener(this);
	}


	/**
	 * Always requests page 1 with a page size of 10 VIDEO records, whichever refresh path called
	 * it.
	 */
	private void getPlayHistoryByUserId(int userId) {
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("type", "VIDEO");
		params.put("page.currentPage", 1);
		params.put("page.pageSize", 10);
		Log.i("wulalala", Address.PLAY_HISTORY + params);

		httpClient.get(Address.PLAY_HISTORY, params, new TextHttpResponseHandler() {

			/**
			 * 请求开始执行调用
			 */
			@Override
			public void onStart() {
				super.onStart();
				// Shown here and dismissed in both onSuccess and onFailure, so every finished
				// request closes it.
				HttpUtils.showProgressDialog(PlayHistoryFragment.this.getContext());
			};

			@Override
			public void onSuccess(int statusCode, Header[] headers, String data) {
				HttpUtils.exitProgressDialog();
				try {
					if (TextUtils.isEmpty(data)) {
						pullToRefreshScrollView.onRefreshComplete();
						return;
					}
					// A malformed body throws here and is caught below, where only the refresh is
					// completed and the list is left unchanged.
					PublicEntity info = JSON.parseObject(data, PublicEntity.class);
					if (info.isSuccess()) {
						// 加载数据
						// Both the list and the adapter are replaced on each success. Any
						// reference to the previous list no longer reflects what is displayed.
						historyList = info.getEntity().getStudyhistoryList();
						// An empty history shows the empty layout, as after deleting the last entry.
						null_layout.setVisibility(historyList == null || historyList.isEmpty() ? View.VISIBLE : View.GONE);
						historyAdapter = new PlayHistoryAdapter(getActivity(), historyList);
						swipeMenuRecyclerView.setAdapter(historyAdapter);
					} else {
						null_layout.setVisibility(View.VISIBLE);
					}
					// The refresh is completed on every answer, so the pull header does not stay in
					// its refreshing state. An empty body leaves the list as it was.
					pullToRefreshScrollView.onRefreshComplete();
				} catch (Exception e) {
					pullToRefreshScrollView.onRefreshComplete();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				HttpUtils.exitProgressDialog();
				pullToRefreshScrollView.onRefreshComplete();
			}
		});
	}

	/** 删除 */
	private void removeError(String string) {
		RequestParams params = new RequestParams();
		params.put("studyhistoryId", string);

		Log.i("lala", Address.DELETE_COURSE_PLAYHISTORY + "?" + params + "--------");
		// The row has already been removed locally by the confirm button before this response
		// arrives.
		httpClient.post(Address.DELETE_COURSE_PLAYHISTORY, params, new TextHttpResponseHandler() {

			/**
			 * 请求开始执行调用
			 */
			@Override
			public void onStart() {
				super.onStart();
			};

			@Override
			public void onSuccess(int statusCode, Header[] headers, String data) {
				HttpUtils.exitProgressDialog();
				boolean empty = TextUtils.isEmpty(data);
				try {
					if (!empty) {
						PublicEntity parseObject = JSON.parseObject(data, PublicEntity.class);
						String message = parseObject.getMessage();
						// A response with success false only shows the server's message; the
						// locally removed row stays gone.
						if (parseObject.isSuccess()) {
							Log.i(TAG, "onSuccess: 删除文件调用的播放记录");
							// Because the entry was removed before the request, a size of 0 here
							// means the last entry was deleted.
							if (historyList.size() == 0){
								null_layout.setVisibility(View.VISIBLE);
							}
						} else {
							ConstantUtils.showMsg(getActivity(), message);
						}
					}
				} catch (Exception e) {
					// On a parse error or network failure the list is reloaded from the server,
					// which restores the row if it was not deleted there.
					getPlayHistoryByUserId(userId);
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				getPlayHistoryByUserId(userId);
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the one registration made in getLayoutView.
		getActivity().unregisterReceiver(refrashRecever);
	}

	// 弹出提示框
	public void showQuitDiaLog(final int position) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.make_sure_delete, null);

		WindowManager manager = (WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);// 获取屏幕宽、高用
		// Integer division happens before the multiply; a width of 1080 gives 360 then 720, and
		// 1081 also gives 720.
		int width = manager.getDefaultDisplay().getWidth(); // 对话框宽度为屏幕宽度的三分之二
		int scree = width / 3 * 2;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width = scree;
		view.setLayoutParams(layoutParams);
		dialog = new Dialog(getContext(), R.style.custom_dialog);
		dialog.setContentView(view);// 自定义布局应该在这里添加，要在dialog.show()的前面
		// Not cancelable, so only the confirm or cancel button closes it and the captured position
		// stays valid meanwhile.
		dialog.setCancelable(false);

		dialog.show();

		TextView title = (TextView) view.findViewById(R.id.texttitles);
		title.setText("确定删除 ?");

		TextView surebtn = (TextView) view.findViewById(R.id.dialogbtnsure);
		LinearLayout linbtnsure = (LinearLayout) view.findViewById(R.id.dialog_linear_sure);
		linbtnsure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id is read before the row is removed, because removal shifts later entries
				// and position would then point at the next record.
				String id = "" + historyList.get(position).getId();
				kpointId = historyList.get(position).getKpointId();
				removeError(id);
				historyList.remove(position);
				historyAdapter.notifyDataSetChanged();
				dialog.cancel();
			}
		});

		TextView cancelbtn = (TextView) view.findViewById(R.id.dialogbtncancle);
		LinearLayout linbtncancle = (LinearLayout) view.findViewById(R.id.dialog_linear_cancle);
		linbtncancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

	}

	@Override
	public void onNetChange(String ConectionNetType, String message) {

	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Refetches each time the fragment is shown again through a show or hide transaction, when
		// a user id is known.
		if (!hidden) {
			if (userId != 0) {
				getPlayHistoryByUserId(userId);
			}
		}
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		super.onPullDownToRefresh(refreshView);
		if (userId != 0) {
			getPlayHistoryByUserId(userId);
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		super.onPullUpToRefresh(refreshView);
		if (userId != 0) {
			getPlayHistoryByUserId(userId);
		}
	}

	/**
	 * Any broadcast with the action "refrash" reloads the history for the current user, if there
	 * is one.
	 */
	class RefrashRecever extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("refrash")) {
				if (userId != 0) {
					getPlayHistoryByUserId(userId);
				}
			}
		}
	}

}
