/*
 * Personal-center fragment that shows the user's profile header, sign-in state, study plan entry
 * and VIP entry, and routes each menu row to its screen. initData inflates the layout, registers
 * with EventBus and the Aria downloader, and binds views in initViews. initUserData then starts
 * the sign-in check and the user-info request and builds the learning-records URL, before
 * updateLoginState sets the logged-in or logged-out layout. Requests report back through callback
 * objects built with this fragment, and SignInHandler writes sign-in state straight into its
 * package-private fields. Login and logout events and the click_main event re-run the loads, and
 * onActivityResult refreshes the avatar after profile editing.
 */
package com.obdera.talvivel.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.obdera.framework.util.ClickUtil;
import com.obdera.framework.util.NetworkUtils2;
import com.obdera.talvivel.app.activity.BaseModelFragment;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.course.activity.CourseVipListActivity;
import com.obdera.talvivel.course.activity.UserDownLoadActivity;
import com.obdera.talvivel.estudy.activity.MyReceiverAddressActivity;
import com.obdera.talvivel.estudy.activity.MyReceiverInfoListActivity;
import com.obdera.talvivel.estudy.activity.StudyBookModificationAddressActivity;
import com.obdera.talvivel.estudy.view.ActionPopupWindow;
import com.obdera.talvivel.home.activity.MainActivity;
import com.obdera.talvivel.jpush.activity.JMessageListActivity;
import com.obdera.talvivel.login.ui.LoginAccountActivity;
import com.obdera.talvivel.user.activity.FeedBackActivity;
import com.obdera.talvivel.user.activity.IntroductionActivity;
import com.obdera.talvivel.user.activity.PersonalSetActivity;
import com.obdera.talvivel.user.activity.SettingsActivity;
import com.obdera.talvivel.user.activity.UserStudyRecordActivity;
import com.obdera.talvivel.user.response.StudyPackgeAuthData;
import com.obdera.talvivel.user.response.UserDataResponse;
import com.obdera.talvivel.user.util.ResourcePathUtil;
import com.talrivel.view.CircleImageView;
import com.talrivel.talvivel.R;

import com.bumptech.glide.RequestBuilder;
import app.common.ui.ToastUtils;
import login.event.LoginEvent;
import lib.core.module.login.util.LoginHelper;
import lib.core.module.user.constant.UserUrlConstants;
import lib.core.module.user.data.manager.UserDataManager;
import lib.core.module.user.request.UrlManager;
import lib.core.module.user.request.UserRequestManager;
import common.ui.status.util.StatusBarUtil;
import user.api.request.StudyRecordApi;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 个人中心
 */
public class UserFragment extends BaseModelFragment implements View.OnClickListener {

    /**
     * Fields without the private modifier are visible to the package, so helper classes here, such
     * as SignInHandler, can reach them.
     */
    RelativeLayout bookAddressLayout;
    RelativeLayout notificationLayout;
    RelativeLayout vipCourseLayout;
    View myLineView;
    RelativeLayout introductionLayout;
    RelativeLayout feedbackLayout;
    RelativeLayout setLayout;
    TextView movieCacheView;
    TextView voiceCacheView;
    TextView studyRecordView;
    private TextView loginText;
    private String uid;
    UserDataResponse.DataBean userData;
    /**
     * Cached login flag, set from PageExtra in initUserData and on each login event, and checked
     * by the click cases that need an account.
     */
    boolean isLoggedIn;
    String mobilePhone;
    private TextView welcomeText;
    RelativeLayout studyPlanLayout;
    String nickName;
    /**
     * Score passed to PersonalSetActivity with the other profile extras when the head shot is
     * clicked.
     */
    int currentScore;
    String gradeLevel;
    private TextView levelLeftView;
    private TextView integralLeftView;
    String personSign;
    String iconUrl;
    TextView levelView;
    TextView integralView;
    CircleImageView headShotView;
    private CircleImageView headShotNullView;
    TextView signInView;
    TextView signInNumView;
    LinearLayout signInLayout;
    /**
     * Set in onAttach only when the host is a MainActivity; otherwise it stays null, and the study
     * plan click then does nothing for jurisdictions 1 and 2.
     */
    MainActivity mainActivity;
    String learningRecordsUrl;
    /**
     * True once SignInHandler receives flag 1; read by the sign-in click and returned by
     * checkSignIn.
     */
    boolean isSignedIn = false;
    /**
     * Study package permission data; the study plan click does nothing while this is null.
     */
    StudyPackgeAuthData.DataBean.ResultBean studyPackageAuth;
    private RelativeLayout orderFormLayout;
    private RelativeLayout receiverAddressLayout;
    private RelativeLayout rootLayout;
    int signInDays;


