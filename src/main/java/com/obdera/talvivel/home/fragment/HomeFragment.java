/*
 * Home tab fragment. initData sets the layout, registers with EventBus, builds the views and
 * starts loading. The list is an LRecyclerView whose wrapper adapter surrounds a
 * CustomHomepageAdapter over customHomepages, with a header holding the banner, marquee and
 * shortcut entries and a footer holding the learning-package image. Loading fires the home page,
 * banner and exam-count requests and builds the face-teaching URL, and the replies go to small
 * callback classes that are handed this fragment. Clicks route through onClick, QR scanning goes
 * through PermissionHelper to a result in onActivityResult, and onDestroy unregisters from
 * EventBus and disposes subscriptions.
 */
package com.obdera.talvivel.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.app.activity.ScanQRCodeActivity;
import com.obdera.talvivel.app.activity.SystemWebViewActivity;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.app.helper.PermissionCallback;
import com.obdera.talvivel.app.helper.PermissionHelper;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.estudy.activity.StudyServiceActivity;
import com.obdera.talvivel.home.activity.MainBookActivity;
import com.obdera.talvivel.home.activity.MainScheduleActivity;
import com.obdera.talvivel.home.activity.MainTeacherActivity;
import com.obdera.talvivel.home.widget.MarqueeTextView;
import com.obdera.talvivel.home.widget.MyBanner;
import com.obdera.talvivel.login.ui.LoginAccountActivity;
import com.obdera.talvivel.user.activity.CommonWebActivity;
import com.obdera.talvivel.user.response.BannerDataResponse;
import com.obdera.talvivel.user.response.CustomHomepageResponse;
import com.obdera.talvivel.user.response.HomePageResponse;
import com.obdera.talvivel.user.util.ResourcePathUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talrivel.talvivel.R;

