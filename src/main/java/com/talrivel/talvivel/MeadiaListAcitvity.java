/*
 * Shows one teacher's audio courses as a two-level expandable list, starts playback of a chosen
 * item in MusicPlayService, and keeps a small player bar (title, teacher, play icon) in step with
 * playback. Intent extras feed a POST in AudioListData, and its body goes to parseData, which
 * builds the adapter. A child click sends the whole list plus the chosen positions to the service
 * and saves the item's name and positions in SpUtils. The views, list, adapter and current item
 * are held in static fields so the static ButtonBroadcastReceiver can refresh the bar and the
 * highlight when notification buttons change the track. A second receiver follows "nonetwork"
 * broadcasts, and a confirm dialog queues an item for offline download through DownloadManager and
 * OwnDataSet.
 */
package com.talrivel.talvivel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calvelia.sdk.DownloadManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talrivel.adapter.AudioCatalogueExpandableAdapter;
import com.talrivel.application.BaseActivity;
import com.talrivel.application.DemoApplication;
import com.talrivel.download268.database.OwnDataSet;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PublicEntity;
import com.talrivel.talvivel_entity.PublcicPlayHistoryEntity;
import com.talrivel.service.MusicPlayService;
import com.talrivel.service.ServiceConstant;
import com.talrivel.utils.Address;
import com.talrivel.utils.CacheUtils;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.HttpUtils;
import com.talrivel.utils.IToast;
import com.talrivel.utils.LocalSpUtils;
import com.talrivel.utils.NetUtil;
import com.talrivel.utils.NoDoubleClickListener;
import com.talrivel.utils.SpUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

/**
 * Implements OnGroupExpandListener so that onGroupExpand can keep at most one group open at a
 * time.
 */
public class MeadiaListAcitvity extends BaseActivity implements ExpandableListView.OnGroupExpandListener {
    private String TAG = "MeadiaListAcitvity";

    private int teacherid;
    private String subject_name;
    private String step;
    private LinearLayout back;
    private LinearLayout share;
    private TextView title_text;
    /**
     * Static so that ButtonBroadcastReceiver, which has no activity reference, can reach it; it
     * points at the views of whichever instance ran initView last.
     */
    private static ExpandableListView expandableListView;
    private LinearLayout meadia_layout;
    private LinearLayout music_layout;
    private static ImageView music_play;
    /**
     * Name of the item shown in the player bar. It is restored from SpUtils or LocalSpUtils with
     * defaults "1" and "2" when nothing is stored, and it is overwritten on each child click.
     */
    private static String current_playing_name;
    private static String current_playing_teacher_name;
    /**
     * Saved group and child index of the playing item, used to expand and highlight it after the
     * list loads or after a prev/next broadcast.
     */
    private static int cureent_play_groupPosition;
    private static int cureent_play_childPosition;
    /**
     * Stage filter taken from the intent and sent as queryCourse.stage.
     */
    private String stateg;
    private static AudioCatalogueExpandableAdapter audioCatalogueExpandableAdapter;
    private static List<EntityCourse> courseKpoints;
    private AsyncHttpClient asyncHttpClient;
    /**
     * Last successful catalogue response; the download dialog reads the course mobile logo from
     * it, so a download needs parseData to have succeeded first.
     */
    protected PublicEntity publicEntity;
    /**
     * Null until a service exists; the child click uses it to decide whether the current player
     * must be stopped before a new track starts.
     */
    private static MusicPlayService mPlayService;
    private static TextView current_course_name;
    private TextView current_course_teacher;
    private Intent music_play_intent;
    private RelativeLayout play_info;
    private Intent intent;
    private LinearLayout nodata;
    private int userId;
    /**
     * Last clicked child course; the download branch of onClick dereferences it, so it is only
     * usable after a child click.
     */
    private EntityCourse mEntityCourse;
    private String courseName;
    private String url;
    /**
     * Starts as a ProgressDialog and is replaced by the custom confirm dialog on each showDiaLog
     * call.
     */
    private Dialog dialog;
    private ProgressDialog progressDialog;
    private Timer timer = new Timer();
    private TimerTask timerTask;
    private TimerTask networkInfoTimerTask;
    private boolean networkConnected;
    private SeekBar seekBar;
    private int netErrorPostion;
    /**
     * True when the "musicplay" preferences mark local playback; then saved positions are not
     * restored and the list is not expanded to the playing item.
     */
    private boolean islocal;
    private Refresh refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers Refresh for the "nonetwork" action so the play icon follows network
        // broadcasts; the receiver object is created once per activity instance.
        setContentView(R.layout.activity_meadia_list_acitvity);
        if (null == refresh) {
            refresh = new Refresh();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("nonetwork");
        registerReceiver(refresh, filter);
        super.onCreate(savedInstanceState);
    }