    /**
     * SignInHandler bound to this fragment; it acts only on what 300 messages carrying sign-in
     * data.
     */
    private Handler handler = new SignInHandler(this);

    /**
     * Asks UserDataManager for the cache sizes through a CacheSizeCallback bound to this fragment;
     * runs on every resume and after login or click_main refreshes.
     */
    private void loadCacheSize() {
        UserDataManager.getInstance().load
                (new CacheSizeCallback(this));
    }

    private void initUserData() {
        headerModule.getLeftView().setVisibility(View.GONE);
        headerModule.getTitleView().setText("");

        // The uid is read once from PageExtra and reused for the three loads below.
        uid = PageExtra.getUid();
        // 检查是否签到
        checkSignIn(uid);
        // 网络请求用户信息
        loadUserInfo(uid, false);
        // 获取学习记录地址
        loadLearningRecordsUrl(uid);

        // 验证是否登录
        isLoggedIn = PageExtra.isLogin();
        // Runs after the loads are issued and needs the views bound by initViews, which initData
        // calls first.
        updateLoginState(isLoggedIn);
    }

    /**
     * Binds every view this fragment uses and routes their clicks to onClick; it must run after
     * setContentView and before anything touches these fields.
     */
    private void initViews() {

        // 初始化控件
        rootLayout = (RelativeLayout) findViewById(R.id.user_fragment_rootView);
        notificationLayout = (RelativeLayout) findViewById(R.id.rl_my_notification);

        // 我的收件地址(账号服务)
        receiverAddressLayout = (RelativeLayout) findViewById(R.id.user_fragment_receiver_address_layout);

        // 订单表(账号服务)
        orderFormLayout = (RelativeLayout) findViewById(R.id.user_fragment_order_form_layout);

        // 图书邮寄地址
        bookAddressLayout = (RelativeLayout) findViewById(R.id.user_fragment_book_modification_address_layout);
        vipCourseLayout = (RelativeLayout) findViewById(R.id.rl_my_vip_course);
        myLineView = findViewById(R.id.view_my_line);

        introductionLayout = (RelativeLayout) findViewById(R.id.rl_my_introduction);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rl_my_feedback);
        setLayout = (RelativeLayout) findViewById(R.id.rl_my_set);
        headShotView = (CircleImageView) findViewById(R.id.civ_my_headshot);
        headShotNullView = (CircleImageView) findViewById(R.id.civ_my_headshot_null);
        integralView = (TextView) findViewById(R.id.tv_my_integral);
        levelView = (TextView) findViewById(R.id.tv_my_level);
        signInView = (TextView) findViewById(R.id.tv_my_signin);
        signInNumView = (TextView) findViewById(R.id.tv_my_signin_num);
        signInLayout = (LinearLayout) findViewById(R.id.ll_my_signin);
        movieCacheView = (TextView) findViewById(R.id.tv_movie_cache);
        voiceCacheView = (TextView) findViewById(R.id.tv_voice_cache);
        studyRecordView = (TextView) findViewById(R.id.tv_study_record);
        loginText = (TextView) findViewById(R.id.tv_my_login);
        welcomeText = (TextView) findViewById(R.id.tv_my_wel);
        levelLeftView = (TextView) findViewById(R.id.tv_my_level_left);
        integralLeftView = (TextView) findViewById(R.id.tv_my_integral_left);
        studyPlanLayout = (RelativeLayout) findViewById(R.id.rl_my_study_plan);

        // 设置监听
        notificationLayout.setOnClickListener(this);
        vipCourseLayout.setOnClickListener(this);
        introductionLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        setLayout.setOnClickListener(this);
        headShotView.setOnClickListener(this);
        studyPlanLayout.setOnClickListener(this);
        signInView.setOnClickListener(this);
        movieCacheView.setOnClickListener(this);
        voiceCacheView.setOnClickListener(this);
        studyRecordView.setOnClickListener(this);
        loginText.setOnClickListener(this);

        // 我的收件地址(账号服务)
        receiverAddressLayout.setOnClickListener(this);

        // 订单表(账号服务)
        orderFormLayout.setOnClickListener(this);

