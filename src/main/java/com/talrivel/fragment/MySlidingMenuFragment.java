/*
 * A side-menu fragment that shows the signed-in user's name, signature and avatar and opens a
 * different activity for each menu row that is tapped. getLayoutView inflates the layout and keeps
 * it in inflate. initView then binds the views and creates the preferences and HTTP client, so it
 * must run before onResume or onClick use them. Each onResume reads the stored userId: zero shows
 * a logged-out header, and any other value fetches the profile from the server. The InformExit
 * receiver, registered once in onResume and unregistered in onDestroy, resets the stored id and
 * the header when an "exitApp" broadcast arrives and reports "exit_login" to the optional
 * listener.
 */
package com.talrivel.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrivel.application.BaseFragment;
import com.talrivel.database.DataSet;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.talvivel.Activity_Industry_information;
import com.talrivel.talvivel.BookSellActivity;
import com.talrivel.talvivel.CelebrityLecturerActivity;
import com.talrivel.talvivel.FenxiaoActivity;
import com.talrivel.talvivel.LoginActivity;
import com.talrivel.talvivel.MyAccountActivity;
import com.talrivel.talvivel.MyCollectionActivity;
import com.talrivel.talvivel.OpinionFeedbackActivity;
import com.talrivel.talvivel.PersonalInformationActivity;
import com.talrivel.talvivel.PersonalResume;
import com.talrivel.talvivel.R;
import com.talrivel.talvivel.SystemAcmActivity;
import com.talrivel.talvivel.SystemSettingActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.HttpUtils;
import com.talrivel.utils.IToast;
import com.talrivel.view.CircleImageView;

import org.apache.http.Header;

/**
 * 
 * 功能：侧边栏
 */