    // 获取上一个页面的数据
    private void getIntentMessage() {
        // teacherid falls back to 0 when the extra is missing; the string extras stay null when
        // absent.
        intent = getIntent();
        teacherid = intent.getIntExtra("teacherid", 0);
        stateg = intent.getStringExtra("stateg");
        subject_name = intent.getStringExtra("subject_name");
        step = intent.getStringExtra("step");
    }

    @Override
    public void initView() {
        // Intent extras are read first because the title and the catalogue request depend on them;
        // userId is 0 when none is stored.
        getIntentMessage();
        userId = getSharedPreferences("userId", MODE_PRIVATE).getInt("userId", 0);
        islocal = getSharedPreferences("musicplay", Context.MODE_PRIVATE).getBoolean("islocal", false);
        play_info = (RelativeLayout) findViewById(R.id.play_info);
        mPlayService = DemoApplication.getInstance().getMusicPlayService();
        // The current item is restored only when a playback service already exists. Local mode
        // reads LocalSpUtils and leaves the positions and bar visibility alone, while online mode
        // also restores positions and shows the bar.
        if (mPlayService != null) {
            if (islocal) {
                current_playing_name = (String) LocalSpUtils.get(this, "cureent_play_name", "1");
                current_playing_teacher_name = (String) LocalSpUtils.get(this, "cureent_teacher_name", "2");

            } else {
                current_playing_name = (String) SpUtils.get(this, "cureent_play_name", "1");
                current_playing_teacher_name = (String) SpUtils.get(this, "cureent_teacher_name", "2");
                cureent_play_groupPosition = (int) SpUtils.get(this, "cureent_play_groupPosition", 0);
                cureent_play_childPosition = (int) SpUtils.get(this, "cureent_play_childPosition", 0);
                play_info.setVisibility(View.VISIBLE);
            }
        }
        meadia_layout = (LinearLayout) findViewById(R.id.meadia_layout);
        music_layout = (LinearLayout) findViewById(R.id.music_layout);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        asyncHttpClient = new AsyncHttpClient();
        dialog = new ProgressDialog(this);
        current_course_name = (TextView) findViewById(R.id.current_course_name);
        current_course_teacher = (TextView) findViewById(R.id.current_course_teacher);
        // These texts come from the static fields, which can still hold values from an earlier
        // instance in the same process.
        current_course_teacher.setText(current_playing_teacher_name);
        current_course_name.setText(current_playing_name);

        progressDialog = new ProgressDialog(this);
        back = (LinearLayout) findViewById(R.id.back);
        share = (LinearLayout) findViewById(R.id.share);
        title_text = (TextView) findViewById(R.id.title_text);
        nodata = (LinearLayout) findViewById(R.id.nodata);
        music_play = (ImageView) findViewById(R.id.meadiaPlay);
        title_text.setText(subject_name + "音频");
        // If MusicPlayService.isPlaying throws IllegalStateException, the player bar is hidden
        // instead of the page failing.
        try {
            if (MusicPlayService.isPlaying()) {
                music_play.setBackgroundResource(R.drawable.music_pause);
            } else {
                music_play.setBackgroundResource(R.drawable.music_play);
            }
        } catch (IllegalStateException e) {
            play_info.setVisibility(View.GONE);
        }
        // The request starts only after the views are found, because its callback uses
        // expandableListView and nodata.
        AudioListData();
        int netWorkState = NetUtil.getNetWorkState(this);
        // When NetUtil reports state 0 and the "wifi" preference is true, the dialog is shown that
        // either opens settings or closes this page.
        if (netWorkState == 0 && getSharedPreferences("wifi", Context.MODE_PRIVATE).getBoolean("wifi", false)) {
            showMobileDialog();
        }

    }

