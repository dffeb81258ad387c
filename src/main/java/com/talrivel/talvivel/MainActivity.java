/*
 * Runs the app's main screen: a bottom tab bar swaps home, course, play-history and download
 * fragments inside one container, and a left sliding menu wraps the content. initView finds the
 * views, builds the sliding menu, adds the home fragment, records app entry for a logged-in user
 * and requests the avatar. addOnClick uses those views, so it has to run after initView. Every tab
 * switch follows the same steps: begin a transaction, hide each known fragment, reset all tab
 * icons, then add or show the chosen fragment and commit. onResume registers four broadcast
 * receivers once each and onDestroy unregisters them; the user id from the "userId" preferences
 * gates history, exams and usage reporting.
 */
package com.talrivel.talvivel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calvelia.sdk.DownloadManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.slidingmenu.lib.SlidingMenu;
import com.talrivel.application.BaseActivity;
import com.talrivel.application.DemoApplication;
import com.talrivel.community.GroupMainActivity;
import com.talrivel.download268.Downloads268Fragment;
import com.talrivel.download268.database.OwnDataSet;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.exam.ExamActivity;
import com.talrivel.fragment.AudioListFragment;
import com.talrivel.fragment.HomeFragment;
import com.talrivel.fragment.MySlidingMenuFragment;
import com.talrivel.fragment.PlayHistoryFragment;
import com.talrivel.fragment.VideoDownloadFragment;
import com.talrivel.utils.Address;
import com.talrivel.utils.HttpUtils;
import com.talrivel.utils.IToast;
import com.talrivel.utils.LocalSpUtils;
import com.talrivel.utils.NetWorkUtils;
import com.talrivel.utils.PhoneUtils;
import com.talrivel.utils.SpUtils;
import com.talrivel.view.CircleImageView;
import com.talrivel.view.FloatView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, HomeFragment.OnSelectPageLisenner {
	/**
	 * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
	 * 0, the first press always opens a gap over 2000 ms and only shows the toast.
	 */
	private long firstTime = 0;// 第一次点击的时间
	private List<Fragment> fragments;// 声明Fragment集合
	private Fragment homeFragment; // 首页Fragment
	private Fragment courseFragment; // 课程Fragment
	private Fragment playHistorFragment; // 播放历史Fragment
	private Fragment myFragment; // 个人中心Fragment
	private FragmentManager fragmentManager;// Fragment Manager
	/**
	 * Shared by the onClick cases. Each case assigns a new transaction before using it, because a
	 * committed transaction cannot be reused.
	 */
	private FragmentTransaction transaction; // Fragment Transaction
	private BroadCast broadCast;
	private RelativeLayout title_layout;
	private LinearLayout search_layout;
	private LinearLayout toHistory_layout;
	/**
	 * Static handle set in initView and cleared in onDestroy, only when it still refers to the
	 * instance being destroyed.
	 */
	private static MainActivity mainActivity;
	private ImageView homeImage;
	private ImageView courseImage;
	private ImageView articleImage;
	private ImageView meImage;
	private TextView homeText;
	private TextView courseText;
	private TextView articleText;
	private TextView meText;
	private TextView title_text; // 自定义的Title
	private SlidingMenu slidingMenu;//主界面侧滑菜单
	private Downloads268Fragment downloads268Fragment;
	private TextView goto_sns;
	private Context context;
	private InformExit informExit;
	private static FloatView floatView;
	private static WindowManager windowManager;
	private static WindowManager.LayoutParams windowManagerParams;
	private static boolean isFolat = false;
	private List<DownloadInfo> infosload;
	private List<DownloadInfo> infosloading;
	private boolean loadSize;
	private boolean loadingSize;
	private boolean loading = true;
	private TextView gallery;
	private ImageView recordPlay;
	private LinearLayout my_live;
	private TextView live_text;
	private ImageView live_image;
	private VideoDownloadFragment videoDownloadFragment;
	private LinearLayout title_coupon_layout;
	private TextView edit_text;
	private Show show;
	private RelativeLayout coupon_layout;
	private RelativeLayout voucher_layout;
	private TextView coupon_text;
	private TextView voucher_text;
	private boolean isCoupon = true;
	private boolean isVoucher = false;
	private boolean isEdit = true;
	private PhoneUtils phoneUtils;
	private AsyncHttpClient httpClient;
	private ProgressDialog progressDialog;
	private Dialog dialog;
	private Dialog bottom_choice_dialog;
	/**
	 * 0 means no logged-in user. It is re-read in onResume, so a login finished in another screen
	 * takes effect on return.
	 */
	private int userId; // 用户id
	/**
	 * Filled by getPlayHistoryByUserId; its first entry picks the course to open.
	 */
	private List<EntityCourse> historyList; // 播放历史列表
	private Intent intent;// 意图
	private LinearLayout slidingMenuLayout;//侧滑的按钮
	private LinearLayout homeLayout;//首页按钮
	private LinearLayout courseLayout;//课程按钮
	private LinearLayout articleLayout;//播放历史按钮
	private LinearLayout meLayout;//下载管理按钮
	private EntityPublic userExpandDto; //用户信息
	private RelativeLayout mRelativeLayout;
	private Icon_main main_Icon;
	private CircleImageView img; // 用户头像

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main_talrivel);
		DemoApplication.isNetWork = true;
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Only logs each stored download record's status and the record count; nothing else
		// depends on it.
		List<OwnDownloadInfo> infos = OwnDataSet.getDownloadInfos();
		for(int i=0;i<infos.size();i++){
			Log.i("lala",infos.get(i).getStatus() + "-----完成状态"+infos.size());
		}

		SharedPreferences spUser=getSharedPreferences("userId", MODE_PRIVATE);
		// Reloaded on every resume so the gallery, history and exit checks use the current login.
		userId=spUser.getInt("userId", 0);
		//注册广播接收器
		if (broadCast == null) {
			broadCast = new BroadCast();
			// 创建广播接收器
			IntentFilter filter = new IntentFilter();
			filter.addAction("close_sliding");
			registerReceiver(broadCast, filter);
		}
		if (informExit == null) {
			informExit = new InformExit();
			// 创建广播接收器
			IntentFilter token_filter = new IntentFilter();
			token_filter.addAction("exitApp");
			registerReceiver(informExit, token_filter);
		}

		if (show == null) {
			show = new Show();
			IntentFilter filter = new IntentFilter();
			filter.addAction("show");
			registerReceiver(show, filter);
		}
		if (main_Icon == null) {
			main_Icon = new Icon_main();
			IntentFilter icon_filter=new IntentFilter();
			icon_filter.addAction("modifyIcon_succes");
			registerReceiver(main_Icon, icon_filter);
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (broadCast != null) {
			unregisterReceiver(broadCast);
		}
		if (informExit != null) {
			unregisterReceiver(informExit);
		}
		if(show!=null){
			unregisterReceiver(show);
		}
		if(main_Icon!=null){
			unregisterReceiver(main_Icon);
		}
		// Compared with this instance so that a newer MainActivity, already stored by its own
		// initView, is not cleared.
		if (mainActivity == this) {
			mainActivity = null;
		}
	}

	/**
	 * 获取本页面
	 * 
	 * @return
	 */
	public static MainActivity getIntence() {
		// Returns the instance that initView stores. When none is stored, a new object is built
		// with the constructor and kept.
		if (mainActivity == null) {
			mainActivity = new MainActivity();
		}
		return mainActivity;
	}

	@Override
	public void initView() {
		// Stored before the rest of setup, so getIntence returns this live screen from here on.
		mainActivity = this;

		// Being offline only shows a toast; the views and requests below are still set up.
		if (!NetWorkUtils.isNetworkAvailable(this)) {
			IToast.show(this, "当前处于没有网络的原始社会");
		}
		progressDialog = new ProgressDialog(this);
		httpClient = new AsyncHttpClient(); // 异步的http
		phoneUtils = new PhoneUtils(this); // 手机相关信息的工具类
		fragments = new ArrayList<Fragment>();
		intent=new Intent();
		// 标题title
		title_layout = (RelativeLayout) findViewById(R.id.title_layout);
		search_layout = (LinearLayout) findViewById(R.id.search_layout);
		toHistory_layout=(LinearLayout) findViewById(R.id.toHistory_layout);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setVisibility(View.GONE);
		slidingMenuLayout=(LinearLayout) findViewById(R.id.slidingMenuLayout);
		slidingMenuLayout.setVisibility(View.VISIBLE);
		// 底部按钮
		homeLayout = (LinearLayout) findViewById(R.id.homeLayout);
		courseLayout = (LinearLayout) findViewById(R.id.courseLayout);
		articleLayout = (LinearLayout) findViewById(R.id.articleLayout);
		meLayout = (LinearLayout) findViewById(R.id.me_Layout);
		my_live = (LinearLayout) findViewById(R.id.my_live);
		live_text = (TextView) findViewById(R.id.live_text);
		live_image = (ImageView) findViewById(R.id.live_image);
		homeImage = (ImageView) findViewById(R.id.homeImage);
		courseImage = (ImageView) findViewById(R.id.courseImage);
		articleImage = (ImageView) findViewById(R.id.articleImage);
		meImage = (ImageView) findViewById(R.id.meImage);
		homeText = (TextView) findViewById(R.id.homeText);
		courseText = (TextView) findViewById(R.id.courseText);
		articleText = (TextView) findViewById(R.id.articleText);
		meText = (TextView) findViewById(R.id.meText);
		recordPlay = (ImageView) findViewById(R.id.main_recordPlay);
		img = (CircleImageView) findViewById(R.id.main_img);
		//课程标题右侧按钮
		mRelativeLayout=(RelativeLayout) findViewById(R.id.audio_title_layout);

		historyList = new ArrayList<EntityCourse>(); 
		// 新建SlidingMenu
		initSlidingMenu();
		SharedPreferences spUser=getSharedPreferences("userId", MODE_PRIVATE);
		userId=spUser.getInt("userId", 0);
		// The entry record (state 1) is sent only for a logged-in user; onKeyUp sends state 2 on
		// exit under the same check.
		if (userId != 0) {
			//"进入应用记录"
			addApplyRecord(userId, 1);
		}
		
		
		//默认选项
		homeFragment = HomeFragment.getInstance();
		
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The home fragment is added at start, so homeFragment is non-null and a later home tap
		// only shows it again.
		transaction.add(R.id.fragment_layout, homeFragment).commit();
		goto_sns=(TextView) findViewById(R.id.goto_sns);
		//进入社区的按钮
		goto_sns.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(MainActivity.this, GroupMainActivity.class);
				startActivity(intent);
			}
		});
		//优惠券、代金券的选项
		title_coupon_layout = (LinearLayout) findViewById(R.id.title_coupon_layout);
		edit_text = (TextView) findViewById(R.id.edit_text);
		gallery = (TextView) findViewById(R.id.gallery);
		coupon_layout = (RelativeLayout) findViewById(R.id.coupon_layout);
		voucher_layout = (RelativeLayout) findViewById(R.id.voucher_layout);
		coupon_text = (TextView) findViewById(R.id.coupon_text);
		voucher_text = (TextView) findViewById(R.id.voucher_text);
		// Called with whatever id was read, including 0 when nobody is logged in.
		getMy_Message(userId);
	}


	
	/**
	 * 添加应用使用记录
	 */
	private void addApplyRecord(int useId,int type) {
		// Posts device details with the user id and state. Both handlers are empty, so the reply
		// and any failure are ignored.
		RequestParams params = new RequestParams();
		params.put("websiteInstall.ip", PhoneUtils.GetHostIp());//ip地址
		params.put("websiteInstall.brand", phoneUtils.getPhoneBrand());//手机品牌
		params.put("websiteInstall.modelNumber", phoneUtils.getPhoneModel());//手机型号
		params.put("websiteInstall.size", phoneUtils.getPhoneSize());//屏幕尺寸
		params.put("websiteUse.userId", useId);//操作服务器的用户id
		params.put("websiteUse.state", type);//使用状态  1：进入       2：退出
		params.put("websiteLogin.type", "android");//登陆类型（android   or   ios）
		httpClient.post(Address.ADD_APPLY_RECORD, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			}
		});
	}


	/**
	 * 初始化侧滑菜单
	 */
	private void initSlidingMenu() {
		/**
		 * 创建侧滑菜单
		 */
		slidingMenu = new SlidingMenu(this);
		// 设置侧滑菜单模式，左滑，右滑或者是双侧
		slidingMenu.setMode(SlidingMenu.LEFT);
		// 设定触摸模式
		slidingMenu.setTouchModeAbove(2);
		// 设定滚动缩放程度
		slidingMenu.setBehindScrollScale(0.35f);
		// 设定菜单偏移量
		slidingMenu.setBehindOffsetRes(R.dimen.menu_offset_with);
		// 设定阴影宽度
		slidingMenu
				.setShadowWidth(getWindowManager().getDefaultDisplay().getWidth() / 50);
		// 设定菜单阴影资源
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		// 设定阴影的渐变
		slidingMenu.setFadeEnabled(true);
		// 设定菜单渐变程度
		slidingMenu.setFadeDegree(0.3f);
		// 设定菜单宽度

		slidingMenu.setBehindWidth((int) (getWindowManager().getDefaultDisplay()
				.getHeight() / 2.3));
		// 设置菜单布局
		slidingMenu.setMenu(R.layout.menu_sliding);
		// 绑定到Activity
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		// 放入菜单的Fragment
		FragmentTransaction transaction = 
				getSupportFragmentManager().beginTransaction();
		// replace rather than add keeps a single menu fragment in that container, even if this
		// setup runs again.
		transaction.replace(R.id.slidingMenu_layout, new MySlidingMenuFragment());
		transaction.commit();
	}

	@Override
	public void addOnClick() {
		slidingMenuLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the menu if it is closed, or closes it if it is open, with animation.
				slidingMenu.toggle(true);
			}
		});
		homeLayout.setOnClickListener(this);
		courseLayout.setOnClickListener(this);
		articleLayout.setOnClickListener(this);
		meLayout.setOnClickListener(this);
		// Lets HomeFragment ask this activity to switch to the course tab through onSelectPage.
		HomeFragment.getInstance().setOnSelectPageLisenner(this);
		coupon_layout.setOnClickListener(this);
		voucher_layout.setOnClickListener(this);
		edit_text.setOnClickListener(this);
		gallery.setOnClickListener(this);
		recordPlay.setOnClickListener(this);
		my_live.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click before the tab handling below.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.homeLayout:
				//首页
					changeTitleLayout(false);
					transaction = fragmentManager.beginTransaction();
					hideFragments(transaction);
					setResources();
					goto_sns.setVisibility(View.VISIBLE);
					gallery.setVisibility(View.VISIBLE);
					title_coupon_layout.setVisibility(View.GONE);
					// The fragment is created and added only on the first visit; later visits just
					// show the hidden instance.
					if (homeFragment == null) {
						homeFragment = HomeFragment.getInstance();
						transaction.add(R.id.fragment_layout, homeFragment);
					} else {
						transaction.show(homeFragment);

					}
					homeImage.setBackgroundResource(R.drawable.video_press);
					homeText.setTextColor(getResources().getColor(R.color.white));
					transaction.commit();
				break;
			case R.id.courseLayout:
				//课程
					changeTitleLayout(false);
					transaction = fragmentManager.beginTransaction();
					hideFragments(transaction);
					setResources();
					goto_sns.setVisibility(View.VISIBLE);
					gallery.setVisibility(View.VISIBLE);
					title_coupon_layout.setVisibility(View.GONE);
					if (courseFragment == null) {
						// Created lazily on the first course tap, or earlier by onSelectPage if
						// HomeFragment triggers that first.
						courseFragment = AudioListFragment.getInstance();
						transaction.add(R.id.fragment_layout, courseFragment);
					} else {
						transaction.show(courseFragment);
					}
					courseImage.setBackgroundResource(R.drawable.meadia_press);
					courseText.setTextColor(getResources().getColor(R.color.white));
					transaction.commit();
				break;
			case R.id.articleLayout:
				//学习历史
					changeTitleLayout(false);
					transaction = fragmentManager.beginTransaction();
					hideFragments(transaction);
					setResources();
					goto_sns.setVisibility(View.VISIBLE);
					gallery.setVisibility(View.VISIBLE);
					title_coupon_layout.setVisibility(View.GONE);
					if (playHistorFragment != null) {
						// A quick second tap finds the first tap's add still pending; it is run
						// first, so that fragment is shown rather than removed with its requests.
						fragmentManager.executePendingTransactions();
						if (playHistorFragment.isAdded()) {
							transaction.show(playHistorFragment).commit();
						} else {
							// An instance that is not attached is dropped, and a fresh
							// PlayHistoryFragment is added in the same transaction, so the tab
							// never shows a detached fragment.
							transaction.remove(playHistorFragment);
							playHistorFragment = new PlayHistoryFragment();
							transaction.add(R.id.fragment_layout,
									playHistorFragment).commit();
						}
					} else {
						playHistorFragment = new PlayHistoryFragment();
						transaction.add(R.id.fragment_layout, playHistorFragment)
								.commit();
					}
					// Unlike the other tabs, this highlight runs after the commit; the visual
					// result is the same.
					articleImage.setBackgroundResource(R.drawable.record_press);
					articleText.setTextColor(getResources().getColor(R.color.white));
				break;
			case R.id.me_Layout:
				//下载
					changeTitleLayout(true);
					transaction = fragmentManager.beginTransaction();
					hideFragments(transaction);
					setResources();
					// Setting isVoucher true and isCoupon false makes setCouponOrVoucher highlight
					// the voucher side. title_coupon_layout is still hidden a few lines below.
					isVoucher = true;
					isCoupon = false;
					setCouponOrVoucher();
					goto_sns.setVisibility(View.VISIBLE);
					gallery.setVisibility(View.VISIBLE);
					title_coupon_layout.setVisibility(View.GONE);
					if (downloads268Fragment == null) {
						downloads268Fragment = Downloads268Fragment.getInstance();
						transaction.add(R.id.fragment_layout,downloads268Fragment);
					} else {
						transaction.show(downloads268Fragment);
					}
					meImage.setBackgroundResource(R.drawable.download_press);
					meText.setTextColor(getResources().getColor(R.color.white));
					transaction.commit();
					// The "show_dialog" broadcast goes out after the commit. None of the receivers
					// registered in this class listens for it.
					Intent intent2 = new Intent();
					intent2.setAction("show_dialog");
					sendBroadcast(intent2);
				break;
			case R.id.gallery: //练习和考试
				// Uses the shared intent field; setClass replaces the target component each time,
				// so one Intent object serves both branches.
				if (userId == 0) {
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(this, ExamActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.main_recordPlay: //播放历史跳转
				if (userId != 0) {
					// Cleared so that the new request's results do not follow stale ones, which
					// keeps index 0 the first course of the new page.
					if (historyList != null) {
						historyList.clear();
					}
					//获得他最近播放的第一个课程
					getPlayHistoryByUserId(1, userId);
				} else {
					// A local intent is used here, so the shared intent field is left untouched.
					Intent intent = new Intent();
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				}
				break;

		}
	}


	/***
	 * 
	 * 获取播放记录，并打开最近播放的课程
	 */
	private void getPlayHistoryByUserId(int currentPage,int userId) {
		RequestParams params = new RequestParams();
		params.put("page.currentPage", currentPage); // 当前页page.currentPage
		params.put("userId", userId); // 用户id
		Log.i("lala", Address.PLAY_HISTORY + "?" + params.toString()+"---获取播放记录的方法--");
		httpClient.get(Address.PLAY_HISTORY, params, new TextHttpResponseHandler() {
			@Override
			public void onStart()
			{
				super.onStart();
				// The progress dialog shown at start is dismissed in both onSuccess and onFailure.
				HttpUtils.showProgressDialog(MainActivity.this);
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, String data) {
				
				HttpUtils.exitProgressDialog();
				// An empty body ends the handling after the dialog is dismissed; nothing is shown.
				if (TextUtils.isEmpty(data)) {
					return;
				}
				
				try {
					// Any parse or null error inside this try is caught and dropped silently.
					PublicEntity publicEntity = JSON.parseObject(data, PublicEntity.class);
					if (publicEntity.isSuccess()) {
						publicEntity.getEntity().getPage();
						List<EntityCourse> studyList = publicEntity.getEntity()
							.getStudyList();
						// If page 1 returns, for example, three courses, all three are appended
						// and MediaPlayActivity opens with the first one's courseId.
						if (studyList != null && studyList.size() > 0) {
							for (int i = 0; i < studyList.size(); i++) {
								historyList.add(studyList.get(i));
							}
							Intent intent = new Intent(MainActivity.this,
									MediaPlayActivity.class);
							intent.putExtra("courseId", historyList.get(0).getCourseId());
							startActivity(intent);
						} else { // 没有播放历史
							// Shown only when the server reports success with an empty list; a
							// reply with isSuccess false shows nothing.
							Toast.makeText(MainActivity.this, "还没有播放记录",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				
				HttpUtils.exitProgressDialog();

			}
		});
	}
	/**
	 * isVoucher is checked first, so it wins when both flags are true. When both are false, the
	 * backgrounds and colors stay as they were.
	 */
	private void setCouponOrVoucher() {
		if (isVoucher) {
			voucher_layout.setBackgroundResource(R.drawable.left_yes);
			coupon_layout.setBackgroundResource(R.drawable.right_no);
			voucher_text.setTextColor(getResources().getColor(R.color.Blue));
			coupon_text.setTextColor(getResources().getColor(R.color.White));
		} else if (isCoupon) {
			coupon_layout.setBackgroundResource(R.drawable.right_yes);
			voucher_layout.setBackgroundResource(R.drawable.left_no);
			coupon_text.setTextColor(getResources().getColor(R.color.Blue));
			voucher_text.setTextColor(getResources().getColor(R.color.White));
		}
	}
	public void onPageScrollStateChanged(int position) {
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * Positions 0 to 2 show the main title and 3 hides it; any other position leaves it unchanged.
	 */
	public void onPageSelected(int position) {
		switch (position) {
			case 0:
				title_layout.setVisibility(View.VISIBLE);
			break;
			case 1:
				title_layout.setVisibility(View.VISIBLE);
			break;
			case 2:
				title_layout.setVisibility(View.VISIBLE);
			break;
			case 3:
				title_layout.setVisibility(View.GONE);
			break;
		}
	}

	// 将所有的图标和文字设置为默认颜色
	private void setResources() {
		homeImage.setBackgroundResource(R.drawable.video_normal);
		courseImage.setBackgroundResource(R.drawable.meadia_normal);
		articleImage.setBackgroundResource(R.drawable.record_normal);
		meImage.setBackgroundResource(R.drawable.download_normal);
		live_image.setBackgroundResource(R.drawable.live_image);
		homeText.setTextColor(getResources().getColor(R.color.color_7f));
		courseText.setTextColor(getResources().getColor(R.color.color_7f));
		articleText.setTextColor(getResources().getColor(R.color.color_7f));
		meText.setTextColor(getResources().getColor(R.color.color_7f));
		live_text.setTextColor(getResources().getColor(R.color.color_7f));
	}

	/**
	 * 隐藏fragment
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (courseFragment != null) {
			transaction.hide(courseFragment);
		}
		if (playHistorFragment != null) {
			transaction.hide(playHistorFragment);
		}
		if (downloads268Fragment != null) {
			transaction.hide(downloads268Fragment);
		}

	}

	/**
	 * 通过接口将HomeFragment中的event通知到MainActivity端
	 */
	@Override
	public void onSelectPage(int page) {
		// Does the same work as a course tab tap, except for the title bar mode and the coupon and
		// voucher settings.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		title_layout.setVisibility(View.VISIBLE);
		if (courseFragment == null) {
			courseFragment = AudioListFragment.getInstance();
			transaction.add(R.id.fragment_layout, courseFragment);
		} else {
			transaction.show(courseFragment);
		}
		transaction.commit();
		// 修改颜色已经图像
		courseImage.setBackgroundResource(R.drawable.btn_home_find_s);
		courseText.setTextColor(getResources().getColor(R.color.color_83E6));
		homeImage.setBackgroundResource(R.drawable.btn_home_home_n);
		homeText.setTextColor(getResources().getColor(R.color.color_7f));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// 如果菜单展开，这点击返回键则优先关闭菜单
				if (slidingMenu.isMenuShowing()) {
					slidingMenu.toggle();
					return true;
				} else {
					// 实现双击返回键退出程序
					long secondTime = System.currentTimeMillis();
					// Example: a first press at t=10000 with firstTime 0 gives a gap over 2000, so
					// the toast shows and firstTime becomes 10000. A second press at t=11500 gives
					// a gap of 1500, so the exit branch runs.
					if (secondTime - firstTime > 2000) {
						Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
						firstTime = secondTime;
						return true;
					} else {
						if (userId != 0) {
							addApplyRecord(userId, 2);
						}
						// Before leaving, pauses all downloads, sends a notification broadcast
						// with ButtonId 5, and clears both preference stores.
						DownloadManager.pauseAll();
						Intent intent=new Intent();
						intent.setAction("com.notifications.intent.action.ButtonClick");
						intent.putExtra("ButtonId", 5);
						sendBroadcast(intent);
						SpUtils.clear(MainActivity.this);
						LocalSpUtils.clear(MainActivity.this);
					}
				}
				break;
		}
		// The exit branch does not return true, so the key falls through here to the platform's
		// default back handling.
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * 获取用户信息
	 */
	private void getMy_Message(int userId){
		RequestParams params=new RequestParams();
		params.put("userId", userId);
		Log.i("lala",Address.MY_MESSAGE+"?"+params.toString());
		httpClient.post(Address.MY_MESSAGE,params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				HttpUtils.showProgressDialog(MainActivity.this);
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, String data) {
				// Dismissed before parsing, so the dialog also closes when the body is empty.
				HttpUtils.exitProgressDialog();
				if(TextUtils.isEmpty(data)){
					return;
				}
				try {
					PublicEntity publicEntity=JSON.parseObject(data,PublicEntity.class);
					if(publicEntity.isSuccess()){
						userExpandDto = publicEntity.getEntity().getUserExpandDto();
						// A non-null avatar path is appended to IMAGE_NET and loaded with a
						// fade-in, showing sprite while loading and if loading fails. A null path
						// shows the default head image.
						if(userExpandDto.getAvatar()!=null){
								Glide.with(MainActivity.this)
								.load(Address.IMAGE_NET+userExpandDto.getAvatar())
								.transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.item_alpha_in))
								.placeholder(R.drawable.sprite)
								.error(R.drawable.sprite)
								.into(img);
						}else{
							img.setImageResource(R.drawable.head_bg);
						}
					}
					
				} catch (Exception e) {
					// Any parsing or loading error only dismisses the dialog again; the avatar
					// view is left as it was.
					HttpUtils.exitProgressDialog();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
				HttpUtils.exitProgressDialog();
			}
		});
	}
	


	/**
	 * Registered in onResume for "close_sliding" only.
	 */
	class BroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("close_sliding".equals(action)) {
				// toggle flips the menu state without animation, so it closes the menu only when
				// the menu is open.
				slidingMenu.toggle(false);// 关闭SlidingMenu
			}



		}

	};

	// 显示或隐藏mRelativeLayout
	// status true 显示 false 隐藏
	public void changeTitleLayout(boolean status) {
		if (status) {
			mRelativeLayout.setVisibility(View.VISIBLE);
			title_layout.setVisibility(View.GONE);
			TextView title_text = (TextView) findViewById(R.id.title_text);
		} else {
			mRelativeLayout.setVisibility(View.GONE);
			title_layout.setVisibility(View.VISIBLE);
			title_text.setText("");
		}
	}

	/**
	 * Its filter in onResume holds only "exitApp", which restores the default head image after
	 * logout.
	 */
	class InformExit extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("exitApp")) {
				img.setImageResource(R.drawable.head_bg);
			}
			if (action.equals("show")) {
				slidingMenu.toggle(true);
			}
		}

	}

	/**
	 * Toggles the menu with animation whenever the "show" broadcast arrives, so it opens the menu
	 * only if it is closed.
	 */
	class Show extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("show")){
				slidingMenu.toggle(true);
			}

		}

	}
	/**
	 * After a successful avatar change, the profile is requested again with the current userId so
	 * the new image replaces the old one.
	 */
	class Icon_main extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			if(action.equals("modifyIcon_succes")){
				//修改头像成功的接收广播，更新页面的用户头像地址
				getMy_Message(userId);
			}
		}

	}


	/**
	 * Network changes reported by the base class cause no change on this screen.
	 */
	@Override
	public void onNetChange(String ConectionNetType, String message) {
		// 提示显示的类型，网络连接类型，提示信息
	}
}