        // 图书邮寄地址
        bookAddressLayout.setOnClickListener(this);
    }

    /**
     * Opens the login screen, then records the login source through LoginHelper.
     */
    private void gotoLogin() {
        LoginAccountActivity.start(getActivity());
        LoginHelper.setLoginSource("");
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps login and click_main events from reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
        // Releases the Aria download registration made in initData.
        Aria.download(this).unRegister();
        // Pauses the Glide requests tied to the application context; onResume resumes them.
        com.bumptech.glide.Glide.with(getAppContext()).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the Glide requests paused in onDestroy, then refreshes the cache sizes each time
        // the fragment resumes.
        com.bumptech.glide.Glide.with(getAppContext()).resumeRequests();
        loadCacheSize();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.user_fragment);

        // Matches the unregister in onDestroy and lets the @Subscriber methods receive login and
        // click_main events.
        EventBus.getDefault().register(this);

        Aria.download(this).register();

        // 整个Layout设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the header's parent frame is painted main_color and padded by the
            // status bar height, so the header starts below the status bar.
            FrameLayout parent = (FrameLayout) headerModule.getRootView().getParent();
            parent.setBackgroundColor(getResources().getColor(R.color.main_color));
            parent.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        }

        // initViews must come before initUserData, which changes the visibility of the bound
        // views.
        initViews();

        initUserData();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // 点击头像
            case R.id.civ_my_headshot:
                // When logged in, opens PersonalSetActivity with the cached profile values;
                // request code 600 is what onActivityResult checks to refresh the avatar.
                if (isLoggedIn) {
                    intent = new Intent(activity, PersonalSetActivity.class);
                    intent.putExtra("user_nick_name", nickName);
                    intent.putExtra("user_current_sore", currentScore);
                    intent.putExtra("user_gradle_level", gradeLevel);
                    intent.putExtra("user_mobile_phone", mobilePhone);
                    intent.putExtra("user_person_sign", personSign);
                    intent.putExtra("user_icon_url", iconUrl);
                    startActivityForResult(intent, 600);
                } else {

                    gotoLogin();
                }

                break;
            // 点击签到
            case R.id.tv_my_signin:
                // Order matters: an already signed-in user gets no action, and a click that
                // ClickUtil.isFastClick(5000) reports as fast is dropped. After that, checkSignIn
                // starts a new status request and returns the current isSignedIn flag, which
                // chooses between a toast and a signIn request.
                if (isSignedIn) {

                } else if (ClickUtil.isFastClick(5000)) {
                    return;
                } else if (checkSignIn(PageExtra.getUid())) {
                    ToastUtils.showToast("");
                } else {
                    signIn(PageExtra.getUid());
                }
                break;
            // 学习计划
            case R.id.rl_my_study_plan:
                // Jurisdiction 1 launches with the Kg URLs and type id, 2 with the Zg ones, and
                // any other value shows the study package popup instead.
                if (studyPackageAuth != null) {
                    if (studyPackageAuth.getJurisdiction() == 1) {
                        if (mainActivity != null) {
                            mainActivity.startStudyAuthJurisdiction(studyPackageAuth.getKgPdfUrl(), studyPackageAuth.getKgTurnUrl(), studyPackageAuth.getKgTypeID(), "", null);
                        }
                    } else if (studyPackageAuth.getJurisdiction() == 2) {
                        if (mainActivity != null) {
                            mainActivity.startStudyAuthJurisdiction(studyPackageAuth.getZgPdfUrl(), studyPackageAuth.getZgTurnUrl(), studyPackageAuth.getZgTypeID(), "", null);
                        }
                        // 弹出学习包pop
                    } else {
                        showStudyPackagePop();
                    }
                }
                break;
            // 我的会员
            case R.id.rl_my_vip_course:
                // The VIP course list opens without a login check.
                intent = new Intent(activity, CourseVipListActivity.class);
                startActivity(intent);
                break;
            // 消息通知
            case R.id.rl_my_notification:
                if (isLoggedIn) {
                    intent = new Intent(activity, JMessageListActivity.class);
                    startActivity(intent);
                } else {
                    gotoLogin();
                }

                break;
            // 视频缓存
            case R.id.tv_movie_cache:
                AnalyticsTracker.trackEvent("点击我的-视频缓存");
                intent = new Intent(activity, UserDownLoadActivity.class);
                // mediaType 0 here and 1 in the audio case is the only difference between the two
                // UserDownLoadActivity launches.
                intent.putExtra("mediaType", 0);
                startActivity(intent);
                break;
            // 音频缓存
            case R.id.tv_voice_cache:
                AnalyticsTracker.trackEvent("点击我的-音频缓存");
                intent = new Intent(activity, UserDownLoadActivity.class);
                intent.putExtra("mediaType", 1);
                startActivity(intent);
                break;
            // 学习记录(账号服务)
            case R.id.tv_study_record:
                // 先判断是否已经登录
                if (isLoggedIn) {
                    // Study records need login; the analytics event is sent only when the screen
                    // is actually opened.
                    AnalyticsTracker.trackEvent("点击我的-学习记录");
                    intent = new Intent(activity, UserStudyRecordActivity.class);
                    startActivity(intent);
                } else {
                    gotoLogin();
                }
                break;
            // 设置
            case R.id.rl_my_set:
                intent = new Intent(activity, SettingsActivity.class);
                startActivity(intent);
                break;
            // 软件界面介绍
            case R.id.rl_my_introduction:
                startActivity(new Intent(activity, IntroductionActivity.class));
                break;
            // 反馈建议
            case R.id.rl_my_feedback:
                startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            // 登录
            case R.id.tv_my_login:
                gotoLogin();
                break;
            /* 我的收件地址(账号服务) */
            case R.id.user_fragment_receiver_address_layout:
                // These three rows read PageExtra.isLogin directly instead of the cached
                // isLoggedIn, and go straight to LoginAccountActivity without recording a login
                // source as gotoLogin does.
                if (PageExtra.isLogin()) {
                    MyReceiverAddressActivity.start(activity);
                } else {
                    LoginAccountActivity.start(activity);
                }
                break;
            /* 订单表(账号服务) */
            case R.id.user_fragment_order_form_layout:
                if (PageExtra.isLogin()) {
                    MyReceiverInfoListActivity.start(activity);
                } else {
                    LoginAccountActivity.start(activity);
                }
                break;
            /* 图书修改地址 */
            case R.id.user_fragment_book_modification_address_layout:
                if (PageExtra.isLogin()) {
                    StudyBookModificationAddressActivity.start(activity);

                } else {
                    LoginAccountActivity.start(activity);
                }
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginEvent event) {
        // On login, the cached flag and layout are refreshed, and user info, sign-in status,
        // learning-records URL, VIP permission and cache sizes are reloaded for the new uid.
        if (event.isLoggedIn()) {
            isLoggedIn = PageExtra.isLogin();
            updateLoginState(isLoggedIn);

            String uid = PageExtra.getUid();
            loadUserInfo(uid, false);
            // 检查是否签到
            checkSignIn(uid);
            // 获取学习记录地址
            loadLearningRecordsUrl(uid);
            // vip权限
            loadVipPermission(uid);
            loadCacheSize();
        } else {
            // On logout only the login flag and layout change; updateLoginState hides the profile,
            // study plan and VIP views.
            isLoggedIn = PageExtra.isLogin();
            updateLoginState(isLoggedIn);
        }
    }

    /**
     * Shows the study package chooser centered over rootLayout; its close, Kg and Zg buttons each
     * get a listener built with this fragment and the popup window.
     */
    public void showStudyPackagePop() {
        View module = View.inflate(activity,
                R.layout.study_packge_pop_view_layout, null);
        ActionPopupWindow popupWindow = new ActionPopupWindow(module);
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);

        ImageView cancelIv = (ImageView) module.findViewById(R.id.study_packge_pop_close_iv);
        TextView kgPlanTV = (TextView) module.findViewById(R.id.study_packge_pop_kg_tv);
        TextView jgPlanTV = (TextView) module.findViewById(R.id.study_packge_pop_zg_tv);

        cancelIv.setOnClickListener(new CancelClickListener(this,popupWindow));


        kgPlanTV.setOnClickListener(new ObjectiveAuthClickListener(this,popupWindow));


        jgPlanTV.setOnClickListener(new SubjectiveAuthClickListener(this, popupWindow));

    }

    /**
     * Refreshes user info, VIP permission and cache sizes when a click_main event arrives, but
     * only for a logged-in user; sign-in status is not rechecked here.
     */
    @Subscriber(tag = "click_main")
    public void updataUserData(int params) {
        if (PageExtra.isLogin()) {
            loadUserInfo(PageExtra.getUid(), false);
            loadVipPermission(PageExtra.getUid());
            loadCacheSize();
        }
    }

    /**
     * Hands a sign-in status request to UserRequestManager with an IsSignInCallback, and returns
     * the isSignedIn field as read after that call.
     */
    private Boolean checkSignIn(String uId) {
        UserRequestManager.getInstance().checkSignIn(uId, new IsSignInCallback(this));
        return isSignedIn;
    }

    /**
     * Stores the signed URL that UrlManager builds for GET_LEARNING_RECORDS_URL.
     */
    private void loadLearningRecordsUrl(String uId) {
        // 学习记录
        learningRecordsUrl = UrlManager.getInstance().getSignedUrl(UserUrlConstants.GET_LEARNING_RECORDS_URL);
    }

    private void loadVipPermission(String uId) {
        // An empty or null uid means no request and no change to the VIP views.
        if (TextUtils.isEmpty(uId)) {
            return;
        }
        // With a network the permission is requested through PermissionCallback; offline, the flag
        // saved in PageExtra decides visibility.
        if (NetworkUtils2.isNetworkAvailable(activity)) {
            UserRequestManager.getInstance().getVipPermission(uId, new PermissionCallback(this));
        } else {
            if (PageExtra.getIsHasPermission()) {
                setVipVisible(true);
            } else {
                setVipVisible(false);
            }
        }
    }

    private void signIn(String uId) {
        UserRequestManager.getInstance().signIn(uId, new SignInCallback(this));
    }

    /**
     * The VIP row and its divider line are always shown or hidden together.
     */
    void setVipVisible(boolean isHasPermission) {
        if (isHasPermission) {
            vipCourseLayout.setVisibility(View.VISIBLE);
            myLineView.setVisibility(View.VISIBLE);
        } else {
            vipCourseLayout.setVisibility(View.GONE);
            myLineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            this.mainActivity = (MainActivity) activity;
        }
    }

    /**
     * Switches the header between the logged-in profile and the logged-out welcome state; for a
     * logged-in user it also fetches the study package permission through
     * StudyPackageAuthObserver.
     */
    private void updateLoginState(Boolean isLoggedIn) {
        if (isLoggedIn) {
            headShotView.setVisibility(View.VISIBLE);
            // The sign-in count starts hidden here; SignInHandler shows it when flag 1 arrives.
            if (isSignedIn) {
                signInNumView.setVisibility(View.GONE);
            } else {
                signInNumView.setVisibility(View.GONE);
            }
            levelView.setVisibility(View.VISIBLE);
            integralView.setVisibility(View.VISIBLE);
            signInView.setVisibility(View.VISIBLE);
            levelLeftView.setVisibility(View.VISIBLE);
            integralLeftView.setVisibility(View.VISIBLE);
            headShotNullView.setVisibility(View.GONE);
            welcomeText.setVisibility(View.GONE);
            loginText.setVisibility(View.GONE);
            StudyRecordApi.getInstance().fetchStudyPackageAuth(new StudyPackageAuthObserver(this));
        } else {
            headShotView.setVisibility(View.INVISIBLE);
            signInNumView.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
            integralView.setVisibility(View.GONE);
            signInView.setVisibility(View.GONE);
            levelLeftView.setVisibility(View.GONE);
            integralLeftView.setVisibility(View.GONE);
            headShotNullView.setVisibility(View.VISIBLE);
            welcomeText.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.VISIBLE);
            // When logged out, the study plan and VIP entries are hidden as well.
            studyPlanLayout.setVisibility(View.GONE);
            setVipVisible(false);
        }
    }

    /**
     * isLoginScore is passed through to UserDataCallback; every call in this fragment passes
     * false.
     */
    void loadUserInfo(String uId, boolean isLoginScore) {

        UserRequestManager.getInstance().getUserData(uId, new com.obdera.talvivel.user.fragment.UserDataCallback(UserFragment.this, isLoginScore));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; any other result returns here, before the super call
        // at the end.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 600) {
            // Request 600 comes back from PersonalSetActivity; user info is reloaded and the
            // avatar redrawn from ResourcePathUtil's path.
            loadUserInfo(PageExtra.getUid(), false);

            String path = ResourcePathUtil.getPath();
            // A non-empty path is loaded with Glide, falling back to mrt_tx on error; an empty
            // path shows mrt_tx directly.
            if (!path.equals("")) {
                RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(getAppContext()).load(path);
                requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.mrt_tx));
                requestBuilder.into(headShotView);
            } else {
                headShotView.setImageDrawable(getAppContext().getResources().getDrawable(R.drawable.mrt_tx));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
