/*
 * Settings screen that keeps three switches (online playback, download check, message receipt) in
 * step with their stored settings. It also opens dialogs for choosing a download path, uploading
 * the log file and wiping all local data. Download paths come from StorageUtils.getSdCardPaths,
 * either directly on the click or from a DownloadPathLoader thread that reports through
 * loadHandler. Clearing data goes through ClearCacheListener, which deletes files, clears caches,
 * then posts restartRunnable on restartHandler one second later. Listeners such as
 * CancelDialogListener and SearchStorageListener are package-private classes that call back into
 * this activity's package-private fields and methods.
 */
package com.obdera.talvivel.user.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.CacheUtils;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.PackageUtils;
import com.obdera.framework.util.StorageUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.helper.PermissionHelper;
import com.obdera.talvivel.user.widget.UploadLogDialog;
import com.talrivel.talvivel.R;

import java.io.File;
import java.util.Properties;

import app.version.VersionCodeRecorder;
import app.media.DownloadSettings;
import base.module.media.download.storage.DownloadStorage;
import app.request.LogUploader;
import player.settings.PlayerSettings;

public class SettingsActivity extends BaseModelFragmentActivity implements View.OnClickListener {
    /**
     * Cached copy of the receive-message preference; onClick flips it and writes it back on each
     * toggle.
     */
    private boolean receiveMsgEnabled;
    /**
     * True when the online-play switch is on, which is the inverse of
     * PlayerSettings.isSpeedPlayer.
     */
    private boolean playerNetEnabled;

    private RelativeLayout rootView;
    private ToggleButton netPlayerToggle;  // 视频在线播放开关
    ToggleButton netToggle; // 视频离线下载开关
    RelativeLayout downPathLayout; // 下载路径
    RelativeLayout versionLayout; // 系统版本信息
    ToggleButton messageToggle; // 消息通知开关
    RelativeLayout sendMsgLayout; // [上传日志]
    RelativeLayout clearAllLayout; // 一键删除本地数据
    private RelativeLayout privacyLayout;
    private RelativeLayout pushSwitchLayout;


    private TextView totalSizeText;
    private TextView availableSizeText;
    private TextView downloadPathText;


    /**
     * Progress dialog for the background storage search; searchStorage creates a new one for each
     * search.
     */
    ProgressDialog searchDialog;
    /**
     * Posts restartRunnable after the clear-data confirmation and is also passed to LogUploader in
     * uploadLog.
     */
    Handler restartHandler = new LogUploadHandler(this);
    Runnable restartRunnable = new RestartAppRunnable(this);
    /**
     * Receives message 0 from DownloadPathLoader once a background storage scan has filled
     * downloadPaths.
     */
    Handler loadHandler = new StorageCheckHandler(this);
    /**
     * Filled either synchronously in onClick from StorageUtils.getSdCardPaths or by DownloadPathLoader on
     * a background thread.
     */
    String[] downloadPaths;

    /**
     * Shown when the scan finds exactly one path; its positive button starts a background search
     * and its negative button only cancels.
     */
    private void showFindOtherStorageDialog()
    {
        (new android.app.AlertDialog.Builder(this)).setTitle("\u53EA\u8BC6\u522B\u4E86\u4E00\u5F20\u5B58\u50A8\u5361").setMessage("\u662F\u5426\u7EE7\u7EED\u67E5\u627E\u5176\u4ED6\u5B58\u50A8\u5361").setNegativeButton("\u53D6\u6D88", new CancelDialogListener(this)).setPositiveButton("\u67E5\u627E", new com.obdera.talvivel.user.activity.SearchStorageListener(this)).show();
    }

	/**
	 * Lists downloadPaths as single-choice items with none preselected (-1).
	 * DownloadPathChoiceListener handles a pick, ConfirmDialogListener handles the neutral button,
	 * and the null negative listener just closes the dialog.
	 */
	final void showDownloadPathDialog() {
        (new android.app.AlertDialog.Builder(this)).setTitle("\u8BF7\u9009\u62E9\u9ED8\u8BA4\u4E0B\u8F7D\u8DEF\u5F84").setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(downloadPaths, -1, new DownloadPathChoiceListener(this)).setNeutralButton("\u67E5\u627E", new ConfirmDialogListener(this)).setNegativeButton("\u53D6\u6D88", null).show();
    }

