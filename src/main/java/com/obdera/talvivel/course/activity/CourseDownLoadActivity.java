/*
 * Shows a bottom-anchored, full-size window that lists a course's chapters and their items, lets
 * the user tick items in a video tab or an audio tab, and queues the ticked ones for download.
 * Chapters for the current mediaType (0 video, 1 audio) are loaded from VideoDao into videoParts,
 * and the expandable DownloadAdapter renders them. selectedCount, allSelected and
 * unDownloadedCount sit beside that list and are kept in step with it by dataChanged. Pressing
 * download runs startCheckedDownload, which hands the work to a background thread; downloadVideo
 * and resumeDownload build the URL and path for each item and add it to the DownloadManager.
 * Progress comes back as local broadcasts handled by DownloadReceiver, which is registered in
 * onResume and removed in onPause, while DownloadCallbacks writes sizes and completion into the
 * download_video table and post-processes finished files.
 */
package com.obdera.talvivel.course.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.widget.DialogUtils;
import com.obdera.classroom.cwarepackage.download.DownloadManager;
import com.obdera.classroom.cwarepackage.download.DownloadManagers;
import com.obdera.encode.Encode;
import com.obdera.framework.crypto.AesUtil;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.KeyUtils;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.NetworkUtils2;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.activity.SplashActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.DownloadVideoDao;
import com.obdera.talvivel.course.service.ResultListener;
import com.obdera.talvivel.course.service.VideoDao;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.talrivel.talvivel.R;

import app.animation.PlayerUtils;
import app.course.adapter.DownloadAdapter;
import app.course.db.CourseDbManager;
import base.module.download.task.DownloadKey;
import base.module.download.task.DownloadListener;
import app.media.DownloadSettings;
import base.module.media.download.unzip.UnzipUtil;
import base.module.media.download.storage.DownloadStorage;
import base.module.media.download.url.MediaUrlBuilder;
import app.player.offline.ScreenSizeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.List;

/**
 * 下载音频视频
 */
public class CourseDownLoadActivity extends BaseModelActivity implements View.OnClickListener {
    public static final int UPDATE_DOWNLOAD = 100;
    private TextView videoTextView;//视频
    private TextView audioTextView;//音频
    private FrameLayout topLayout;
    private ImageView closeImageView;//关闭
    private TextView titleTextView;
    private ImageView allImageView;//全选
    private TextView allTextView;
    private TextView downloadTextView;
    private RecyclerView videoList;//视频详情列表
    private DownloadAdapter adapter;//适配器
    private LocalBroadcastManager broadcastManager;
    private DownloadReceiver receiver;
    private IntentFilter filter;
    /**
     * Selected tab: 0 for video, 1 for audio. It decides which list is loaded, the button text,
     * which URL field makes an item selectable, and the digit appended to new download paths.
     */
    int mediaType;
    /**
     * Guard that startCheckedDownload sets once all its checks pass, so a second press returns
     * early while a batch is being handed off.
     */
    boolean downloading = false;
    private RecyclerViewExpandableItemManager expandableManager;
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Chapters for the current tab, replaced on each tab switch and at list setup. It is null
     * before that, which the count methods and the receiver check for.
     */
    List<VideoPart> videoParts;
    CourseCw courseCw;//传过来的课程
    /**
     * Optional item passed in by the caller, used only to choose which chapter to expand.
     */
    private Video currentVideo;//当前的视频
    Handler handler = new DownloadSelectionHandler(this);
    /**
     * Created in initPresenters with a thread cap and the database callbacks, then replaced by the
     * shared DownloadManagers instance in onResume and on every broadcast. The adapter receives
     * whichever instance is set when initList runs.
     */
    DownloadManager downloadManager;
    int selectedCount;
    /**
     * Read by the select-all toggle in onClick and re-derived from the counts in dataChanged.
     */
    private boolean allSelected;
    /**
     * Number of items in videoParts whose download status is 0, as of the last recount.
     */
    private int unDownloadedCount;

