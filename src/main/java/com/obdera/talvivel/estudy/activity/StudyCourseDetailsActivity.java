/*
 * Shows a course's details: prices, a small-screen video player and two tabs, with buttons for
 * customer service, buying and adding to the cart. parseArguments sets the layout and reads the
 * launch ids, and initViews binds the views and asks the presenter to load the course with those
 * ids, so it relies on parseArguments having run. The success callback stores the result, fills in
 * the prices, builds the pager and attaches the player. The stored result gates the buy and cart
 * buttons. The shared VideoPlayerManager is consulted on back, suspended on pause and released on
 * destroy.
 */
package com.obdera.talvivel.estudy.activity;

import accmobile.cdel.com.smallscreenplayer.view.SmallScreenVideoPlayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.study.adapter.CoursePagerAdapter;
import study.contract.CourseDetailsView;
import app.ui.player.StudyPlayerController;
import app.course.presenter.CourseDetailPresenter;
import app.common.util.AppUtils;
import cache.CacheException;
import app.common.ui.ToastUtils;

import media.video.player.screen.manager.VideoPlayerManager;

import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.estudy.model.entity.CourseDetailsInfo;
import com.obdera.talvivel.estudy.model.entity.HlsBean;
import com.obdera.talvivel.login.ui.LoginAccountActivity;
import com.talrivel.talvivel.R;

import java.util.ArrayList;

public class StudyCourseDetailsActivity extends BasePresenterFragmentActivity<CourseDetailPresenter> implements CourseDetailsView, View.OnClickListener {

	private SmallScreenVideoPlayer smallScreenPlayer;
	private ImageView surfacePlotImageView;
	private TabLayout tabLayout;
	private SViewPager viewPager;
	private ImageView serviceImageView;
	private ImageView applyImageView;
	private ImageView joinShoppingCarImageView;
	private TextView priceTextView;
	private TextView initPriceTextView;
	private ArrayList<String> tabTitles = new ArrayList<>();
	private String courseStage;
	private String cwareId;
	private String courseId;
	private String courseTitle;
	private RelativeLayout rootView;
	private View popRootBackView;

	/**
	 * The extras are keyed "cwareID", "courseId", "courseTitle" and "courseStage"; parseArguments
	 * reads the same keys, so renaming one means changing both places.
	 */
	public static void start(Context context, String cwareId, String courseId, String courseTitle, String courseStage) {
		Intent intent = new Intent(context, StudyCourseDetailsActivity.class);
		intent.putExtra("cwareID", cwareId);
		intent.putExtra("courseId", courseId);
		intent.putExtra("courseTitle", courseTitle);
		intent.putExtra("courseStage", courseStage);
		context.startActivity(intent);
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleBar.hide();
		rootView = (RelativeLayout) findViewById(R.id.study_course_details_rootView);
		popRootBackView = findViewById(R.id.study_course_details_pop_root_back_view);
		smallScreenPlayer = (SmallScreenVideoPlayer) findViewById(R.id.study_course_details_smallScreenVideoPlayer);
		surfacePlotImageView = (ImageView) findViewById(R.id.study_course_details_surface_plot_iv);
		tabLayout = (TabLayout) findViewById(R.id.study_course_details_tabLayout);
		viewPager = (SViewPager) findViewById(R.id.study_course_details_viewPager);
		serviceImageView = (ImageView) findViewById(R.id.study_course_details_service_iv);
		applyImageView = (ImageView) findViewById(R.id.study_course_details_apply_iv);
		joinShoppingCarImageView = (ImageView) findViewById(R.id.study_course_details_join_shopping_car_iv);
		priceTextView = (TextView) findViewById(R.id.study_course_details_tv_price);
		initPriceTextView = (TextView) findViewById(R.id.study_course_details_tv_init_price);
		serviceImageView.setOnClickListener(this);
		applyImageView.setOnClickListener(this);
		joinShoppingCarImageView.setOnClickListener(this);
		// Sends the ids read from the intent; any of them is null if its extra was not supplied.
		presenter.loadCourseDetails(courseId, cwareId, courseStage);

	}

	/**
	 * Stays null until courseDetailsInfoSuccess runs, and onClick refuses buying and adding to the
	 * cart while it is null.
	 */
	private CourseDetailsInfo.ResultBean courseResultBean;

	@Override
	public void courseDetailsInfoSuccess(CourseDetailsInfo.ResultBean data) {
		courseResultBean = data;
		// The price is shown as "￥" followed by the raw price string from the result, with no
		// number formatting.
		priceTextView.setText("￥" + data.getPrice());
		initPriceTextView.setText("原价:" + data.getInitPrice());
		// setFlags replaces every paint flag with strike-through, which clears anti-aliasing, so
		// anti-aliasing has to be switched back on afterwards.
		initPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		//中划线 抗锯齿
		initPriceTextView.getPaint().setAntiAlias(true);
		// The pager is built before the player is attached, and both use the same result object.
		setupViewPager(data);
		loadVideoPlayer(data);
		// Hides any error screen left over from an earlier failed load.
		errorView.hide();
	}

