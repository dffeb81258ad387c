/*
 * Runs the app's tabbed home screen and several app-wide duties around it. initViews ties a fixed
 * indicator to a pager that cannot be swiped, so the tab changes only on a tap or on the
 * jump_e_study_fragment event. The lifecycle hooks come in pairs: EventBus registers in initData,
 * and the kick broadcast receiver and Aria downloads register in onCreate; onDestroy undoes all
 * three. A study request either opens a web page or downloads a package through Aria. The listener
 * proxy then calls onDownloadComplete or onDownloadFail, and a completion opens the course only
 * when its key matches downloadKey.
 */
package com.obdera.talvivel.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.classroom.cwarepackage.download.DownloadService;
import com.obdera.framework.util.CacheUtils;
import com.obdera.framework.util.ClickUtil;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StringUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.app.adapter.MainTabPagerAdapter;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.app.activity.SplashActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.helper.PermissionCallback;
import com.obdera.talvivel.app.helper.PermissionHelper;
import com.obdera.talvivel.estudy.activity.LoadCourseDataActivity;
import com.obdera.talvivel.estudy.activity.StudyCommonJsWebViewActivity;
import com.obdera.talvivel.estudy.view.ActionPopupWindow;
import com.obdera.talvivel.login.recevier.KickReceiver;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.obdera.framework.log.Logger;
import com.obdera.talvivel.user.util.ResourcePathUtil;
import com.obdera.startup.service.UpLoadLogService;
import com.talrivel.talvivel.R;