    /**
     * Recounts the items with download status 0 across all chapters, then syncs the select-all
     * checkbox: it is ticked when selectedCount is at least that count and unticked when nothing
     * or fewer items are selected. Example: with 3 undownloaded items, a selectedCount of 3 ticks
     * the box and a selectedCount of 2 leaves it unticked. With no chapters loaded it returns
     * before changing anything.
     */
    public void dataChanged() {
        if (videoParts == null) {
            return;
        }
        //未下载的数量
        unDownloadedCount = 0;
        for (VideoPart p : videoParts) {
            List<Video> vs = p.getVideos();
            for (Video v : vs) {
                if (v.getDownloadStatus() == 0) {
                    unDownloadedCount++;
                }
            }
        }
        // The checkbox update is skipped until initList has created the adapter, so calls made
        // before then only recount.
        if (adapter != null) {
            if (selectedCount == 0) {
                allSelected = false;
                allImageView.setImageResource(R.drawable.checkbox_wxz);
            } else {
                // Because the test is >=, a selection larger than the current undownloaded count
                // still counts as all selected.
                if (selectedCount > unDownloadedCount || selectedCount == unDownloadedCount) {
                    allSelected = true;
                    allImageView.setImageResource(R.drawable.checkbox_xz);
                } else {
                    allSelected = false;
                    allImageView.setImageResource(R.drawable.checkbox_wxz);
                }
            }
            refreshAdapter();
        }
    }

    /**
     * Listeners handed to the adapter in initList for chapter-level and item-level tick events;
     * both are built with this activity.
     */
    private ResultListener<VideoPart> partCallback = new PartCheckCallback(this);
    private ResultListener<Video> videoCallback = new VideoCheckCallback(this);