	//加载视频播放器,设置视频封面,标题
	private void loadVideoPlayer(CourseDetailsInfo.ResultBean bean) {
		// The player receives only the video and courseware ids; the cover image and title are set
		// on the returned controller afterwards.
		HlsBean hlsBean = new HlsBean();
		hlsBean.setVideoID(bean.getVideoID());
		hlsBean.setCwareID(bean.getCwareID());
		StudyPlayerController controller = presenter.attachVideoController(smallScreenPlayer, hlsBean,this);
		controller.setNetImage(bean.getCourseImage());
		controller.setTitle(bean.getCourseName());
	}

	@Override
	protected void parseArguments() {
		// Sets the content view as well as reading the extras, so views can be looked up only
		// after this has run.
		setContentView(R.layout.activity_study_course_details_layout);
		if (getIntent() != null) {
			courseTitle = getIntent().getStringExtra("courseTitle");
			courseId = getIntent().getStringExtra("courseId");
			cwareId = getIntent().getStringExtra("cwareID");
			courseStage = getIntent().getStringExtra("courseStage");

		}
	}

	@Override
	public void showTips(String message) {
		ToastUtils.show(this, message);
	}

	@Override
	public void showLoading() {
		loadingView.show();
	}

	@Override
	public void hideLoading() {
		loadingView.hide();
	}

	/**
	 * 显示
	 */
	public void showApplyDialog() {
		// Showing the back view dims the screen behind a pop-up; hideApplyDialog uses GONE, so the
		// view also leaves the layout.
		popRootBackView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏
	 */
	public void hideApplyDialog() {
		popRootBackView.setVisibility(View.GONE);
	}

	@Override
	public void joinShoppingCarSuccess(String data) {
		ToastUtils.show(this, data);

	}

	@Override
	public void showError(CacheException exception) {
		// A null exception falls back to a fixed message. The retry button is hidden in either
		// case, so the error screen offers no action.
		String msg = exception == null ? "添加失败,请联系客服" : exception.getMessage();
		errorView.setErrorText(msg);
		errorView.setButtonVisible(false);
		errorView.show();
	}

	@Override
	public void showDialogLoading() {
		AppUtils.showLoadingDialog(this, "加载中...");
	}

	@Override
	public void hideDialogLoading() {
		AppUtils.dismissLoadingDialog();
	}

	@Override
	protected CourseDetailPresenter createPresenter() {
		return new CourseDetailPresenter();
	}

	private void setupViewPager(CourseDetailsInfo.ResultBean data) {
		ArrayList<Fragment> list = presenter.buildTabFragments(data);
		// tabTitles is a field and is not cleared here, so each call appends the two titles again.
		tabTitles.add("课程介绍");
		tabTitles.add("课程目录");
		CoursePagerAdapter pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), list, tabTitles);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	public void setStatusColor(int color) {
		// Ignores the requested color and always passes the fixed translucent color resource to
		// the superclass.
		super.setStatusColor(R.color.color_70000000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.study_course_details_service_iv:
				// Opens the service page with an empty url, which StudyServiceActivity replaces
				// with its default page, and with the close icon shown.
				StudyServiceActivity.start(this, "", true);
				break;
			case R.id.study_course_details_apply_iv:
				// Buying and adding to the cart both need a logged-in user and a loaded result;
				// otherwise the login screen opens or a toast appears, and nothing else happens.
				if (!PageExtra.isLogin()) {
					LoginAccountActivity.start(this);
					return;
				}
				if (courseResultBean == null) {
					ToastUtils.show(this, getResources().getString(R.string.e_study_data_is_null));
					return;
				}
				// Buying goes through the shopping-cart screen with this product id, and that
				// screen sends the id to its own presenter's addToCart as soon as it starts.
				StudyShoppingCarActivity.start(this, courseResultBean.getProductID());
				break;
			case R.id.study_course_details_join_shopping_car_iv:
				if (!PageExtra.isLogin()) {
					LoginAccountActivity.start(this);
					return;
				}
				if (courseResultBean == null) {
					ToastUtils.show(this, getResources().getString(R.string.e_study_data_is_null));
					return;
				}
				presenter.addToCart(courseResultBean.getProductID());

				break;
			default:
				break;
		}
	}


	@Override
	public void onBackPressed() {
		// The player manager gets the back press first; if it reports the press as consumed, the
		// activity stays open.
		if (VideoPlayerManager.getInstance().onBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Suspends the shared player whenever the activity leaves the foreground.
		VideoPlayerManager.getInstance().suspend();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the shared player after the base teardown.
		VideoPlayerManager.getInstance().release();
	}
}