    /**
     * Uploads the log file <external storage root>/<package name>.txt, so a root of /sdcard and a
     * package p give /sdcard/p.txt. LogUploader reports back to restartHandler, and the loading
     * view reads "uploading log" meanwhile. Nothing happens when storage is unavailable.
     */
    final void uploadLog() {
		if (StorageUtils.isStorageAvailable()) {
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String packageName = PackageUtils.getPackageInfo(activity).packageName;
            String logPath = basePath + File.separator + packageName + ".txt";
            new LogUploader(activity, ".txt", restartHandler)
                    .execute(new String[]{logPath});
            loadingView.setLoadingText("正在上传日志");
            showLoadingView();
		}
	}

    /**
     * The texts and listeners are set after show(): cancel goes to DialogDismissClickListener and
     * confirm to ClearCacheListener, which does the actual wipe.
     */
    private void showClearDataDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(activity);

        dialog.show();
        ConfirmDialog.ViewHolder views = dialog.getViews();
        views.contentView.setText(Html.fromHtml("<font color='#FF0000'>！！！警告！！！</font><br>此操作将永久删除该应用的所有本地数据，包括登录历史，缓存数据等，慎用此功能！按确定删除。"));
        views.confirmView.setText("确定");
        views.cancelView.setText("取消");
        views.cancelView.setOnClickListener(new DialogDismissClickListener(this, dialog));
        views.confirmView.setOnClickListener(new ClearCacheListener(this, dialog));
    }

    /**
     * The title bar's left view finishes the activity.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_layout);
        titleBar.getLeftView().setOnClickListener(new FinishClickListener(this));
        titleBar.getTitleView().setText("系统设置");
    }

    /**
     * Needs initViews to have run first, since every field used here is assigned there; all nine
     * views share onClick.
     */
    @Override
    protected void initListeners() {
        netPlayerToggle.setOnClickListener(this);
        netToggle.setOnClickListener(this);
        downPathLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        messageToggle.setOnClickListener(this);
        sendMsgLayout.setOnClickListener(this);
        clearAllLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        pushSwitchLayout.setOnClickListener(this);
    }


    /**
     * Finds the views and shows each switch's stored state as the on or off drawable.
     */
    @Override
    protected void initViews() {
        
        rootView = (RelativeLayout) findViewById(R.id.setting_rootView);
        netPlayerToggle = (ToggleButton) findViewById(R.id.tb_set_net_player);
        netToggle = (ToggleButton) findViewById(R.id.tb_set_net);
        downPathLayout = (RelativeLayout) findViewById(R.id.rl_set_downpath);
        versionLayout = (RelativeLayout) findViewById(R.id.rl_set_version);
        messageToggle = (ToggleButton) findViewById(R.id.tb_set_message);
        sendMsgLayout = (RelativeLayout) findViewById(R.id.rl_send_msg);
        clearAllLayout = (RelativeLayout) findViewById(R.id.rl_clear_all);
        pushSwitchLayout = (RelativeLayout) findViewById(R.id.rl_set_push_switch);
        privacyLayout = (RelativeLayout) findViewById(R.id.rl_set_privacy);


        totalSizeText = (TextView) findViewById(R.id.defaultDownloadSizeTextView_total);
        availableSizeText = (TextView) findViewById(R.id.defaultDownloadSizeTextView);
        downloadPathText = (TextView) findViewById(R.id.defaultDownloadPathTextView);

        receiveMsgEnabled = Preference.getInstance().readIsReceiveMsg();

        // Inverted read: with speed player true, playerNetEnabled is false and the switch shows
        // off.
        playerNetEnabled = !PlayerSettings.getInstance().isSpeedPlayer();
        if (playerNetEnabled) {
            netPlayerToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_on));
        } else {
            netPlayerToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_off));
        }

        // The download switch reads DownloadSettings directly each time, while the other two
        // switches keep a local flag.
        if (DownloadSettings.getInstance().isDownloadCheck()) {
            netToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_on));
        } else {
            netToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_off));
        }
        if (receiveMsgEnabled) {
            messageToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_on));
        } else {
            messageToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_off));
        }
    }

    /**
     * Shows the saved default download path and its free and total space when the path is
     * non-empty and exists. Otherwise it builds a fallback from the external storage root plus the
     * "downloadpath" property, so root /sdcard and property dl give /sdcard/dl. It stores that
     * fallback in DownloadSettings and tells the user about the switch. With no writable storage
     * it only shows a toast.
     */
    public void refreshDownloadView() {
        String defaultDownloadPath = DownloadStorage.getDefaultDownloadPath();
        if (com.obdera.framework.util.StringUtils.isNotEmpty(defaultDownloadPath) && new File(defaultDownloadPath).exists()) {
            downloadPathText.setText(defaultDownloadPath);
            availableSizeText.setText("可用"
                    + StorageUtils.formatAvailableSize(this, defaultDownloadPath));
            totalSizeText.setText("总共"
                    + StorageUtils.formatTotalSize(this, defaultDownloadPath));
        } else {
            // 根据存储卡类型来决定默认的下载路径
            Properties appProperties = com.obdera.framework.util.AppConfig.getInstance().getProperties();
            // Stays empty when external storage is not writable, which sends control to the toast
            // branch below.
            String downLoadPath = "";
            if (StorageUtils.isExternalStorageWritable()) {
                String extenalPath = appProperties.getProperty("downloadpath");
                downLoadPath = Environment.getExternalStorageDirectory()
                        .getPath()
                        + File.separator + extenalPath;
            }

            if (com.obdera.framework.util.StringUtils.isNotEmpty(downLoadPath)) {
                downloadPathText.setText(downLoadPath);
                availableSizeText.setText("可用"
                        + StorageUtils.formatAvailableSize(this, downLoadPath));
                totalSizeText.setText("总共"
                        + StorageUtils.formatTotalSize(this, downLoadPath));
                DownloadSettings.getInstance().setDownloadPath(
                        downLoadPath);
                // Explains the automatic path change; its button uses DialogCancelListener.
                AlertDialog createDialog = new AlertDialog.Builder(this).create();
                createDialog.setTitle("原默认下载路径出现问题"
                        + ",已经自动为您切换默认下载路径为" + downLoadPath);
                createDialog.setButton("知道了", new DialogCancelListener(this));
                createDialog.show();
            } else {
                ToastUtils.showToast(this, "存储卡挂载异常，请重启手机或卸载重新安装本应用来尝试解决");
            }

        }

    }

    /**
     * Deletes the private data directory, then the external base path. Both deletes share one try
     * block, so if the first throws, the second is skipped and only the message is logged.
     */
    final void clearAllData() {
        try {
            // Private data directory built from the package name, e.g. /data/data/p for package p.
            String dataDir = "/data/data/" + getPackageName();
            FileUtils.delete(dataDir);
            Logger.info(TAG, "删除私有目录数据库");
            String basePath = getBasePath();
            FileUtils.delete(basePath);
            Logger.info(TAG, "删除SD目录数据");
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Clears the app cache and CacheUtils' own caches, then shows a toast saying a restart
     * follows. Exceptions are only printed, so ClearCacheListener still dismisses the dialog and
     * schedules the restart.
     */
    public void clearChche() {
        try {
            CacheUtils.clearAppCache(this);
            CacheUtils.clearAll();
            ToastUtils.showLongToast(this, "清除本地缓存成功，即将重启");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when storage is unavailable; otherwise the external root plus "/" plus the
     * "basepath" property, so /sdcard and app give /sdcard/app.
     */
    private String getBasePath() {
        String basePath = null;
        if (StorageUtils.isStorageAvailable()) {
            String appPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/";
            String basePathPro = com.obdera.framework.util.AppConfig
                    .getInstance().getProperties().getProperty("basepath");
            basePath = appPath + basePathPro;
        }
        return basePath;
    }

    /**
     * Shows a progress dialog, then starts the scan on a DownloadPathLoader thread, which fills
     * downloadPaths and sends message 0 to loadHandler.
     */
    final void searchStorage() {
        searchDialog = new ProgressDialog(this);
        searchDialog.setMessage("正在查找...");
        searchDialog.show();
        new DownloadPathLoader(this).start();
    }

    /**
     * Settings are read in initViews, so this and the next two lifecycle hooks have no work.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void release() {

    }



    @Override
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.rl_clear_all:
                showClearDataDialog();
                break;
            case R.id.rl_send_msg:
                showSendLogDialog();
                break;
            case R.id.rl_set_downpath:
                // A fresh scan on each tap; a null result means there is nothing to offer, so the
                // tap is ignored.
                downloadPaths = StorageUtils.getSdCardPaths();
                if (downloadPaths == null) {
                    return;
                }
                // Any count other than one, including zero, opens the choice list; exactly one
                // path opens the prompt offering to search for more cards.
                if (downloadPaths.length != 1) {
                    try {
                        showDownloadPathDialog();
                    } catch (WindowManager.BadTokenException badTokenException) {
                        badTokenException.printStackTrace();
                    }// 显示对话框

                } else {
                    try {
                        showFindOtherStorageDialog();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.rl_set_privacy: //隐私 管理
                PrivacyActivity.start(this);

                break;
            case R.id.rl_set_push_switch: // 推送开关
                // The push switch has no state of its own here and only opens the system settings
                // page for this app.
                PermissionHelper.openAppSettings(this);
                break;
            case R.id.rl_set_version: // 系统版本
                startActivity(new Intent(this, VersionActivity.class));
                break;
            case R.id.tb_set_message:
                // The flag, the drawable and the stored preference change together. Turning it on
                // also calls VersionCodeRecorder.recordVersionCode, which turning it off does not.
                if (!receiveMsgEnabled) {
                    messageToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_on));
                    receiveMsgEnabled = true;
                    Preference.getInstance().writeIsReceiveMsg(receiveMsgEnabled);
                    VersionCodeRecorder.recordVersionCode();
                } else {
                    messageToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_off));
                    receiveMsgEnabled = false;
                    Preference.getInstance().writeIsReceiveMsg(receiveMsgEnabled);
                }
                break;

            case R.id.tb_set_net:
                // Flips the stored download-check value and shows the matching drawable.
                if (DownloadSettings.getInstance().isDownloadCheck()) {
                    netToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_off));
                    DownloadSettings.getInstance().setDownloadCheck(false);
                } else {
                    netToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_on));
                    DownloadSettings.getInstance().setDownloadCheck(true);
                }
                break;

            case R.id.tb_set_net_player:
                // Switching online play off turns speed player on, and the reverse; e.g.
                // playerNetEnabled true becomes false with setSpeedPlayer(true).
                if (playerNetEnabled) {
                    netPlayerToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_off));
                    PlayerSettings.getInstance().setSpeedPlayer(true);
                    playerNetEnabled = false;
                } else {
                    netPlayerToggle.setButtonDrawable(getResources().getDrawable(R.drawable.settings_btn_on));
                    playerNetEnabled = true;
                    PlayerSettings.getInstance().setSpeedPlayer(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same log path as uploadLog. Uploading from the dialog goes through
     * UploadLogClickListener, and no dialog is shown without an SD card.
     */
    private void showSendLogDialog() {
        if (StorageUtils.isStorageAvailable()) {
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String packageName = PackageUtils.getPackageInfo(activity).packageName;
            String path = basePath + File.separator + packageName + ".txt";
            UploadLogDialog logDialog = new UploadLogDialog(activity);
            logDialog.show();
            logDialog.loadLog(path); // 根据路径拿到日志
            logDialog.setLogPath(path);
            logDialog.setOnUploadClickListener(new UploadLogClickListener(this));
        }
    }
}