    /**
     * Dispatches on view id. Each tab case reloads the chapters for the new mediaType from
     * VideoDao, drops the selection count, resyncs the checkbox and reopens the chapter that holds
     * the current video.
     */
    @Override
    public void onClick(View view) {
        String subjectType = PageExtra.getEduSubjectName();
        switch (view.getId()) {
            case R.id.video_TextView:
                mediaType = 0;
                updateTabStyle();
                videoParts = VideoDao.loadVideoPartsWithDownloadInfo(courseCw.getCwID(), mediaType);
                selectedCount = 0;
                dataChanged();
                scrollToCurrentVideo();
                break;
            case R.id.audio_TextView:
                mediaType = 1;
                updateTabStyle();
                videoParts = VideoDao.loadVideoPartsWithDownloadInfo(courseCw.getCwID(), mediaType);
                selectedCount = 0;
                dataChanged();
                scrollToCurrentVideo();
                break;
            case R.id.all_ImageView:
            case R.id.all_TextView://点击全选文字可以选择
                // Select-all toggles on the current allSelected flag. Deselecting unticks every
                // chapter but only the items with status 0, so items in any other status keep
                // their ticks.
                if (allSelected) {
                    selectedCount = 0;
                    for (VideoPart p : videoParts) {
                        p.setChecked(false);
                        List<Video> vs = p.getVideos();
                        for (Video v : vs) {
                            if (v.getDownloadStatus() == 0) {
                                v.setChecked(false);
                            }
                        }
                    }
                    allSelected = false;
                    allImageView.setImageResource(R.drawable.checkbox_wxz);
                } else {
                    // Selecting ticks every chapter, then ticks and counts only undownloaded items
                    // that have a source for the current tab: on the video tab an item needs an HD
                    // or normal video URL, and on the audio tab it needs an audio URL. Example: on
                    // the audio tab, a chapter with 4 items, one of them downloaded and one with
                    // no audio URL, adds 2 to selectedCount.
                    selectedCount = 0;
                    for (VideoPart p : videoParts) {
                        p.setChecked(true);
                        List<Video> vs = p.getVideos();
                        for (Video v : vs) {
                            if (mediaType == 0 && StringUtils.isEmpty(v.getVideoHDUrl()) && StringUtils.isEmpty(v.getVideoUrl())) {
                                continue;
                            }
                            if (mediaType == 1 && StringUtils.isEmpty(v.getAudioUrl())) {
                                continue;
                            }
                            if (v.getDownloadStatus() == 0) {
                                v.setChecked(true);
                                selectedCount++;
                            }
                        }
                    }
                    allSelected = true;
                    allImageView.setImageResource(R.drawable.checkbox_xz);
                }
                // dataChanged re-derives allSelected from the counts, so it can override the flag
                // set above; for example, when no item was eligible, selectedCount stays 0 and the
                // box ends up unticked.
                dataChanged();
                break;
            case R.id.close_TextView://关闭dialog
                // The category parameter is sent only when a subject name is set; the event with
                // the course title is always sent.
                if (!TextUtils.isEmpty(subjectType)) {
                    AnalyticsTracker.trackEventWithParam("点击课程详情-下载-关闭", "所属分类", subjectType);
                }
                AnalyticsTracker.trackEventWithParam("点击课程详情-下载-关闭", "课程名称", courseCw.getSelCourseTitle());
                finish();
                break;
            case R.id.download_TextView://下载按钮
                if (mediaType == 0) {//视频
                    if (!TextUtils.isEmpty(subjectType)) {
                        AnalyticsTracker.trackEventWithParam("点击课程详情-下载-视频-下载视频", "所属分类", subjectType);
                    }
                    // The download event records how many items were ticked, passed as a string.
                    AnalyticsTracker.trackEventWithParams("点击课程详情-下载-视频-下载视频", "课程名称", courseCw.getSelCourseTitle(), "下载数量", selectedCount + "");
                } else {
                    if (!TextUtils.isEmpty(subjectType)) {
                        AnalyticsTracker.trackEventWithParam("点击课程详情-下载-音频-下载音频", "所属分类", subjectType);
                    }
                    AnalyticsTracker.trackEventWithParams("点击课程详情-下载-音频-下载音频", "课程名称", courseCw.getSelCourseTitle(), "下载数量", selectedCount + "");
                }
                startCheckedDownload();
                break;
            case R.id.tittle_TextView:
                if (!TextUtils.isEmpty(PageExtra.getEduSubjectName())) {
                    AnalyticsTracker.trackEventWithParam("点击课程详情-下载-下载中心", "所属分类", PageExtra.getEduSubjectName());
                }
                AnalyticsTracker.trackEventWithParams("点击课程详情-下载-下载中心", "课程名称", courseCw.getSelCourseTitle(), "讲师名称", courseCw.getTName());
                // Opens the download centre on the same tab as this screen by passing 0 or 1 as
                // the mediaType extra.
                if (mediaType == 0) {
                    Intent intent = new Intent(activity, UserDownLoadActivity.class);
                    //0代表视频 1代表音频
                    intent.putExtra("mediaType", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, UserDownLoadActivity.class);
                    intent.putExtra("mediaType", 1);
                    startActivity(intent);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so broadcasts are handled only between resume
        // and pause.
        broadcastManager.unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Switches to the shared manager each time the screen resumes, before the receiver is
        // registered again.
        downloadManager = DownloadManagers.getInstance();
        registerDownloadReceiver();
        super.onResume();
    }

    @Override
    protected void initListeners() {
        initList();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initPresenters() {
        // Reads the course and the optional current video from serializable extras. Later handlers
        // use courseCw without a null check, so callers have to supply it.
        courseCw = (CourseCw) getIntent().getSerializableExtra("cware");
        currentVideo = (Video) getIntent().getSerializableExtra("video");
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        // Concurrent task cap: 4 when the multi-thread download setting is on, otherwise 2. Sizes
        // and completion are reported back through DownloadCallbacks.
        int maxTask = DownloadSettings.getInstance().isDownloadThreadCheck() ? 4 : 2;
        downloadManager = new DownloadManager(activity, maxTask, SplashActivity.class, new DownloadCallbacks());
    }

    @Override
    protected void parseArguments() {
        // Not-touch-modal lets touches outside this window pass to the windows behind it, and
        // watch-outside also reports those touches here. The transparent background keeps what is
        // behind visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        @SuppressWarnings("deprecation")
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        p.width = width;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
        // Anchors the window to the bottom, then makes it match the parent in both directions,
        // which replaces the width copied from the display above.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.course_download_activity);
    }

    @Override
    protected void initTheme() {
        // The views are looked up only in initViews, so initViews has to run before this.
        videoTextView.setOnClickListener(this);
        audioTextView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        allImageView.setOnClickListener(this);
        allTextView.setOnClickListener(this);
        downloadTextView.setOnClickListener(this);
        titleTextView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        videoList = (RecyclerView) findViewById(R.id.download_video_list);
        videoTextView = (TextView) findViewById(R.id.video_TextView);//视频
        titleTextView = (TextView) findViewById(R.id.tittle_TextView);
        audioTextView = (TextView) findViewById(R.id.audio_TextView);//音频
        // The close id belongs to an ImageView; onClick handles it under that same id.
        closeImageView = (ImageView) findViewById(R.id.close_TextView);//关闭
        allImageView = (ImageView) findViewById(R.id.all_ImageView);//全选的图片
        allTextView = (TextView) findViewById(R.id.all_TextView);//全选的文字
        downloadTextView = (TextView) findViewById(R.id.download_TextView);//下载按钮
        topLayout = (FrameLayout) findViewById(R.id.top_layout);
        RelativeLayout.LayoutParams vodeoParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        int apiLevel = Build.VERSION.SDK_INT;
        // From API 19 on, the top area is sized to the scaled width minus the status bar height
        // and to the full screen width; lower versions keep the layout's values.
        if (apiLevel >= 19) {
            vodeoParams.height = ScreenSizeUtil.getScaledWidth(this) - PlayerUtils.getStatusBarHeight(this);
            vodeoParams.width = ScreenSizeUtil.getScreenWidth(this);
        }
        // Applies the tab colours for the starting mediaType, which is 0.
        updateTabStyle();
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    /**
     * Runs when a broadcast carries cmd 0. Every item whose status is above 1 (for example 3 after
     * a timeout) is set to 4, the same status the error branch uses for failures, and then the
     * counts and the list are refreshed.
     */
    private void markInterruptedDownloads() {
        if (videoParts == null) {
            return;
        }
        for (VideoPart p : videoParts) {
            for (Video v : p.getVideos()) {
                if (v.getDownloadStatus() > 1) {
                    v.setDownloadStatus(4);
                }
            }
        }
        refreshCounts();
    }

    /**
     * Unticks every chapter and every item whatever its status, unlike the select-all toggle, then
     * zeroes the count and resyncs the checkbox.
     */
    final void clearSelection() {
        if (videoParts != null) {
            for (VideoPart p : videoParts) {
                p.setChecked(false);
                for (Video v : p.getVideos()) {
                    v.setChecked(false);
                }
            }
        }
        selectedCount = 0;
        dataChanged();
    }

    /**
     * Returns without doing anything while a batch is running, when no chapters are loaded, or
     * when nothing is ticked. Off wifi, the wifi-only setting stops the download with a toast;
     * with that setting off, a toast says mobile data is in use. On wifi, the toast says the items
     * were added.
     */
    public void startCheckedDownload() {
        if (downloading) {
            return;
        }
        if (videoParts == null) {
            return;
        }
        if (selectedCount == 0) {
            return;
        }
//      判断网络是否是wifi
        if (!NetworkUtils2.isWifiConnected(activity)) {
            if (DownloadSettings.getInstance().isDownloadCheck()) {
                ToastUtils.show(this, "请在设置中关闭“仅在wifi环境下载”");
                return;
            } else {
                ToastUtils.show(this, "正在使用流量下载");
            }
        } else {
            ToastUtils.show(this, "已加入下载列表");
        }
        // An empty storage path ends the call here, with no message and without setting the busy
        // flag.
        String downloadPath = DownloadStorage.getDownloadPath(activity);
        if (!StringUtils.isNotEmpty(downloadPath)) {
            return;
        }
        // The busy flag is set only after every check passes. A non-cancelable progress dialog is
        // then shown, and the background thread is given the path and the dialog.
        downloading = true;
        // 在线程里添加任务，有些耗时
        final ProgressDialog pd = DialogUtils.createProgressDialog(activity, "批量下载处理中...");
        pd.setCancelable(false);
        pd.show();
        new DownloadThread(this, downloadPath, pd).start();
    }

    /**
     * The receiver and filter are built once and reused; only the registration repeats on each
     * resume.
     */
    private void registerDownloadReceiver() {
        if (receiver == null) {
            receiver = new DownloadReceiver();
            filter = new IntentFilter();
            filter.addAction("com.obdera.frame.downloadUpdate");
        }
        broadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * Builds the expandable list. The adapter is wrapped by the expandable item manager, change
     * animations are turned off so item updates redraw without them, and the manager is attached
     * after the wrapped adapter is set. Chapters for the current tab are then loaded and the
     * current video's chapter is expanded.
     */
    private void initList() {
        // Passing null means no saved expansion state is restored.
        expandableManager = new RecyclerViewExpandableItemManager(null);
        adapter = new DownloadAdapter(downloadManager, courseCw.getCwID(), expandableManager);
        videoList.setLayoutManager(new LinearLayoutManager(activity));
        ((SimpleItemAnimator) videoList.getItemAnimator()).setSupportsChangeAnimations(false);
        wrappedAdapter = expandableManager.createWrappedAdapter(adapter);
        videoList.setAdapter(wrappedAdapter);
        expandableManager.attachRecyclerView(videoList);
        adapter.setVideoListener(videoCallback);
        adapter.setChapterListener(partCallback);
        videoParts = VideoDao.loadVideoPartsWithDownloadInfo(courseCw.getCwID(), mediaType);
        refreshAdapter();
        scrollToCurrentVideo();
    }

    /**
     * Expands every chapter that contains an item with the current video's id. The inner break
     * stops scanning that chapter, but the outer loop goes on. With no current video, the first
     * chapter is expanded. No scrolling happens; groups are only expanded.
     */
    private void scrollToCurrentVideo() {
        if (currentVideo != null) {
            for (int i = 0; i < videoParts.size(); i++) {
                List<Video> vs = videoParts.get(i).getVideos();
                for (int j = 0; j < vs.size(); j++) {
                    if (vs.get(j).getVideoID().equals(currentVideo.getVideoID())) {
                        expandableManager.expandGroup(i);
                        break;
                    }
                }
            }
        } else {
            expandableManager.expandGroup(0);
        }
    }

    /**
     * Sets the download button label and marks the active tab with the main colour and the
     * selector underline, greying the other tab.
     */
    private void updateTabStyle() {
        if (mediaType == 0) {
            downloadTextView.setText("下载视频");
            videoTextView.setTextColor(getResources().getColor(R.color.main_color));
            audioTextView.setTextColor(getResources().getColor(R.color.text_color_8d96a3));
            videoTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources()
                    .getDrawable(R.drawable.course_download_line_selector));
            audioTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources()
                    .getDrawable(R.drawable.course_download_line));
        } else {
            downloadTextView.setText("下载音频");
            videoTextView.setTextColor(getResources().getColor(R.color.text_color_8d96a3));
            audioTextView.setTextColor(getResources().getColor(R.color.main_color));
            audioTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources()
                    .getDrawable(R.drawable.course_download_line_selector));
            videoTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources()
                    .getDrawable(R.drawable.course_download_line));
        }
    }

    /**
     * Pushes the current list and tab into the adapter and redraws the whole list; it does nothing
     * before initList has run.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.setChapters(videoParts, mediaType);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same recount as dataChanged, but it leaves the select-all flag and checkbox alone. The
     * receiver uses it after progress and status changes.
     */
    private void refreshCounts() {
        if (videoParts == null) {
            return;
        }
        //未下载的数量
        unDownloadedCount = 0;
        for (VideoPart p : videoParts) {
            List<Video> vs = p.getVideos();
            for (Video v : vs) {
                if (v.getDownloadStatus() == 0) {
                    unDownloadedCount++;
                }
            }
        }
        refreshAdapter();
    }

    /**
     * Prepares one item and queues it. The URL comes from MediaUrlBuilder for the given media type
     * and the session id; an empty URL shows a toast and skips the item. Zip URLs, and plain URLs
     * when the new-mode setting is off, get pkey, uid and ptime query parameters, where pkey is
     * the MD5 of the uid, the formatted current time and a fixed suffix. In new mode a plain URL
     * is only re-encoded.
     */
    @SuppressWarnings("ConstantConditions")
    final void downloadVideo(VideoPart vp, Video video, String downloadPath, int mediaType) {
        video.setMediaType(mediaType);
        String downloadUrl = MediaUrlBuilder.build(video, mediaType, PageExtra.getSid());
        if (StringUtils.isEmpty(downloadUrl)) {
            ToastUtils.showLong(activity, "您要下载的文件正在制作中，暂不提供下载！");
            return;
        }
        if (downloadUrl.contains(".zip")) {
            // Zip sources get a .zip suffix on the file name; plain sources use the video name as
            // it is.
            video.setFileName(video.getVideoName() + ".zip");
            String uid = PageExtra.getUid();
            String ptime = DateUtils.format(new Date());
            String pkey = DigestUtils.md5(uid + ptime + "PKEY_SALT_PLACEHOLDER");
            // Appends with & when the URL already has a query string and starts one with ?
            // otherwise. Example: a.zip?x=1 becomes a.zip?x=1&pkey=…&uid=…&ptime=…, while a.zip
            // becomes a.zip?pkey=…&uid=…&ptime=….
            String downUrl = downloadUrl.contains("?") ? downloadUrl + "&pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime : downloadUrl + "?"
                    + "pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime;
            video.setDownloadUrl(downUrl);
        } else {
            //重新对URL进行编码
            video.setFileName(video.getVideoName());
            if (DownloadSettings.getInstance().isDownloadIsNew()) {
                String downloadUrl2 = StringUtils.encodeUrl(downloadUrl);
                video.setDownloadUrl(downloadUrl2);
            } else {
                String uid = PageExtra.getUid();
                String ptime = DateUtils.format(new Date());
                String pkey = DigestUtils.md5(uid + ptime + "PKEY_SALT_PLACEHOLDER");
                String downUrl = downloadUrl.contains("?") ? downloadUrl + "&pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime : downloadUrl + "?"
                        + "pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime;
                video.setDownloadUrl(downUrl);
            }
        }
        // Only a first download gets a path and a database row. The path is root/courseId/videoId
        // followed by the media type digit. Example: root R, course id " 42 " (trimmed to 42), and
        // video id v7 on the audio tab, for an id that toFileName leaves as it is, gives R/42/v71.
        // An item that already has a path keeps it, and no row is saved.
        if (StringUtils.isEmpty(video.getDownloadPath())) {
            downloadPath = downloadPath + File.separator + courseCw.getCwID().trim()
                    + File.separator + StringUtils.toFileName(video.getVideoID()) + mediaType;
            video.setDownloadPath(downloadPath);
            DownloadVideoDao.saveDownload(courseCw, vp, video, mediaType, PageExtra.getUid(), "0");
        }
        downloadManager.addTask(video);
    }

    /**
     * Rebuilds the URL for an item that was started before, using the media type stored on the
     * item instead of the tab, with the same zip and new-mode rules as downloadVideo.
     */
    @SuppressWarnings("ConstantConditions")
    final void resumeDownload(Video video, String downloadPath) {
        String downloadUrl = MediaUrlBuilder.build(video, video.getMediaType(), PageExtra.getSid());
        if (StringUtils.isEmpty(downloadUrl)) {
            ToastUtils.showLong(activity, "您要下载的文件正在制作中，暂不提供下载！");
            Logger.debug(tag, "启动继续下载时downloadUrl=" + downloadUrl);
            return;
        }
        if (downloadUrl.contains(".zip")) {
            video.setFileName(video.getVideoName() + ".zip");
            String uid = PageExtra.getUid();
            String ptime = DateUtils.format(new Date());
            String pkey = DigestUtils.md5(uid + ptime + "PKEY_SALT_PLACEHOLDER");
            String downUrl = downloadUrl.contains("?") ? downloadUrl + "&pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime : downloadUrl + "?"
                    + "pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime;
            video.setDownloadUrl(downUrl);
        } else {
            //重新对URL进行编码
            video.setFileName(video.getVideoName());
            if (DownloadSettings.getInstance().isDownloadIsNew()) {
                String downloadUrl2 = StringUtils.encodeUrl(downloadUrl);
                video.setDownloadUrl(downloadUrl2);
            } else {
                String uid = PageExtra.getUid();
                String ptime = DateUtils.format(new Date());
                String pkey = DigestUtils.md5(uid + ptime + "PKEY_SALT_PLACEHOLDER");
                String downUrl = downloadUrl.contains("?") ? downloadUrl + "&pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime : downloadUrl + "?"
                        + "pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime;
                video.setDownloadUrl(downUrl);
            }
        }
        // If the folder of the stored path, taken up to its last slash, has less than 300 of free
        // space as StorageUtils measures it, the item is moved under the given root in the
        // courseId/videoId-plus-digit layout, with the digit taken from the mediaType field. The
        // new path is written to the database before the task is queued.
        if (!StorageUtils.hasSpaceAtLeast(
                video.getDownloadPath().substring(0, video.getDownloadPath().lastIndexOf("/")), 300)) {
            downloadPath = downloadPath + File.separator + courseCw.getCwID().trim()
                    + File.separator + StringUtils.toFileName(video.getVideoID()) + mediaType;
            video.setDownloadPath(downloadPath);
            DownloadVideoDao.updateDownloadPath(courseCw.getCwID(), video.getVideoID(), downloadPath, video.getMediaType());
        }
        downloadManager.addTask(video);
    }

    /**
     * cmd 0 needs no item. Any other cmd, including the -1 error case, must name an item that is
     * in the loaded list, or the broadcast is ignored.
     */
    public class DownloadReceiver extends BroadcastReceiver {
        private Toast toast;

        @Override
        public void onReceive(Context context, Intent intent) {
            int cmd = intent.getIntExtra("cmd", -1);
            DownloadKey key = (DownloadKey) intent.getSerializableExtra("downloadIndex");
            // Every broadcast also switches the field to the shared manager instance.
            downloadManager = DownloadManagers.getInstance();
            Video v = null;
            if (cmd != 0) {
                if (key == null) {
                    return;
                }
                if (videoParts == null || videoParts.isEmpty()) {
                    return;
                }
                v = findVideo(key);
                if (v == null) {
                    return;
                }
            }
            // -1 means the intent had no cmd extra; that case is handled as an error report read
            // from errorType.
            if (cmd != -1) {
                switch (cmd) {
                    case 0:
                        markInterruptedDownloads();
                        break;
                    case 5:
                        // Progress: the sizes and percent come from extras that default to 0. Only
                        // the in-memory item and the list are updated here; this receiver writes
                        // nothing to the database.
                        int downloadSize = intent.getIntExtra("downloadSize", 0);
                        int fileSize = intent.getIntExtra("size", 0);
                        int percent = intent.getIntExtra("percent", 0);
                        v.setDownloadSize(downloadSize);
                        v.setFileSize(fileSize);
                        v.setPercent(percent);
                        refreshCounts();
                        break;
                    case 8:
                        // Completion: the item gets status 1, its downloaded size is set to its
                        // file size, and its path is read again from the database.
                        v.setDownloadSize(v.getFileSize());
                        v.setDownloadStatus(1);
                        v.setDownloadPath(
                                DownloadVideoDao.getDownloadPath(courseCw.getCwID(), v.getVideoID(), v.getMediaType()));
                        refreshCounts();
                        break;
                    default:
                        break;
                }
            } else {
                // errorType is read as a serializable and unboxed to int, so the extra has to be
                // an Integer.
                int what = (int) intent.getSerializableExtra("errorType");
                switch (what) {
                    case 12:
                        ToastUtils.showLong(context, "下载超时");
                        // A timeout is the only error that sets status 3; every other code, listed
                        // or not, sets 4.
                        v.setDownloadStatus(3);
                        break;
                    case 13:
                        ToastUtils.showLong(context, "下载失败");
                        v.setDownloadStatus(4);
                        break;
                    case 14:
                        ToastUtils.showLong(context, "下载地址或存储路径为空");
                        v.setDownloadStatus(4);
                        break;
                    case 15:
                        // The low-space toast appears only when the SD card is actually low. A
                        // single Toast object is reused, so repeated errors update the same
                        // message.
                        if (DeviceUtils.isSdCardSpaceLow()) {
                            if (toast == null) {
                                toast = Toast.makeText(context, "默认下载路径所在SD卡空间不足", Toast.LENGTH_SHORT);
                            } else {
                                toast.setText("默认下载路径所在SD卡空间不足");
                            }
                            toast.setGravity(Gravity.CENTER, 0 ,0);
                            toast.show();
                        }
                        v.setDownloadStatus(4);
                        break;
                    case 11:
                        ToastUtils.showLong(context, "下载完成处理异常，请尝试在【下载设置】中开启备用下载通道");
                        v.setDownloadStatus(4);
                        break;
                    default:
                        v.setDownloadStatus(4);
                        break;
                }
                // The counts and the list are refreshed after every error code.
                refreshCounts();
            }
        }
    }

    /**
     * Listener given to the DownloadManager in initPresenters. Its three update methods write the
     * size, the downloaded size and completion into the download_video rows matched by course id,
     * video id and media type.
     */
    private class DownloadCallbacks implements DownloadListener {
        @Override
        public void updateSize(DownloadKey key, int size) {
            Object[] initobj = {size, key.getCwId(), key.getVideoId(), key.getMediaType()};
            CourseDbManager.getInstance().execSQL("update download_video set size = ? where cwID = ? and videoID = ? and mediaType = ?", initobj);
        }

        @Override
        public void updateDownloadSize(DownloadKey key, int size) {
            Object[] initobj = {size, key.getCwId(), key.getVideoId(), key.getMediaType()};
            CourseDbManager.getInstance().execSQL("update download_video set downloadSize = ? where cwID = ? and videoID = ? and mediaType = ?",
                    initobj);
        }

        @Override
        public void markDownloaded(DownloadKey key) {
            Object[] initobj = {key.getCwId(), key.getVideoId(), key.getMediaType()};
            // One statement copies size into downloadSize and sets isDownload to 1.
            CourseDbManager.getInstance().execSQL(
                    "update download_video set downloadSize = size,isDownload = 1 where cwID = ? and videoID = ? and mediaType = ?",
                    initobj);
        }

        @Override
        public boolean onDownloaded(File file, DownloadKey key) {
            if (file.getName().contains(".zip")) {
                Logger.debug(tag, "下载完成，下载的是zip需要解压");
                String oldName = file.getAbsolutePath();
                //解压规则，解压到哪个文件夹
                int wlt = UnzipUtil.unzip(getApplicationContext(),
                        oldName,
                        key.getCwId(), KeyUtils.getKey(getApplicationContext()));
                // UnzipUtil returning 1 counts as success. This method returns true when
                // processing failed and false when the file is ready.
                return (wlt != 1);
            } else {
                Logger.debug(tag, "下载完成，下载的不是zip需要处理");
                // The new mode re-encodes the file in place. The other mode AES-encrypts its head
                // into videofile.dat in the same folder. Either way the file becomes videofile.mp4.
                // Any exception reports failure.
                if (DownloadSettings.getInstance().isDownloadIsNew()) {
                    try {
                        Encode.reEncodefile4self(file.getPath(), KeyUtils.getKey(getApplicationContext()));
                        // Rebuilds the path of the same file and renames it to videofile.mp4 in
                        // the same folder.
                        File srouceFile = new File(file.getParent(), file.getName());
                        srouceFile.renameTo(new File(file.getParent(), "videofile.mp4"));
                    } catch (Exception e) {
                        Logger.debug(tag, "加密解密失败");
                        e.printStackTrace();
                        return true;
                    }
                } else {
                    try {
                        // Old mode: the stream from the downloaded file is encrypted into
                        // videofile.dat. The stream is closed in finally even when encryption
                        // throws, and the outer catch then reports failure.
                        File encryptFile = new File(file.getParent(), "videofile.dat");
                        FileInputStream inputStream = new FileInputStream(file);
                        try {
                            AesUtil.encryptStreamToFile(inputStream, encryptFile, KeyUtils.getKey(getApplicationContext()));
                        } finally {
                            inputStream.close();
                        }
                        File srouceFile = new File(file.getParent(), file.getName());
                        srouceFile.renameTo(new File(file.getParent(), "videofile.mp4"));
                    } catch (Exception e) {
                        Logger.debug(tag, "加密解密失败");
                        e.printStackTrace();
                        return true;
                    }
                }
                return false;
            }
        }

        @Override
        public boolean isDownloadBlocked() {
            return !NetworkUtils2.isWifiConnected(getApplicationContext())
                    && DownloadSettings.getInstance().isDownloadCheck();
        }
    }

    /**
     * Linear search that builds a DownloadKey from the course id, each item's id and its media
     * type as a string, and compares it with equals. The inner break stops at the first match in a
     * chapter, but the scan continues, so the last chapter with a match wins. Returns null when
     * nothing matches.
     */
    private Video findVideo(DownloadKey item) {
        int j = -1;
        int k = -1;
        for (int i = 0; i < videoParts.size(); i++) {
            List<Video> vs = videoParts.get(i).getVideos();
            for (int t = 0; t < vs.size(); t++) {
                DownloadKey key = new DownloadKey(courseCw.getCwID(), vs.get(t).getVideoID(),
                        String.valueOf(vs.get(t).getMediaType()));
                if (key.equals(item)) {
                    j = i;
                    k = t;
                    break;
                }
            }
        }
        if (j != -1 && k != -1) {
            VideoPart cp = videoParts.get(j);
            return cp.getVideos().get(k);
        }
        return null;
    }
}