public class MySlidingMenuFragment extends BaseFragment {
	private TextView userName, signature;
	private CircleImageView head_iamge;
	private LinearLayout layout_myorder, layout_myaccount, layout_discount_coupon, feedback, system_set_linear,
			my_collection_linear, layout_systemAcm, sliding_teacher, Industry_information, signature_layout, layout_booksell, personal_resume;
	private View inflate;
	/**
	 * Static, so one MyFragment is shared by every instance of this class; it is created lazily by
	 * getInstance.
	 */
	public static MyFragment myFragment;
	/**
	 * Null until the first onResume; that null check keeps the receiver from being registered
	 * twice.
	 */
	private InformExit informExit;
	/**
	 * Zero means no user is logged in, which is also the default when the preference is missing.
	 */
	private int userId;
	private SharedPreferences preferences;
	private Dialog dialog;
	private ProgressDialog progressDialog;
	private AsyncHttpClient httpClient;
	private ImageLoader imageLoader;
	private TextView money;
	private boolean isFrist = true;
	private LinearLayout myCourse;
	private ImageView setting_image;
	private int currentSubjectId;
	private RelativeLayout my_live_layout;
	/**
	 * Optional callback; InformExit checks it for null before calling it.
	 */
	private OnSetUserMessageLisenner setUserMessageLisenner;
	private TextView qiandao;

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		imageLoader = ImageLoader.getInstance();
		// attachToRoot is false because the view is returned to the caller, and the reference is
		// kept so initView can look up child views.
		inflate = inflater.inflate(R.layout.fragment_my_sliding, container, false);
		return inflate;
	}

	@Override
	public void onNetChange(String ConectionNetType, String message) {

	}

	// 侧边栏用户信息变更监听
	public static interface OnSetUserMessageLisenner {
		/**
		 * Called with "exit_login" by InformExit after the stored user id has been cleared.
		 */
		void onSetUserMessage(String what);
	}

	public void setOnSetUserMessageLisenner(OnSetUserMessageLisenner setUserMessageLisenner) {
		this.setUserMessageLisenner = setUserMessageLisenner;
	}

	/**
	 * Returns the same static instance on every call and creates it only on the first call.
	 */
	public static MyFragment getInstance() {
		if (myFragment == null) {
			myFragment = new MyFragment();
		}
		return myFragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read again on every resume so that a login or logout in another activity shows up when
		// the menu returns.
		userId = preferences.getInt("userId", 0);
		if (userId == 0) {
			userName.setText("未登录");
			signature_layout.setVisibility(View.GONE);
		} else {
			DataSet.getDownloadInfos();
			getUserMessage();
		}
		// Registered against the hosting activity, so onDestroy must unregister it through
		// getActivity while the fragment is still attached.
		if (informExit == null) {
			informExit = new InformExit();
			IntentFilter filter = new IntentFilter();
			filter.addAction("exitApp");
			getActivity().registerReceiver(informExit, filter);
		}
	}

	private Animation animation;

	/**
	 * 获取用户信息
	 */
	private void getUserMessage() {
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		Log.i("lala", Address.MY_MESSAGE + "?" + params.toString());
		httpClient.post(Address.MY_MESSAGE, params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (!TextUtils.isEmpty(responseString)) {
					try {
						PublicEntity publicEntity = JSON.parseObject(responseString, PublicEntity.class);
						if (publicEntity.isSuccess()) {
							EntityPublic userExpandDto = publicEntity.getEntity().getUserExpandDto();
							String showname = userExpandDto.getShowname();
							String email = userExpandDto.getEmail();
							String mobile = userExpandDto.getMobile();
							if (!TextUtils.isEmpty(showname)) {
								userName.setText(showname);
							} else if (!TextUtils.isEmpty(email)) {
								userName.setText(email);
							} else {
								userName.setText(mobile);
							}
							String userInfo = userExpandDto.getUserInfo();
							signature.setText(userInfo);
							// The signature and its container are shown even when userInfo is
							// empty; InformExit hides them again on logout.
							signature.setVisibility(View.VISIBLE);
							signature_layout.setVisibility(View.VISIBLE);
							// The image URL is the server's relative avatar path appended to
							// Address.IMAGE_NET.
							imageLoader.displayImage(Address.IMAGE_NET + userExpandDto.getAvatar(), head_iamge, HttpUtils.getUserHeadDisPlay());
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			}
		});
	}

	/**
	 * Posts userId and shows the shared progress dialog from onStart. The dialog is dismissed in
	 * both onSuccess and onFailure, so it cannot stay on screen after the request ends.
	 */
	private void ruidouInfo() {
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		Log.i("lala", Address.USER_RUIDOU + "?" + params);
		httpClient.post(Address.USER_RUIDOU, params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				HttpUtils.exitProgressDialog();
				if (!TextUtils.isEmpty(responseString)) {
					// Unlike getUserMessage, this parse has no try/catch around it.
					PublicEntity publicEntity = JSON.parseObject(responseString, PublicEntity.class);
					if (publicEntity.isSuccess()) {

					}

				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				HttpUtils.exitProgressDialog();
			}

			@Override
			public void onStart() {
				super.onStart();
				HttpUtils.showProgressDialog(getContext());
			}
		});
	}

	@Override
	public void initView() {
		// The preference file and the key are both named "userId"; InformExit writes zero to the
		// same file and key.
		preferences = getActivity().getSharedPreferences("userId", Context.MODE_PRIVATE);
		progressDialog = new ProgressDialog(getActivity());
		httpClient = new AsyncHttpClient();
		userName = (TextView) inflate.findViewById(R.id.userName);
		head_iamge = (CircleImageView) inflate.findViewById(R.id.head_iamge);
		// layout_myorder and myCourse are looked up with the same id R.id.my_course, so both
		// fields hold the same view and its taps reach the my_course case.
		layout_myorder = (LinearLayout) inflate.findViewById(R.id.my_course);
		layout_myaccount = (LinearLayout) inflate.findViewById(R.id.layout_myaccount);
		money = (TextView) inflate.findViewById(R.id.money);
		layout_discount_coupon = (LinearLayout) inflate.findViewById(R.id.layout_discount_coupon);
		feedback = (LinearLayout) inflate.findViewById(R.id.opinion_feedback);
		system_set_linear = (LinearLayout) inflate.findViewById(R.id.system_set_linear);
		my_collection_linear = (LinearLayout) inflate.findViewById(R.id.my_collection_linear);
		myCourse = (LinearLayout) inflate.findViewById(R.id.my_course);
		personal_resume = (LinearLayout) inflate.findViewById(R.id.personal_resume);
		layout_systemAcm = (LinearLayout) inflate.findViewById(R.id.layout_systemAcm);
		setting_image = (ImageView) inflate.findViewById(R.id.setting_image);
		sliding_teacher = (LinearLayout) inflate.findViewById(R.id.sliding_teacher);
		Industry_information = (LinearLayout) inflate.findViewById(R.id.Industry_information);
		my_live_layout = (RelativeLayout) inflate.findViewById(R.id.my_live_layout);
		signature = (TextView) inflate.findViewById(R.id.signature);
		signature_layout = (LinearLayout) inflate.findViewById(R.id.signature_layout);
		layout_booksell = (LinearLayout) inflate.findViewById(R.id.layout_booksell);
		qiandao = (TextView) inflate.findViewById(R.id.qiandao);

	}

	@Override
	public void addOnClick() {
		// Every listener points at this fragment, so every tap arrives in onClick and is
		// dispatched on the view id.
		head_iamge.setOnClickListener(this);
		userName.setOnClickListener(this);
		layout_myorder.setOnClickListener(this);
		layout_myaccount.setOnClickListener(this);
		feedback.setOnClickListener(this);
		system_set_linear.setOnClickListener(this);
		my_collection_linear.setOnClickListener(this);
		myCourse.setOnClickListener(this);
		setting_image.setOnClickListener(this);
		layout_systemAcm.setOnClickListener(this);
		sliding_teacher.setOnClickListener(this);
		Industry_information.setOnClickListener(this);
		my_live_layout.setOnClickListener(this);
		layout_booksell.setOnClickListener(this);
		qiandao.setOnClickListener(this);
		personal_resume.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Read again on each tap so the login gate below follows the latest stored value rather
		// than the value from the last resume.
		userId = preferences.getInt("userId", 0);
		Intent intent = new Intent();
		switch (v.getId()) {
		// Rows that need a user follow one pattern: with userId 0 they open LoginActivity, and
		// otherwise they open their own screen.
		case R.id.head_iamge:
			if (userId == 0) {
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(getActivity(), PersonalInformationActivity.class);
				startActivity(intent);
			}
			break;
		// A tap on the name acts only when logged out; a logged-in user reaches the profile
		// through the avatar.
		case R.id.userName:
			if (userId == 0) {
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.setting_image:
			intent.setClass(getActivity(), SystemSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.my_course:
			startActivity(new Intent(getActivity(), FenxiaoActivity.class));
			break;
		case R.id.layout_myorder:
			IToast.show(getContext(), "正在开发");
			break;
		case R.id.my_collection_linear:
			if (userId == 0) {
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(getActivity(), MyCollectionActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.layout_myaccount:
			if (userId == 0) {
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(getActivity(), MyAccountActivity.class);
				// The "daka" extra is false here; the qiandao case opens the same
				// MyAccountActivity with true.
				intent.putExtra("daka", false);
				startActivity(intent);
			}
			break;
		case R.id.personal_resume:
			if (userId == 0) {
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(getActivity(), PersonalResume.class);
				startActivity(intent);
			}
			break;
		case R.id.layout_systemAcm:
			if (userId == 0) {
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(getActivity(), SystemAcmActivity.class);
				startActivity(intent);
			}
			break;
		// Feedback, settings, book sale, industry information and lecturers open without a login
		// check.
		case R.id.opinion_feedback:
			intent.setClass(getActivity(), OpinionFeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.system_set_linear:
			intent.setClass(getActivity(), SystemSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_booksell:
			intent.setClass(getActivity(), BookSellActivity.class);
			startActivity(intent);
			break;
		case R.id.Industry_information:
			intent.setClass(getActivity(), Activity_Industry_information.class);
			startActivity(intent);
			break;
		case R.id.sliding_teacher:
			intent.setClass(getActivity(), CelebrityLecturerActivity.class);
			startActivity(intent);
			break;
		case R.id.qiandao:
			if (userId == 0) {
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(getActivity(), MyAccountActivity.class);
				// Same target as layout_myaccount; only the true "daka" flag differs.
				intent.putExtra("daka", true);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The guard skips unregistering when onResume never ran and registered nothing.
		if (informExit != null) {
			getActivity().unregisterReceiver(informExit);
		}
	}

	/**
	 * Inner class, so it can reach the fragment's views, userId and listener directly.
	 */
	class InformExit extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter registered in onResume holds only "exitApp", but the action is checked
			// again before the logout state is cleared.
			if (intent.getAction().equals("exitApp")) {
				// Writes zero with commit, which is synchronous, so the next onResume or onClick
				// reads the logged-out state at once.
				getActivity().getSharedPreferences("userId", Context.MODE_PRIVATE).edit().putInt("userId", 0).commit();
				// The in-memory id is reset too, matching what was just written to the
				// preferences.
				userId = 0;
				// Restores the default avatar image, since the downloaded one would otherwise
				// stay.
				head_iamge.setImageResource(R.drawable.head_bg);
				signature.setText("");
				signature_layout.setVisibility(View.GONE);
				signature.setVisibility(View.GONE);
				userName.setText("未登陆");
				if (setUserMessageLisenner != null) {
					setUserMessageLisenner.onSetUserMessage("exit_login");
				}
			}
		}
	}

	/**
	 * Posts to the book type list address with no parameters and shows the progress dialog in
	 * onStart. On a success response it keeps the default subject id in currentSubjectId and also
	 * saves it in a separate "currentSubjectId" preference file. The dialog is closed on both
	 * success and failure.
	 */
	private void getSubject() {
		httpClient.post(Address.GET_BOOK_TYPE_LIST, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				HttpUtils.showProgressDialog(getActivity());
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				HttpUtils.exitProgressDialog();
				if (!TextUtils.isEmpty(responseString)) {
					PublicEntity sujectMenueEntity = JSON.parseObject(responseString, PublicEntity.class);
					if (sujectMenueEntity.isSuccess()) {
						currentSubjectId = sujectMenueEntity.getEntity().getDefaultSubjectId();
						// Saved in its own preference file, apart from the "userId" file, under a
						// key of the same name.
						getActivity().getSharedPreferences("currentSubjectId", Context.MODE_PRIVATE).edit()
								.putInt("currentSubjectId", currentSubjectId).commit();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				HttpUtils.exitProgressDialog();

			}
		});
	};

	/**
	 * Only passes the flag to the superclass and adds no behavior of its own.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

}
