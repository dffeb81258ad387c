/*
 * Lists one course-ware item's unfinished video downloads for one media type and keeps the list in
 * step with a download manager. Rows come from DownloadVideoDao and are drawn by a
 * DownloadingAdapter. While the screen is resumed, local broadcasts update each row's progress and
 * status. An edit mode adds checkboxes, a select-all icon and a batch delete that runs on a
 * background thread behind a progress dialog. DownloadCallback writes sizes back to the
 * download_video table and post-processes finished files. startDownload builds the request URL,
 * moves the target folder when storage is short and queues the task.
 */
package com.obdera.talvivel.course.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.course.adapter.DownloadingAdapter;
import app.course.db.CourseDbManager;
import base.module.download.task.DownloadKey;
import base.module.download.task.DownloadListener;
import base.module.download.task.DownloadItem;
import app.media.DownloadSettings;
import base.module.media.download.unzip.UnzipUtil;
import base.module.media.download.url.MediaUrlBuilder;

import com.obdera.baseui.widget.DialogUtils;
import com.obdera.classroom.cwarepackage.download.DownloadManager;
import com.obdera.classroom.cwarepackage.download.DownloadManagers;
import com.obdera.encode.Encode;
import com.obdera.framework.crypto.AesUtil;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.KeyUtils;
import com.obdera.framework.util.NetworkUtils2;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.activity.SplashActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.DownloadVideoDao;
import com.obdera.talvivel.course.service.ResultListener;
import com.obdera.talvivel.course.widget.ConfirmDeleteDialog;
import com.talrivel.talvivel.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

public class CourseUserDownloadctivity extends BaseModelActivity implements View.OnClickListener {
    /**
     * Public message codes that other classes can use to tell this screen to refresh after a
     * download change or a deletion.
     */
    public static final int UPDATE_DOWNLOAD = 100;
    public static final int UPDATE_DOWNLOAD_DEL = 101;
    private android.support.v4.content.LocalBroadcastManager localBroadcastManager;
    private DownloadReceiver downloadReceiver;
    private IntentFilter intentFilter;
    /**
     * Mirrors the select-all icon: true while the icon shows the checked image, and toggled by the
     * all_ImageView click.
     */
    boolean allChecked;
    private ImageView allImageView;
    private TextView deleteTextView;
    RelativeLayout bottomLayout;
    /**
     * Cached size of videos, reset from the list in dataChanged and refreshList and decremented on
     * broadcast cmd 8.
     */
    private int videoCount;
    DownloadingAdapter adapter;
    CourseCw courseCw;
    /**
     * Defaults to "0" but is replaced by the intent extra in initPresenters; it picks which rows
     * the DAO returns and is appended to relocated download paths.
     */
    String mediaType = "0";
    private RecyclerView localVideoList;

    ArrayList<Video> videos;
    /**
     * Built with this activity; its messages are handled in CourseDownloadHandler.
     */
    Handler handler = new CourseDownloadHandler(this);

    com.obdera.classroom.cwarepackage.download.DownloadManager downloadManager;

    boolean editMode = false;
    /**
     * Re-entry guard for deleteChecked: once set, further delete taps return at once.
     */
    boolean deleting = false;

    /**
     * Receives item callbacks from the adapter, which gets it in initViews.
     */
    private ResultListener<Video> itemListener = new DownloadItemClickListener(this);

    /**
     * Number of checked videos. updateSelectionCount recomputes it from the list, and
     * clearSelection and the select-all handler set it directly.
     */
    int checkedCount;