    @Override
    public void addOnClick() {
        // addOnClick uses views assigned in initView, so it must run after initView.
        expandableListView.setOnChildClickListener(noDoubleClickListener);
        expandableListView.setOnGroupExpandListener(this);
        back.setOnClickListener(this);
        nodata.setOnClickListener(this);
        music_play.setOnClickListener(this);
        play_info.setOnClickListener(this);
    }

    // 获取列表课件的设置
    public void AudioListData() {
        // Posts teacher id, stage and user id to Address.YINPIN. A non-null body on success goes
        // to parseData; failure only closes the progress dialog, leaving the list as it was.
        // Tapping nodata calls this again as a retry.
        Log.i("wulala", teacherid + "__________" + stateg);
        RequestParams params = new RequestParams();
        params.put("queryCourse.teacherId", teacherid);// 老师
        params.put("queryCourse.stage", stateg);// 级别
        params.put("userId", userId);
        Log.i("wulala", Address.YINPIN + "?" + params.toString());

        asyncHttpClient.post(Address.YINPIN, params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String arg2) {
                // The progress dialog is closed on both success and failure so it cannot stay on
                // screen.
                HttpUtils.exitProgressDialog();

                if (arg2 != null) {
                    // 正常输出
                    CacheUtils.getSharedPreference(MeadiaListAcitvity.this, "audio_list");
                    parseData(arg2);


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] arg1, String arg2, Throwable arg3) {
                HttpUtils.exitProgressDialog();
            }

        });

    }

    /**
     * 后台服务开启
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {

        // Both branches end in setPlayAudioMessage. With no service yet, the singleton from
        // MusicPlayService.getInstence is taken first; otherwise the running MediaPlayer is
        // stopped before the new track is sent. The adapter highlight, bar texts and SpUtils keys
        // are then updated for the clicked child.
        @Override
        protected boolean onNoDoubleClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                          long id) {
            if (mPlayService == null) {
                mPlayService = MusicPlayService.getInstence();
                setPlayAudioMessage(groupPosition, childPosition);
            } else {
                MusicPlayService.mediaPlayer.stop();
                setPlayAudioMessage(groupPosition, childPosition);
            }

            // Moves the adapter's highlight to the clicked child before the list redraws.
            audioCatalogueExpandableAdapter.setPostion(groupPosition, childPosition);
            audioCatalogueExpandableAdapter.notifyDataSetChanged();
            // Kept for the download branch of onClick, which needs both the course entity and its
            // URL.
            mEntityCourse = courseKpoints.get(groupPosition).getChildKpoints().get(childPosition);
            url = mEntityCourse.getVideourl();

            music_play.setBackgroundResource(R.drawable.music_pause);

            current_playing_name = courseKpoints.get(groupPosition).getChildKpoints().get(childPosition).getName();
            current_playing_teacher_name = courseKpoints.get(groupPosition).getChildKpoints().get(childPosition)
                    .getTeacherName();
            current_course_name.setText(current_playing_name);
            // These four keys are the ones initView and ButtonBroadcastReceiver read back, so
            // their names must stay in step.
            SpUtils.put("cureent_play_name", current_playing_name);
            SpUtils.put("cureent_teacher_name", current_playing_teacher_name);
            SpUtils.put("cureent_play_groupPosition", groupPosition);
            SpUtils.put("cureent_play_childPosition", childPosition);
            play_info.setVisibility(View.VISIBLE);
            current_course_teacher.setText(current_playing_teacher_name);
            // Returns whatever the base listener returns for the click.
            return super.onChildClick(parent, v, groupPosition, childPosition, id);

        }
    };

    /**
     * 发送intent
     */
    private void setPlayAudioMessage(int groupPosition, int childPosition) {
        // Stores the service in DemoApplication so later initView and parseData calls see playback
        // as active. The whole catalogue goes in as a Serializable extra together with the
        // indices, so the list object must be serializable or the cast throws. Through
        // startService, a service that is already running receives the new intent instead of a new
        // service being created.
        DemoApplication.getInstance().setMusicPlayService(mPlayService);
        music_play_intent = new Intent();
        music_play_intent.setClass(this, MusicPlayService.class);
        music_play_intent.putExtra("entity", (Serializable) courseKpoints);
        music_play_intent.putExtra("groupPosition", groupPosition);
        music_play_intent.putExtra("childPosition", childPosition);
        Log.i("lalatest", groupPosition + "....发...." + childPosition);
        startService(music_play_intent);
    }

    /**
     * 只能同时展开一条父类 列表只能展开一个GroupItem，其他的自动关闭
     *
     * @param groupPosition
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every group except the one just expanded. For example, with 4 groups and group
        // 2 expanded, groups 0, 1 and 3 are collapsed.
        for (int x = 0; x < audioCatalogueExpandableAdapter.getGroupCount(); x++) {
            if (groupPosition != x)// 判断点击不是同一Group
                expandableListView.collapseGroup(x);
        }

    }

    // 点击监听器
    @Override
    public void onClick(View v) {
        // Base handling runs first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nodata:
                AudioListData();
                break;
            // Only broadcasts BUTTON_PALY_ID; the icon itself changes in ButtonBroadcastReceiver's
            // BUTTON_PALY_ID case, not here.
            case R.id.meadiaPlay:
                Intent intent = new Intent("com.notifications.intent.action.ButtonClick");
                intent.putExtra("ButtonId", ServiceConstant.BUTTON_PALY_ID);
                sendBroadcast(intent);
                break;
            // Sends ButtonId 5 on the notification action before closing, the same broadcast the
            // back key sends in onKeyDown.
            case R.id.back:
                Intent intent1 = new Intent();
                intent1.setAction("com.notifications.intent.action.ButtonClick");
                intent1.putExtra("ButtonId", 5);
                sendBroadcast(intent1);
                finish();
                break;
            // Opens alochhost in online mode and passes the current playing state.
            case R.id.play_info:
                // 跳转到播放页面
                Intent online = new Intent(this, alochhost.class);
                online.putExtra("online_play", true);
                online.putExtra("is_playing", MusicPlayService.isPlaying());

                startActivity(online);
                break;
            // The downloaded check uses the course id plus "96KAudio", the same key showDiaLog
            // stores as the video id. Entries with status "1" are counted, and a new one is
            // allowed while at most 2 exist. For example, 2 active entries allow a third, but 3
            // active entries give the "list full" toast.
            case R.id.down_music_play: // 添加离线音频
                if (OwnDataSet.hasDownloadInfo(mEntityCourse.getId() + "96KAudio")) {
                    ConstantUtils.showMsg(this, "已下载");
                } else {
                    int num = 0;
                    List<OwnDownloadInfo> downloadInfos = OwnDataSet.getDownloadInfos();
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        if (downloadInfos.get(i).getStatus().equals(String.valueOf(1))) {
                            num++;
                        }
                    }
                    if (num <= 2) {
                        showDiaLog(mEntityCourse, courseName, url);
                    } else {
                        Toast.makeText(this, "下载列表已满，请稍后添加", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 提示框：判断用户是否可以添加课程下载
     *
     * @param videourl
     */
    public void showDiaLog(final EntityCourse entityCourse, String name, final String videourl) {
        // Any previous dialog is cancelled before a new one is built.
        if (dialog != null) {
            dialog.cancel();
        }
        final View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_show, null);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Two thirds of the screen width, divided first. For example, 1080 gives 360 * 2 = 720 and
        // 1000 gives 333 * 2 = 666.
        int sreeWidth = (width / 3) * 2;
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mParams.width = sreeWidth;
        view.setLayoutParams(mParams);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
        // 点击下载音频
        TextView textTitle = (TextView) view.findViewById(R.id.texttitles);
        textTitle.setText("是否将课件放入下载列表 ?");
        TextView textSure = (TextView) view.findViewById(R.id.dialogbtnsure);
        LinearLayout linbtnsure = (LinearLayout) view.findViewById(R.id.dialog_linear_sure);
        // Confirming closes the dialog, shows progress and initialises DownloadManager under
        // "/96krd" in external storage. The record is only written in onComplete; onError just
        // closes the dialogs and shows a toast.
        linbtnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
                HttpUtils.showProgressDialog(MeadiaListAcitvity.this);
                DownloadManager.setDebugMode(false);
                DownloadManager.init(Environment.getExternalStorageDirectory().getPath() + "/96krd",
                        new DownloadManager.OnDownloaderInitCompleteListener() {
                            @Override
                            public void onError(Exception arg0) {
                                HttpUtils.exitProgressDialog();
                                (progressDialog).dismiss();
                                Toast.makeText(MeadiaListAcitvity.this, "初始化失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {
                                HttpUtils.exitProgressDialog();
                                // 如果成功
                                (progressDialog).dismiss();

                                // The name and course name come from current_playing_name, not
                                // from the name argument; playcount, parent id and video id come
                                // from entityCourse.
                                OwnDownloadInfo ownDownloadInfo = new OwnDownloadInfo();
                                ownDownloadInfo.setName(current_playing_name);
                                // 下载的地址
                                ownDownloadInfo.setUrl(videourl);
                                ownDownloadInfo.setProgress(0);
                                ownDownloadInfo.setStatus(String.valueOf(1));
                                ownDownloadInfo.setFileType("96K");
                                ownDownloadInfo.setStep(step);
                                ownDownloadInfo.setCourseName(current_playing_name);
                                ownDownloadInfo.setVideoImageUrl(
                                        publicEntity.getEntity().getCourse().getMobileLogo());
                                ownDownloadInfo.setOverallprogress("");
                                ownDownloadInfo.setErreo("");
                                ownDownloadInfo.setTeacherName(current_playing_teacher_name);
                                ownDownloadInfo.setPlaycount(entityCourse.getPlaycount());
                                ownDownloadInfo.setParentId(entityCourse.getParentId());
                                // Same id format that onClick checks with hasDownloadInfo, so this
                                // course is reported as downloaded next time.
                                ownDownloadInfo.setVideoId(entityCourse.getId() + "96KAudio");
                                OwnDataSet.addDownloadInfo(ownDownloadInfo);// 添加课程

                                // After the record is saved, "download96k" is broadcast, the
                                // download is started, and the list is refreshed.
                                Intent intent = new Intent();
                                intent.setAction("download96k");
                                sendBroadcast(intent);
                                DownloadManager.start(videourl, 3, 10);
                                audioCatalogueExpandableAdapter.notifyDataSetChanged();
                                Toast.makeText(MeadiaListAcitvity.this, "离线音频添加成功", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        TextView textcancle = (TextView) view.findViewById(R.id.dialogbtncancle);
        LinearLayout linbtncancle = (LinearLayout) view.findViewById(R.id.dialog_linear_cancle);
        linbtncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Cancel only closes the dialog; nothing is recorded.
                dialog.cancel();
            }
        });
    }


    /**
     * Parses the body with fastjson. On success it rebuilds the adapter from the course points,
     * step and course logo. If a playback service exists, the saved item's name is in the new list
     * and playback is not local, it expands the saved group and highlights the saved child. A
     * failed response shows nodata, which retries on tap.
     */
    public void parseData(String jsonString) {
        publicEntity = JSON.parseObject(jsonString, PublicEntity.class);
        if (publicEntity.isSuccess()) {
            // 从这里获取数据
            courseKpoints = publicEntity.getEntity().getCourseKpoints();
            // 设置适配器
            audioCatalogueExpandableAdapter = new AudioCatalogueExpandableAdapter(
                    MeadiaListAcitvity.this, courseKpoints, step,
                    publicEntity.getEntity().getCourse().getMobileLogo());
            expandableListView.setAdapter(audioCatalogueExpandableAdapter);
            if (DemoApplication.getInstance().getMusicPlayService() != null) {
                // isHave matches by name anywhere in the list, while the group and child expanded
                // come from the saved positions.
                if (isHave(current_playing_name) && !islocal) {
                    expandableListView.expandGroup(cureent_play_groupPosition);
                    audioCatalogueExpandableAdapter.setPostion(cureent_play_groupPosition, cureent_play_childPosition);
                    audioCatalogueExpandableAdapter.notifyDataSetChanged();
                }
            }

        } else {
            nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加播放记录
     */
    public void addPlayHistory(int userId, int courseId, int kpointId, String kpointName, String endPlayTime,
                               String type) {
        // Posts user, course, point, point name, end time and type to Address.ADDPLAYHISTORY.
        // Failure logs the body; success parses it and takes no further action.
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("courseId", courseId);
        requestParams.put("kpointId", kpointId);
        requestParams.put("kpointName", kpointName);
        requestParams.put("endPlayTime", endPlayTime);
        requestParams.put("type", type);
        Log.i(TAG, "addPlayHistory: " + Address.ADDPLAYHISTORY + requestParams.toString());
        asyncHttpClient.post(Address.ADDPLAYHISTORY, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Log.i(TAG, String.valueOf(s));
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // 解析json
                Log.i(TAG, "onSuccess: " + s.toString());
                PublicEntity publicEntity = JSON.parseObject(s, PublicEntity.class);
                if (publicEntity.isSuccess()) {
                }
            }
        });
    }

    /**
     * 读取播放历史记录
     */
    public void findStudyHistory(int userId, int kpointId) {
        // 带用户id的
        RequestParams requestParams = new RequestParams();
        // Posts user and point id to Address.FINDSINGLEPLAYHISTORY; the parsed entity is read on
        // success but not stored anywhere.
        requestParams.put("userId", userId);
        requestParams.put("kpointId", kpointId);
        Log.i(TAG, "onSuccess:读接口的播放记录 " + Address.FINDSINGLEPLAYHISTORY + requestParams.toString());
        // post请求传递参数
        asyncHttpClient.post(Address.FINDSINGLEPLAYHISTORY, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                PublcicPlayHistoryEntity publicEntity = JSON.parseObject(s, PublcicPlayHistoryEntity.class);
                if (publicEntity.isSuccess()) {
                    publicEntity.getEntity();
                }
            }
        });
    }

    @Override
    public void onNetChange(String contectionType, String errorMsg) {

        // The "断网了" toast is shown on every call, before any check.
        IToast.show(this, "断网了");

        // Reads the local flag fresh from preferences instead of using the islocal field set in
        // initView.
        boolean aBoolean = getSharedPreferences("musicplay", Context.MODE_PRIVATE).getBoolean("islocal", false);
        // 在线播放时
        if (!aBoolean) {
            if (mPlayService != null) {
                // With a service running online, an empty connection type switches to the play
                // icon and any other type to the pause icon; errorMsg is shown in both cases.
                if (contectionType.equals("")) {
                    music_play.setBackgroundResource(R.drawable.music_play);
                    IToast.show(this, errorMsg);

                } else {
                    music_play.setBackgroundResource(R.drawable.music_pause);

                    IToast.show(this, errorMsg);

                }

            }
        }
    }

    /**
     * Linear search over every child of every group by exact name, true on the first match. It
     * needs courseKpoints set by a successful parseData, since a null list throws. For example,
     * the default name "1" only matches a child literally named "1".
     */
    public static boolean isHave(String current_play_name) {
        for (int x = 0; x < courseKpoints.size(); x++) {
            for (int i = 0; i < courseKpoints.get(x).getChildKpoints().size(); i++) {
                if (courseKpoints.get(x).getChildKpoints().get(i).getName().equals(current_play_name)) {
                    return true;
                }
            }
        }
        return false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Refreshes the play icon on return to this page, because playback may have changed while
        // it was hidden.
        super.onResume();
        if (mPlayService != null) {
            if (MusicPlayService.isPlaying()) {
                music_play.setBackgroundResource(R.drawable.music_pause);
            } else {
                music_play.setBackgroundResource(R.drawable.music_play);
            }
        }
    }

    private void showMobileDialog() {
        // Builds the dialog on the UI thread. "取消" closes this page and "去设置" opens
        // SystemSettingActivity; a touch outside does not dismiss it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MeadiaListAcitvity.this);
                AlertDialog alertDialog = builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(MeadiaListAcitvity.this, SystemSettingActivity.class));
                        dialog.dismiss();
                    }
                }).setMessage("当前为移动网络不可播放视频，是否前往设置允许播放").create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as the back button: broadcasts ButtonId 5, finishes, and returns false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = new Intent();
            intent1.setAction("com.notifications.intent.action.ButtonClick");
            intent1.putExtra("ButtonId", 5);
            sendBroadcast(intent1);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles "nonetwork" with a netcode extra. Code 1 finishes the alochhost instance from
     * getIntence and shows the play icon, code 2 shows the pause icon, and any other code is
     * ignored.
     */
    class Refresh extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("nonetwork")) {
                int netCode = intent.getIntExtra("netcode", 0);
                switch (netCode) {

                    case 1:
                        alochhost.getIntence().finish();
                        music_play.setBackgroundResource(R.drawable.music_play);
                        break;
                    case 2:
                        music_play.setBackgroundResource(R.drawable.music_pause);
                        break;
                    default:
                        break;
                }
            }


        }
    }

    /**
     * Static, so it only touches the static fields, which must have been set by an instance's
     * initView and parseData. Prev and next reload the current item from SpUtils through
     * DemoApplication.context, update the bar title and move the highlight. The play case and case
     * 4 only refresh the icon from MusicPlayService.isPlaying.
     */
    public static class ButtonBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.notifications.intent.action.ButtonClick")) {
                int buttonId = intent.getIntExtra("ButtonId", 0);
                switch (buttonId) {
                    case ServiceConstant.BUTTON_PREV_ID:
                        // 每次切换音频更新控制面板
                        current_playing_name = (String) SpUtils.get(DemoApplication.context, "cureent_play_name", "1");
                        current_playing_teacher_name = (String) SpUtils.get(DemoApplication.context, "cureent_teacher_name", "2");
                        cureent_play_groupPosition = (int) SpUtils.get(DemoApplication.context, "cureent_play_groupPosition", 0);
                        cureent_play_childPosition = (int) SpUtils.get(DemoApplication.context, "cureent_play_childPosition", 0);
                        // Only the title is refreshed, because current_course_teacher is an
                        // instance field this static receiver cannot reach.
                        current_course_name.setText(current_playing_name);
                        if (isHave(current_playing_name)) {
                            expandableListView.expandGroup(cureent_play_groupPosition);
                            audioCatalogueExpandableAdapter.setPostion(cureent_play_groupPosition, cureent_play_childPosition);
                            audioCatalogueExpandableAdapter.notifyDataSetChanged();
                        }
                        break;
                    case ServiceConstant.BUTTON_PALY_ID:
                        if (MusicPlayService.isPlaying()) {
                            music_play.setBackgroundResource(R.drawable.music_pause);
                        } else {
                            music_play.setBackgroundResource(R.drawable.music_play);
                        }
                        break;
                    case ServiceConstant.BUTTON_NEXT_ID:
                        // 每次切换音频更新控制面板
                        current_playing_name = (String) SpUtils.get(DemoApplication.context, "cureent_play_name", "1");
                        current_playing_teacher_name = (String) SpUtils.get(DemoApplication.context, "cureent_teacher_name", "2");
                        cureent_play_groupPosition = (int) SpUtils.get(DemoApplication.context, "cureent_play_groupPosition", 0);
                        cureent_play_childPosition = (int) SpUtils.get(DemoApplication.context, "cureent_play_childPosition", 0);
                        current_course_name.setText(current_playing_name);
                        if (isHave(current_playing_name)) {
                            expandableListView.expandGroup(cureent_play_groupPosition);
                            audioCatalogueExpandableAdapter.setPostion(cureent_play_groupPosition, cureent_play_childPosition);
                            audioCatalogueExpandableAdapter.notifyDataSetChanged();
                        }
                        break;
                    // Handled the same way as BUTTON_PALY_ID: the icon follows the current playing
                    // state.
                    case 4:
                        if (MusicPlayService.isPlaying()) {
                            music_play.setBackgroundResource(R.drawable.music_pause);

                        } else {
                            music_play.setBackgroundResource(R.drawable.music_play);

                        }

                        break;

                    default:
                        break;

                }
            }
        }
    }
}