import app.animation.PlayerUtils;
import app.common.ui.BannerImageLoader;
import app.common.ui.ScreenUtils;
import app.common.util.AppUtils;
import app.home.api.HomeApi;
import app.home.ui.HomeViewHolderFactory;
import app.net.request2.ApiRepository;
import lib.core.app.net.request.RequestHelper;
import app.net.request2.RequestUrlBuilder;
import login.event.LoginEvent;
import talvivel.ui.adapter.CustomHomepageAdapter;
import user.api.action.ApiAction;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFragment extends BaseModelFragment implements View.OnClickListener, PermissionCallback {

    /**
     * Tags scanner launches so that onActivityResult can tell their results apart from other
     * requests.
     */
    private static final int REQUEST_SCAN_CODE = 1001;

    @Override
    public TitleBar createHeaderModule() {
        return null;
    }

    /**
     * Order matters here. The layout must be set before initViews calls findViewById, and
     * initViews fills the fields that loadData and the click handlers read. The EventBus
     * registration is undone in onDestroy.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.home_fragment);
        EventBus.getDefault().register(this);
        initViews();
        loadData();
    }


    CustomHomepageAdapter adapter;
    LRecyclerViewAdapter wrapperAdapter;
    /**
     * Handed to CustomHomepageAdapter in initViews as its data.
     */
    List<CustomHomepageResponse> customHomepages = new ArrayList<>();

    /**
     * Disposed in onDestroy, so subscriptions added to it do not outlive the fragment.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    boolean initialized;

    LRecyclerView recyclerView;

    MarqueeTextView messageView;

    ImageView topImage, learningPackageImage, defaultBannerImage;
    RelativeLayout latestCurriculumLayout;
    private RelativeLayout contentLayout;

    MyBanner banner;
    TextView titleView, notifyView, bookView, faceView, scheduleView, teacherView;
    private TextView jmfxView;
    RelativeLayout homeLayout;
    private ImageView qrScanImage;

    private void initViews() {
        loggedIn = PageExtra.isLogin();
        contentLayout = (RelativeLayout) findViewById(R.id.rl_home_content);

        titleView = (TextView) findViewById(R.id.tv_home_title);
        homeLayout = (RelativeLayout) findViewById(R.id.rl_home);

        qrScanImage = (ImageView) findViewById(R.id.home_qr_scan_code_iv);
        qrScanImage.setOnClickListener(this);//扫码点击事件

        // From KitKat on, homeLayout's top padding is set to the status bar height so the title
        // row starts below the status bar. Older versions keep the padding from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//修正状态栏
            int statusBarHeight = PlayerUtils.getStatusBarHeight(getContext());
            homeLayout.setPadding(0, statusBarHeight, 0, 0);
        }
        recyclerView = (LRecyclerView) findViewById(R.id.rv_home);
        adapter = new CustomHomepageAdapter(new HomeViewHolderFactory(), customHomepages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAppContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);

        //header
        View headerView = LayoutInflater.from(getAppContext()).inflate(R.layout.header_homepager_layout, recyclerView, false);
        topImage = (ImageView) headerView.findViewById(R.id.iv_home_top);
        messageView = (MarqueeTextView) headerView.findViewById(R.id.mqv_home_message);
        notifyView = (TextView) headerView.findViewById(R.id.tv_home_notify);
        bookView = (TextView) headerView.findViewById(R.id.tv_home_book);
        faceView = (TextView) headerView.findViewById(R.id.tv_home_face);
        jmfxView = (TextView) headerView.findViewById(R.id.tv_home_jmfx);
        scheduleView = (TextView) headerView.findViewById(R.id.tv_home_schedule);
        teacherView = (TextView) headerView.findViewById(R.id.tv_home_teacher);
        banner = (MyBanner) headerView.findViewById(R.id.bn_home_banner);
        defaultBannerImage = (ImageView) headerView.findViewById(R.id.iv_home_banner_default);
        // Needs banner and defaultBannerImage to be found first, and it also starts the banner
        // request.
        initBanner();
        //footer
        View footerView = LayoutInflater.from(getAppContext()).inflate(R.layout.footer_learning_package_layout, recyclerView, false);
        learningPackageImage = (ImageView) footerView.findViewById(R.id.iv_learning_package);
        latestCurriculumLayout = (RelativeLayout) footerView.findViewById(R.id.rl_latest_curriculum);
        // The cast requires rl_latest_curriculum to sit inside a LinearLayout, otherwise it throws
        // ClassCastException. Height is half the screen width, so a 1080 px wide screen gives a
        // 1080 x 540 area.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) latestCurriculumLayout.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenWidth() / 2;
        latestCurriculumLayout.setLayoutParams(params);

        //binding listeners
        bindListeners();
        wrapperAdapter.addHeaderView(headerView);
        wrapperAdapter.addFooterView(footerView);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.refresh();

        showList();
    }


    /**
     * Cached login state read by the learning-package click. It is refreshed from PageExtra in
     * initViews and on every login or logout event.
     */
    boolean loggedIn = false;
    /**
     * While this is null, tapping the learning-package image when logged in does nothing.
     */
    HomePageResponse.DataBean.BookInfoBean bookInfo = null;

    private void goLogin() {
        LoginAccountActivity.start(getContext());
    }

    private List<String> bannerUrls = new ArrayList<>();
    List<BannerDataResponse.PictureListBean> bannerPictures = new ArrayList<>();

    /**
     * Rebuilds bannerUrls from bannerPictures in the same order, one URL per picture, so three
     * pictures give the banner three URLs. Clearing first stops URLs from an earlier load from
     * piling up.
     */
    final void refreshBanner() {
        bannerUrls.clear();
        for (BannerDataResponse.PictureListBean picture : bannerPictures) {
            bannerUrls.add(picture.getImgurl());
        }
        banner.update(bannerUrls);
    }

    /**
     * Each listener is a separate class that holds this fragment, so the refresh, load-more,
     * retry, scroll and scroll-to-top behaviour lives in those classes.
     */
    private void bindListeners() {
        topModule.setRetryListener(new HomeRetryClickListener(this));
        bookView.setOnClickListener(this);
        faceView.setOnClickListener(this);
        scheduleView.setOnClickListener(this);
        teacherView.setOnClickListener(this);
        jmfxView.setOnClickListener(this);
        learningPackageImage.setOnClickListener(this);

        recyclerView.setOnRefreshListener(new HomeRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new HomeLoadMoreListener(this));

        homeLayout.setOnClickListener(new HomeScrollTopClickListener(this));
        recyclerView.setLScrollListener(new HomeScrollListener(this));

    }

    final void showList() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows cached banner data before any network reply. A non-empty cache with at least one
     * picture shows the banner with those pictures. An empty cache, or a cache whose picture list
     * is null or empty, shows the default image instead.
     */
    final void loadBannerFromCache() {
        //首先读取缓存中的数据
        String cache = ResourcePathUtil.getBannerData();
        if (!cache.equals("")) {
            ApiRepository<BannerDataResponse> apiRepository = new ApiRepository<>();
            BannerDataResponse response = apiRepository.parseBannerResponse(ResourcePathUtil.getBannerData());
            List<BannerDataResponse.PictureListBean> datas = response.getPictureList();
            if (datas != null && datas.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                defaultBannerImage.setVisibility(View.GONE);
                bannerPictures.clear();
                bannerPictures.addAll(datas);
                refreshBanner();
            } else {
                banner.setVisibility(View.GONE);
                defaultBannerImage.setVisibility(View.VISIBLE);
            }
        } else {
            banner.setVisibility(View.GONE);
            defaultBannerImage.setVisibility(View.VISIBLE);
        }
    }

    final void loadBannerData() {
        // Requests the banners for this fixed type id, and HomeBannerCallback receives the reply.
        String bannerId = "29";
        RequestHelper.getInstance().loadBannerByType(bannerId, new HomeBannerCallback(this));
    }


    /**
     * Runs the base class's onPauseModules before sending the request, and HomeLoadCallback
     * handles the reply.
     */
    private void loadHomePage() {
        onPauseModules();
        RequestHelper.getInstance().requestHomePage(new HomeLoadCallback(this));
    }

    private void initBanner() {
        // Banner height is three fifths of the screen width, multiplied before dividing so integer
        // division loses less: a 1080 px width gives 1080 * 3 / 5 = 648 px.
        int screenWidth = ScreenUtils.getScreenWidth();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, screenWidth * 3 / 5);
        banner.setLayoutParams(lp);
        //设置内置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());

        //设置轮播的动画效果,内含多种特效，可点入方法内查找后内逐一体验
        banner.setBannerAnimation(com.youth.banner.Transformer.DepthPage);
        //设置是否为自动轮播
        banner.isAutoPlay(true);
        //设置轮播间隔时间
        banner.setDelayTime(2000);
        //设置指示器的位置，小点点，左中右。
        banner.setIndicatorGravity(7);
        // The banner starts before it has any pictures; they arrive later through refreshBanner,
        // which calls update.
        banner.start();
        banner.setOnBannerListener(new HomeBannerListener(this));
        loadBannerData();
    }

    private String userId;

    /**
     * Reads the uid on each call and starts three independent loads. loadFaceUrl gets an empty
     * string because it ignores its argument.
     */
    final void loadData() {
        userId = PageExtra.getUid();
        loadHomePage();
        loadFaceUrl("");
        loadExamCount(userId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Both branches re-read PageExtra.isLogin, so loggedIn follows the stored login state rather
     * than the flag carried by the event.
     */
    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginEvent event) {
        if (event.isLoggedIn()) { //登录成功
            loggedIn = PageExtra.isLogin();
        } else {
            loggedIn = PageExtra.isLogin();
        }
    }


    /**
     * Only views given this listener in initViews and bindListeners reach here, and any other id
     * falls through to default and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_qr_scan_code_iv:
                scanQRCode();
                break;
            case R.id.tv_home_book: //教材订购
                Intent intentBook = new Intent(this.getContext(), MainBookActivity.class);
                this.startActivity(intentBook);
                break;
            case R.id.tv_home_face: //面授教学
                Intent intentFace = new Intent(this.getContext(), CommonWebActivity.class);
                intentFace.putExtra("commwebview_title", "面授");
                // faceUrl is set by loadData during initData, before any click can happen.
                intentFace.putExtra("commwebview_url", faceUrl);
                intentFace.putExtra("is_visible", true);
                this.startActivity(intentFace);
                break;
            case R.id.tv_home_jmfx:
                SystemWebViewActivity.start(activity, "http://m.school.example/front/jionInSchoo/", "", true);
                break;
            case R.id.tv_home_schedule: //课程表
                // 事件分析
                AnalyticsTracker.trackEventWithParam("点击首页-导航", "导航名称", "课表");
                Intent intentSchedule = new Intent(this.getContext(), MainScheduleActivity.class);
                this.startActivity(intentSchedule);
                break;
            case R.id.tv_home_teacher: //名师
                AnalyticsTracker.trackEventWithParam("点击首页-导航", "导航名称", "名师");
                Intent intentTeacher = new Intent(this.getContext(), MainTeacherActivity.class);
                this.startActivity(intentTeacher);
                break;

            case R.id.iv_learning_package:
                // Logged-out users are sent to login. Logged-in users open the book's pay URL only
                // when bookInfo is set, and any exception thrown while opening it is printed and
                // swallowed.
                if (loggedIn) {
                    //我的学习包
                    if (bookInfo != null) {
                        try {
                            String bookPayUrl = bookInfo.getBookPayUrl();
                            AppUtils.openUrl(activity, bookPayUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    //登录
                    goLogin();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Of the three PermissionCallback methods, granted and pre-Android-M both launch the scanner
     * with REQUEST_SCAN_CODE, while a refusal only shows a toast.
     */
    @Override
    public void onGranted() {
        startActivityForResult(new Intent(activity, ScanQRCodeActivity.class), REQUEST_SCAN_CODE);
    }

    @Override
    public void onNotAllow() {
        ToastUtils.showToast(activity, getString(R.string.talvivel_edu_want_get_the_camera_tips));
    }

    @Override
    public void onSystemVersionBelowM() {
        startActivityForResult(new Intent(activity, ScanQRCodeActivity.class), REQUEST_SCAN_CODE);
    }

    String faceUrl;

    /**
     * Configures PermissionHelper with this fragment as the callback and the CAMERA permission. If
     * the permission is already held it launches the scanner directly, otherwise it shows the
     * rationale dialog anchored on contentLayout.
     */
    public void scanQRCode() {
        PermissionHelper.getInstance()
                .bindFragment(this)
                .configure(
                        getString(R.string.talvivel_edu_want_get_the_camera),
                        getString(R.string.talvivel_edu_want_get_the_camera_is_use), HomeFragment.this, "android.permission.CAMERA");

        if (!PermissionHelper.getInstance().hasPermission("android.permission.CAMERA")) {
            PermissionHelper.getInstance().showRationaleDialog(contentLayout);
        } else {
            startActivityForResult(new Intent(activity, ScanQRCodeActivity.class), REQUEST_SCAN_CODE);
        }

    }

    /**
     * The uid is not used; the URL is built and signed by RequestUrlBuilder and stored in faceUrl.
     */
    private void loadFaceUrl(String uid) {
        faceUrl = RequestUrlBuilder.getInstance().getSignedUrl(ApiAction.GET_FACE_TEACHING_URL);
    }

    /**
     * The observer receives this fragment and the uid, and the count arrives through it.
     */
    private void loadExamCount(String uid) {
        HomeApi.getInstance().loadExamCount(new HomeExamCountObserver(this, uid));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here without reaching super.onActivityResult.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SCAN_CODE) {
            String url = data.getStringExtra("SCAN_RESULT");
            // An empty or null scan result also returns before super is called.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Every occurrence of turnPage is replaced with audioPage and the link opens in
            // StudyServiceActivity, e.g. ".../turnPage?id=5" becomes ".../audioPage?id=5". Any
            // other text goes to AppUtils.openUrl.
            if (url.contains("turnPage")) {
                url = url.replace("turnPage", "audioPage");
                StudyServiceActivity.start(activity, url, true);
            } else {
                AppUtils.openUrl(activity, url);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