    /**
     * Syncs the edit-mode and select-all UI with the current list. An empty list leaves edit mode,
     * hides the bottom bar and restores the delete label. Select-all counts as on when
     * checkedCount is at least videoCount: with 3 videos, 3 checked turns it on and 2 turns it
     * off. Does nothing while videos is null.
     */
    public void dataChanged() {
        if (null != videos) {
            videoCount = videos.size();
            if (videoCount < 0 || videoCount == 0) {
                editMode = false;
                adapter.setEditMode(false);
                adapter.notifyDataSetChanged();
                bottomLayout.setVisibility(View.GONE);
                titleBar.getRightButton().setText("删除");
            }
            if (adapter != null) {
                if (checkedCount != 0) {
                    if (checkedCount > videoCount || checkedCount == videoCount) {
                        allChecked = true;
                        allImageView.setImageResource(R.drawable.checkbox_xz);
                    } else {
                        allChecked = false;
                        allImageView.setImageResource(R.drawable.checkbox_wxz);
                    }
                } else {
                    allChecked = false;
                    allImageView.setImageResource(R.drawable.checkbox_wxz);
                }
                // Pushes the list again even when it has not changed, so checkbox states redraw.
                adapter.setVideos(videos);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Select-all toggles every video's checked flag. Both branches then go through
            // updateSelectionCount, which recounts from the flags and refreshes the delete label
            // and the list.
            case R.id.all_ImageView:
                if (allChecked) {
                    checkedCount = 0;
                    for (Video video : videos) {
                        video.setChecked(false);
                    }
                    allChecked = false;
                    allImageView.setImageResource(R.drawable.checkbox_wxz);
                } else {
                    checkedCount = 0;
                    for (Video video : videos) {
                        video.setChecked(true);
                        checkedCount++;
                    }
                    allChecked = true;
                    allImageView.setImageResource(R.drawable.checkbox_xz);
                }
                updateSelectionCount();
                break;
            case R.id.del_TextView:
                deleteChecked();
                break;
        }
    }

    /**
     * Unregisters the receiver registered in onResume, so broadcasts update the list only while
     * the screen is in the foreground.
     */
    @Override
    public void onPause() {
        localBroadcastManager.unregisterReceiver(downloadReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Swaps in the shared manager instance on every resume; the adapter keeps the instance it
        // received in initViews.
        downloadManager = DownloadManagers.getInstance();
        registerDownloadReceiver();
        super.onResume();
    }

    /**
     * Starts a batch delete of the checked videos. It does nothing while a delete is already
     * running, when nothing is checked, or before the list has loaded. The flag is set before the
     * thread starts, and the dialog cannot be cancelled, so a second tap cannot start another
     * thread.
     */
    private void deleteChecked() {
        if (deleting || checkedCount == 0) {
            return;
        }
        if (videos == null) {
            return;
        }
        deleting = true;

        final ProgressDialog progressDialog = DialogUtils.createProgressDialog(activity, "批量删除处理中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        DownloadingDeleteThread thread = new DownloadingDeleteThread(this, progressDialog);
        thread.start();
    }

    /**
     * 请在设置中关闭"仅在WIFI环境下载"
     **/
    final void showWifiDownloadTip() {
        // Only the cancel button stays visible, so the dialog can just be dismissed; the confirm
        // action is hidden.
        final ConfirmDeleteDialog dialog = new ConfirmDeleteDialog(activity);
        dialog.show();
        ConfirmDeleteDialog.ConfirmDeleteView contentView = dialog.getContentView();
        contentView.titleView.setText("请确认");
        contentView.messageView.setText("请在设置中关闭“仅在wifi环境下载");
        contentView.cancelView.setText("知道了");
        contentView.confirmView.setVisibility(View.GONE);
        Logger.debug(tag, "checkAvalilableDownloadPath中网络设置不对");
    }

    /**
     * Sets status 4 on every item whose status is above 1 and leaves statuses 0 and 1 unchanged,
     * then redraws the rows.
     */
    private void markUnfinishedAsPaused() {
        if (videos == null) {
            return;
        }
        for (DownloadItem task : videos) {
            if (task.getDownloadStatus() > 1) {
                task.setDownloadStatus(4);
            }
        }
        refreshList();
    }

    /**
     * Unchecks every video, zeroes the count and lets dataChanged reset the select-all icon.
     */
    final void clearSelection() {
        if (null != videos) {
            for (Video video : videos) {
                video.setChecked(false);
            }
        }
        checkedCount = 0;
        dataChanged();
    }


    /**
     * The receiver and its filter are created once and reused on later resumes. Each onResume
     * registers them again, matching the unregister in onPause.
     */
    private void registerDownloadReceiver() {
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadReceiver();
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.obdera.frame.downloadUpdate");
        }
        localBroadcastManager.registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * Applies download updates to the matching row in videos. The cmd extra picks the action, and
     * a broadcast with no cmd is treated as -1, the error branch.
     */
    public class DownloadReceiver extends BroadcastReceiver {

        /**
         * One toast is kept and reused, so repeated low-space errors update a single toast instead
         * of queueing several.
         */
        private Toast toast;

        @Override
        public void onReceive(Context context, Intent intent) {

            int cmd = intent.getIntExtra("cmd", -1);
            DownloadKey downloadKey = (DownloadKey) intent.getSerializableExtra("downloadIndex");
            DownloadItem task = null;
            downloadManager = DownloadManagers.getInstance();

            // Every cmd except 0 needs a matching row. Broadcasts with no key, an empty list, or a
            // key not in the list are dropped before the switch, so task is non-null in the
            // branches that use it.
            if (cmd != 0) {
                if (downloadKey == null || videos == null || videos.isEmpty()) {
                    return;
                }
                task = findVideo(downloadKey);
                if (task == null) {
                    return;
                }
            }
            switch (cmd) {
                case -1:
                    // 下载错误时，根据不同的errorType来做不同提示
                    int errorType = (Integer) intent.getSerializableExtra("errorType");
                    switch (errorType) {
                        // Error 12 sets status 3; every other error type, including ones not
                        // listed, sets status 4.
                        case 12:
                            ToastUtils.show(context, "下载超时");
                            task.setDownloadStatus(3);
                            break;
                        case 14:
                            ToastUtils.show(context, "下载地址或存储路径为空");
                            task.setDownloadStatus(4);
                            break;
                        case 11:
                            ToastUtils.show(context, "下载完成处理异常，请尝试在【下载设置】中开启备用下载通道");
                            task.setDownloadStatus(4);
                            break;
                        case 13:
                            ToastUtils.show(context, "下载失败");
                            task.setDownloadStatus(4);
                            break;
                        case 15:
                            // The space toast appears only when the device reports low SD card
                            // space, but the status is set to 4 either way.
                            if (DeviceUtils.isSdCardSpaceLow()) {
                                if (toast == null) {
                                    toast = Toast.makeText(context, "默认下载路径所在SD卡空间不足", Toast.LENGTH_SHORT);
                                } else {
                                    toast.setText("默认下载路径所在SD卡空间不足");
                                }
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            task.setDownloadStatus(4);
                            break;
                        default:
                            task.setDownloadStatus(4);
                            break;
                    }
                    refreshList();
                    return;
                case 8:
                    // Reloads the rows from the DAO so the list matches the stored state, then
                    // recounts the selection so the delete label does not count rows that are
                    // gone.
                    videos = DownloadVideoDao.getDownloadingVideos(courseCw.getCwID(), mediaType);
                    videoCount -= 1;
                    updateSelectionCount();
                    refreshList();
                    break;
                case 0:
                    // cmd 0 carries no key and affects the whole list rather than one row.
                    markUnfinishedAsPaused();
                    break;
                case 5:
                    // Progress values are copied onto the matched row; a missing extra becomes 0.
                    int downloadSize = intent.getIntExtra("downloadSize", 0);
                    int size = intent.getIntExtra("size", 0);
                    int percent = intent.getIntExtra("percent", 0);
                    task.setDownloadSize(downloadSize);
                    task.setFileSize(size);
                    task.setPercent(percent);
                    refreshList();
                    break;
            }
        }
    }

    /**
     * Download manager hooks that write progress into the download_video table and post-process
     * finished files. Each update is keyed by the cwID, videoID and mediaType of the DownloadKey.
     */
    private class DownloadCallback implements DownloadListener {

        @Override
        public void updateSize(DownloadKey key, int size) {
            CourseDbManager.getInstance().execute("update download_video set size = ? where cwID = ? and videoID = ? and mediaType = ?",
                    new Object[]{size, key.getCwID(), key.getVideoID(), key.getMediaType()});
        }

        @Override
        public void updateDownloadSize(DownloadKey key, int downloadSize) {
            CourseDbManager.getInstance().execute("update download_video set downloadSize = ? where cwID = ? and videoID = ? and mediaType = ?",
                    new Object[]{downloadSize, key.getCwID(), key.getVideoID(), key.getMediaType()});
        }

        @Override
        public void markDownloaded(DownloadKey key) {
            // Copying size into downloadSize makes a finished row report full progress along with
            // isDownload = 1.
            CourseDbManager.getInstance().execute("update download_video set downloadSize = size,isDownload = 1 where cwID = ? and videoID = ? and mediaType = ?",
                    new Object[]{key.getCwID(), key.getVideoID(), key.getMediaType()});
        }

        @Override
        public boolean onDownloaded(File tempFile, DownloadKey request) {
            // Any name containing ".zip" is unzipped with the app key. For example, an unzip
            // result of 1 returns false and any other result returns true.
            if (tempFile.getName().contains(".zip")) {
                Logger.debug(tag, "下载完成，下载的是zip需要解压");
                String filePath = tempFile.getAbsolutePath();
                String cwId = request.getCwID();
                // true means the downloaded file could not be processed
                return UnzipUtil.unzip(getApplicationContext(), filePath, cwId,
                        KeyUtils.getKey(getApplicationContext())) == 1 ? false : true;
            } else {
                Logger.debug(tag, "下载完成，下载的不是zip需要处理");
                // In the new mode the file is re-encoded in place. Otherwise its head is
                // AES-encrypted into videofile.dat. Either way the file becomes videofile.mp4.
                if (DownloadSettings.getInstance().isDownloadIsNew()) {
                    try {
                        Encode.reEncodefile4self(tempFile.getPath(), KeyUtils.getKey(getApplicationContext()));
                        // This File points to the downloaded file itself, so the rename moves the
                        // temp file to videofile.mp4 in the same folder.
                        File renameCCVFile = new File(tempFile.getParent(), tempFile.getName());
                        renameCCVFile.renameTo(new File(tempFile.getParent(), "videofile.mp4"));
                        return false;
                    } catch (Exception e) {
                        Logger.debug(tag, "加密解密失败");
                        e.printStackTrace();
                        return true;
                    }
                } else {
                    try {
                        File destFile = new File(tempFile.getParent(), "videofile.dat");
                        FileInputStream fileInputStream = new FileInputStream(tempFile);
                        // The inner finally closes the input stream even when encryption throws;
                        // the outer catch then turns that exception into a true result.
                        try {
                            AesUtil.encryptStreamToFile(fileInputStream, destFile, com.obdera.framework.util.KeyUtils.getKey(getApplicationContext()));
                        } finally {
                            fileInputStream.close();
                        }
                        File renameCCVFile = new File(tempFile.getParent(), tempFile.getName());
                        renameCCVFile.renameTo(new File(tempFile.getParent(), "videofile.mp4"));
                        return false;
                    } catch (Exception e) {
                        Logger.debug(tag, "加密解密失败");
                        e.printStackTrace();
                        return true;
                    }
                }
            }
        }

        @Override
        public boolean isDownloadBlocked() {
            // Blocks only when both hold: no Wi-Fi and the download-check setting on. On Wi-Fi
            // downloads never block; on mobile data they block only while the setting is on.
            return !NetworkUtils2.isWifiConnected(getApplicationContext())
                    && DownloadSettings.getInstance().isDownloadCheck();
        }
    }

    /**
     * Recounts checked videos from their flags rather than trusting checkedCount, then labels the
     * delete button with the count. For example, 2 checked gives "删除 ( 2 )" and 0 gives the plain
     * label. It ends in dataChanged, so the select-all icon follows the new count.
     */
    final void updateSelectionCount() {
        checkedCount = 0;
        for (Video video : videos) {
            if (video.isChecked())
                checkedCount++;
        }
        if (checkedCount > 0) {
            deleteTextView.setText("删除" + " ( " + checkedCount + " )");
        } else {
            deleteTextView.setText("删除");
        }
        dataChanged();
    }

    /**
     * Redraws the rows and resets videoCount without touching edit mode or selection; it is the
     * lighter path used for progress and status updates.
     */
    final void refreshList() {
        if (videos == null) {
            return;
        }
        videoCount = videos.size();
        if (adapter != null) {
            adapter.setVideos(videos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads from the DAO on the calling thread. A null or empty result shows the error view with a
     * no-downloads message instead of the list.
     */
    private void loadVideos() {
        videos = DownloadVideoDao.getDownloadingVideos(courseCw.getCwID(), mediaType);
        if (videos != null && videos.size() > 0) {
            hideErrorView();
            hideLoadingView();
            adapter.setVideos(videos);
            adapter.notifyDataSetChanged();
        } else {
            hideLoadingView();
            errorView.setMessage("您还没有下载");
            showErrorView();
        }
    }

    @Override
    protected void parseArguments() {
        // Only sets the layout; the views are looked up in initViews.
        setContentView(R.layout.course_local_video_activity);
    }

    @Override
    protected void initTheme() {
        // Uses allImageView and deleteTextView, so initViews must already have run.
        titleBar.getLeftButton().setOnClickListener(new DownloadCloseListener(this));
        titleBar.getRightButton().setOnClickListener(new DownloadEditToggleListener(this));
        allImageView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);

    }

    @Override
    protected void initListeners() {
        // The loading view shows until loadVideos swaps it for the list or the error view.
        showLoadingView();
        loadVideos();
        if (courseCw != null) {
            titleBar.getTitleView().setText(courseCw.getSelCourseTitle());
        }
    }

    @Override
    protected void initPresenters() {
        // The course-ware item and media type come from the launching intent; loadVideos and
        // broadcast cmd 8 read courseCw.
        courseCw = (CourseCw) getIntent().getSerializableExtra("courseCw");
        mediaType = getIntent().getStringExtra("mediaType");
        // localBroadcastManager is created here and used in onResume and onPause, so this has to
        // run before the first resume.
        localBroadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(activity);
        // The thread-count setting gives 4 worker threads when on and 2 when off.
        int threadSize = DownloadSettings.getInstance().isDownloadThreadCheck() ? 4 : 2;
        downloadManager = new DownloadManager(activity, threadSize, SplashActivity.class, new DownloadCallback());
    }

    @Override
    protected void initViews() {
        localVideoList = (RecyclerView) findViewById(R.id.local_video_list);
        allImageView = (ImageView) findViewById(R.id.all_ImageView);
        deleteTextView = (TextView) findViewById(R.id.del_TextView);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_Layout);
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.getRightButton().setText("删除");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        localVideoList.setLayoutManager(linearLayoutManager);
        // The adapter receives whatever downloadManager holds at this point, which is the manager
        // created in initPresenters when that has already run.
        adapter = new DownloadingAdapter(downloadManager);
        localVideoList.setAdapter(adapter);
        adapter.setListener(itemListener);
    }

    /**
     * Prepares one video and hands it to the download manager. An empty URL shows a toast and
     * queues nothing.
     */
    final void startDownload(Video task, String downloadPath) {
        String downloadUrl = MediaUrlBuilder.build(task, task.getMediaType(), PageExtra.getSid());
        if (StringUtils.isEmpty(downloadUrl)) {
            ToastUtils.show(activity, "您要下载的文件正在制作中，暂不提供下载！");
            Logger.debug(tag, "启动继续下载时downloadUrl=" + downloadUrl);
            return;
        }
        // Zip URLs, and plain URLs outside the new download mode, get pkey, uid and ptime
        // parameters. pkey is an MD5 of the user id, the current time and a fixed suffix. The
        // separator depends on whether a query is already present: "x.zip" becomes
        // "x.zip?pkey=…&uid=…&ptime=…", while "x.zip?a=1" gets "&pkey=…".
        if (downloadUrl.contains(".zip")) {
            task.setFileName(task.getVideoName() + ".zip");
            String uid = PageExtra.getUid();
            String time = DateUtils.format(new Date());
            String pkey = DigestUtils.md5(uid + time + "PKEY_SALT_PLACEHOLDER");
            if (downloadUrl.contains("?")) {
                downloadUrl = downloadUrl + "&pkey=" + pkey + "&uid="
                        + uid + "&ptime=" + time;
            } else {
                downloadUrl = downloadUrl + "?pkey=" + pkey + "&uid="
                        + uid + "&ptime=" + time;
            }
            task.setDownloadUrl(downloadUrl);
        } else {
            task.setFileName(task.getVideoName());
            if(DownloadSettings.getInstance().isDownloadIsNew()){
                // The new download mode uses the encoded URL without the pkey parameters.
                task.setDownloadUrl(StringUtils.encodeUrl(downloadUrl));
            }else {
                String uid = PageExtra.getUid();
                String time = DateUtils.format(new Date());
                String pkey = DigestUtils.md5(uid + time + "PKEY_SALT_PLACEHOLDER");
                if (downloadUrl.contains("?")){
                    downloadUrl = downloadUrl + "&pkey=" + pkey + "&uid=" + uid + "&ptime=" + time;
                }else {
                    downloadUrl = downloadUrl + "?pkey=" + pkey + "&uid=" + uid + "&ptime=" + time;
                }
                task.setDownloadUrl(downloadUrl);
            }
        }

        // Checks free space in the folder above the current download path, using the text before
        // its last "/". If fewer than 300 units are free there, the task is moved under
        // downloadPath/cwID/, named from the videoID plus the activity's mediaType, and the new
        // path is saved to the DAO.
        if (!StorageUtils.hasSpaceAtLeast(task.getDownloadPath()
                .substring(0, task.getDownloadPath().lastIndexOf("/")), 300)) {

            String newPath = downloadPath + File.separator + task.getCwID().trim() + File.separator + StringUtils.toFileName(task.getVideoID()) + mediaType;
            task.setDownloadPath(newPath);
            DownloadVideoDao.updateDownloadPath(task.getCwID(), task.getVideoID(), newPath, task.getMediaType());
        }
        // Queues on the current downloadManager field, which onResume sets to the shared instance.
        downloadManager.addTask(task);
    }

    /**
     * Linear search that rebuilds each row's DownloadKey, with the media type turned into a
     * string, and returns the first row that equals the key, or null if none matches.
     */
    private Video findVideo(DownloadKey key) {
        for (int i = 0; i < videos.size(); i++) {
            DownloadKey videoKey = new DownloadKey(videos.get(i).getCwID(), videos.get(i).getVideoID(), String.valueOf(videos.get(i).getMediaType()));
            if (videoKey.equals(key)) {
                return videos.get(i);
            }
        }
        return null;
    }

}