import app.common.util.AppUtils;
import app.common.ui.ScreenUtils;
import app.login.ui.LoginUtils;
import app.update.UpdateChecker;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseModelFragmentActivity implements PermissionCallback {

    public FixedIndicatorView indicator;
    private IndicatorViewPager tabIndicatorHelper;
    private MainTabPagerAdapter tabAdapter;
    /**
     * Handed to MainTabPagerAdapter in initViews; the third title sits at pager index 2, which is
     * the page jumpEStudyFragment selects.
     */
    String[] tabTitles = {"首页", "课堂", "e学", "习题", "我的"};
    private UpdateChecker updateChecker;
    private LoadingDialog loadingDialog;
    /**
     * Read from the intent extra login in initData; handleKickedOffline shows the offline dialog
     * only while this equals KICKING_OFFLINE.
     */
    private String loginFlag;
    private KickReceiver kickReceiver;
    /**
     * Text from the intent extra WatchDog_message, passed to the offline dialog.
     */
    private String watchDogMessage;
    /**
     * URL of the most recent study download request; onDownloadComplete compares each finished
     * task's key with it, so completions of other tasks open nothing.
     */
    private String downloadKey;
    private RelativeLayout rootView;


    /**
     * Receives the what = 1 messages that startMusicPlayer posts with its Bundle, one second after
     * the loading dialog appears.
     */
    private Handler handler = new MainActivityMessageHandler(this);


    // ----------------------- helper methods ----------------------------
    private void checkUpdate() {
        Logger.log(">>>>>>>>checkUpdate");
        // A new UpdateChecker is created on every call, but the check itself runs only when a
        // non-empty device id is available.
        updateChecker = new UpdateChecker(context, "SPLASH");
        if (StringUtils.isNotEmpty(DeviceUtils.getDeviceId(this)))
            updateChecker.checkUpdate();
    }

    private void handleKickedOffline() {
        if ("KICKING_OFFLINE".equals(loginFlag)) {     // 本地处理被踢下线情形
            LoginUtils.showOfflineDialog(this, watchDogMessage);
            // Clearing the flag makes later onResume calls skip the dialog, so it appears once per
            // intent that carried the flag.
            loginFlag = "";
        }
    }

    private void exitApp() {
        // Branches on ClickUtil's 3000 ms interval check; when the check passes the app shuts
        // down, and otherwise only the press-again prompt is shown.
        if (ClickUtil.isIntervalElapsed(3000)) {
            // Services are stopped, the cache cleared and killDog called before killProcess,
            // because nothing in this method runs once the process is killed.
            stopService(new Intent(this, DownloadService.class));
            stopService(new Intent(this, UpLoadLogService.class));
            CacheUtils.clearCache();
            ((ModelApplication) getApplication()).killDog();
            PackageUtils.killProcess(this);
        } else {
            ToastUtils.show(this, "请再按一次退出程序");
        }
    }

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP, any activities above an existing MainActivity in the task are finished,
        // so it comes to the front rather than being stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    // ----------------------- override methods ----------------------------
    @Override
    protected void initData() {
        // Must be registered before a start_music or jump_e_study_fragment event can reach the
        // @Subscriber methods; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        loginFlag = getIntent().getStringExtra("login");
        watchDogMessage = getIntent().getStringExtra("WatchDog_message");
        // Any exception from the update check is printed and swallowed, so a failed check never
        // stops initData.
        try {
            checkUpdate(); //检测更新
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void stopDownloadService() {
        stopService(new Intent(this, DownloadService.class));
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
        ScreenUtils.init(this); // 初始化屏幕参数
    }

    /**
     * 获取应用权限（提示用户授予读取手机状态的权限）
     */
    public void gainAppPermissions() {
        // The two string resources describe the request, and this activity is the
        // PermissionCallback that gets onGranted or onNotAllow for READ_PHONE_STATE.
        PermissionHelper.getInstance().bindActivity(this)
                .configure(getString(R.string.talvivel_edu_want_get_the_phone_state),
                        getString(R.string.talvivel_edu_want_get_the_phone_state_is_use)
                        , this, Manifest.permission.READ_PHONE_STATE);
        // The rationale dialog, anchored on rootView, appears only when READ_PHONE_STATE is not
        // yet held; otherwise nothing more happens.
        if (!PermissionHelper.getInstance().hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            PermissionHelper.getInstance().showRationaleDialog(rootView);
        }
    }

    @Override
    public void onSystemVersionBelowM() {
    }

    @Override
    protected void postStartupTask() {
        // Defers the permission request by 1000 ms through rootView, which initViews assigns, so
        // this relies on initViews having run first.
        rootView.postDelayed(new MainPermissionRunnable(this), 1000);
    }


    /**
     * 隐藏进度框,如果进度框不存在则不操作
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropping the reference makes the next showLoadingDialog build a fresh dialog instead
            // of reusing the dismissed one.
            loadingDialog = null;
        }
    }

    @Subscriber(tag = "jump_e_study_fragment")
    public void jumpEStudyFragment(int type) {
        // The null check covers an event that arrives before initViews has built the pager helper.
        if (tabIndicatorHelper != null) {
            tabIndicatorHelper.setCurrentItem(2, false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面被系统回收后重建时，重新从启动页进入
        if (savedInstanceState != null) {
            // No return follows, so the receiver and Aria registration below still run for this
            // recreated instance while the splash screen restarts the task.
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        //注册广播
        kickReceiver = new KickReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver only gets broadcasts whose action is exactly this string, spelled as
        // written.
        intentFilter.addAction("android.intent.action.BRAOADCAST_ACTION_KICK");
        registerReceiver(kickReceiver, intentFilter);

        //注册断点下载
        Aria.download(this).register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregister matches a registration made in initData or onCreate.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(kickReceiver);
        //注销断点下载
        Aria.download(this).unRegister();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so default back handling never finishes the activity;
        // exitApp decides between prompting and shutting down.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onNotAllow() {
        ToastUtils.show(this, getString(R.string.talvivel_edu_want_get_the_phone_state_tips));
    }

    @Override
    public void onGranted() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the flag is cleared after the first dialog.
        handleKickedOffline();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 实例化对象并显示进度框
     */
    public void showLoadingDialog(String message) {
        // Null or empty text falls back to the audio preparation message.
        if (message == null || message.length() == 0) {
            message = "正在准备音频播放...";
        }
        // Nothing is shown once the activity is finishing; otherwise an existing dialog is reused
        // with the new text, and a new one is created only when none exists.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.setMessage(message);
                loadingDialog.setHorizontal(false);
                loadingDialog.show();
            } else {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.setMessage(message);
                loadingDialog.setHorizontal(false);
                loadingDialog.show();
            }
        }
    }

    @Subscriber(tag = "start_music")
    public void startMusicPlayer(Bundle bundle) {
        String message;
        // A missing isvideo key counts as false and gives the audio message.
        if (bundle.getBoolean("isvideo", false)) {
            message = "正在准备视频播放...";
        } else {
            message = "正在准备音频播放...";
        }
        Message msg = new Message();
        showLoadingDialog(message);
        msg.obj = bundle;
        msg.what = 1;
        // The dialog shows at once, and the handler gets the bundle as message 1 after 1000 ms.
        handler.sendMessageDelayed(msg, 1000);
    }

    @Override
    protected void initViews() {

        rootView = (RelativeLayout) findViewById(R.id.main_rootView);
        indicator = (FixedIndicatorView) findViewById(R.id.tabmain_indicator);
        int selectTabTextColor = ContextCompat.getColor(this, R.color.main_color);
        int normalTabTextColor = ContextCompat.getColor(this, R.color.text_color_999999);

        MainTabTextProvider textProvider = new MainTabTextProvider(this);
        textProvider.setColor(selectTabTextColor, normalTabTextColor);
        indicator.setOnTransitionListener(textProvider);

        SViewPager viewPager = (SViewPager) findViewById(R.id.tabmain_viewPager);
        viewPager.setCanScroll(false);    //主页tab，禁止viewPager滑动，完全通过点击tab

        // With five tabs, a limit of 4 keeps all four other pages alive beside the current one, so
        // no page is destroyed on switching.
        viewPager.setOffscreenPageLimit(4);
        tabIndicatorHelper = new IndicatorViewPager(indicator, viewPager);
        tabAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), tabTitles, this);

        tabIndicatorHelper.setAdapter(tabAdapter);
        // Item refresh events from the indicator go to MainTabSelectListener.
        indicator.setOnItemRefreshLisenter(new MainTabSelectListener(this));
    }


    void onDownloadComplete(DownloadTask task) {
        // The loading dialog shown in startStudyAuthJurisdiction is dismissed for every completed
        // task, whether or not the key matches.
        AppUtils.dismissLoadingDialog();
        DownloadEntity entity = task.getDownloadEntity();
        // TextUtils.equals is null-safe, so a missing entity key compares without throwing.
        if (TextUtils.equals(entity.getKey(), downloadKey)) {
            LoadCourseDataActivity.start(context,
                    task.getDownloadPath(), task.getTaskName());
        }
    }

    /**
     * Called by the proxy for a failed or cancelled task; the loading dialog goes as on completion.
     */
    void onDownloadFail(DownloadTask task) {
        AppUtils.dismissLoadingDialog();
    }

    public void startStudyAuthJurisdiction(String downloadUrl, String path, int which, String fileName, ActionPopupWindow leftDrawerDialog) {
        // The key is stored before the empty check, so a web-page request also resets it, and a
        // later completion of an older download opens nothing.
        downloadKey = downloadUrl;
        if (TextUtils.isEmpty(downloadKey)) {
            // Example: path /plan, uid 42 and which 3 give /plan?userID=42&typeId=3.
            String url = path + "?userID=" + PageExtra.getUid() + "&typeId=" + which;

            StudyCommonJsWebViewActivity.start(context, url, true);
            // The drawer, if one was passed, closes after the web page starts.
            if (leftDrawerDialog != null) {
                leftDrawerDialog.dismiss();
            }
            return;
        }

        DownloadEntity entity = Aria.download(this).getDownloadEntity(downloadUrl);
        // An entity in state 1 opens straight from its saved path and file name; no entity, or any
        // other state, starts a new download.
        if (entity != null && entity.getState() == 1) { // 已下载完成
            LoadCourseDataActivity.start(context, entity.getDownloadPath(), entity.getFileName());
        } else {

            // This dialog stays until onDownloadComplete or onDownloadFail dismisses it.
            AppUtils.showLoadingDialog(context,"加载中...");
            // The file goes under the resource path for 学习计划/ plus fileName, and the result
            // arrives later through the listener proxy.
            Aria.download(this)
                    .load(downloadUrl)
                    .setFilePath(ResourcePathUtil.getResourcePath("学习计划/") + fileName)
                    .start();
        }
    }

    @Override
    public ErrorView createErrorView() {
        return null;
    }

    @Override
    public LoadingView createLoadingView() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initEvents() {

    }
}
