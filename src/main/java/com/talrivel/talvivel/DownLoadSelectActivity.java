/*
 * Lets the user pick course sections to download, queues them for offline viewing, and hands them
 * to a background download service. The course comes from the intent and is shown as an expandable
 * chapter list, and picking a package in the grid reloads that list from the server. Tapping a
 * section asks the server whether it may be played; only then is it added to the shared selection.
 * The download button makes saveData turn each selection into a file, a downloader and a stored
 * record, start the service when needed, broadcast "notify" and close. A static receiver supplies
 * the step value stored with each record.
 */
package com.talrivel.talvivel;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bokecc.sdk.mobile.download.Downloader;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talrivel.adapter.DownloadListAdapter;
import com.talrivel.application.BaseActivity;
import com.talrivel.database.DataSet;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.service.DownloadService;
import com.talrivel.utils.Address;
import com.talrivel.utils.Const;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.HttpUtils;
import com.talrivel.view.NoScrollExpandableListView;
import com.talrivel.view.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class DownLoadSelectActivity extends BaseActivity {

    /**
     * Static, so the value the "stepp" broadcast delivers is shared by every instance and outlives
     * the screen. It stays null until such a broadcast arrives.
     */
    private static String step;
    /**
     * The selected sections. The adapters are built around this same list object, so their view of
     * the selection follows every add and remove made here.
     */
    private List<EntityCourse> downloads;
    /**
     * Runs parallel to downloads: entry i is the chapter name of selection i. Adds and removes
     * always happen at the same index in both lists, and saveData reads the name by that shared
     * index.
     */
    private List<String> kPonitNames = new ArrayList<String>();
    private EntityPublic entityPublic;
    private LinearLayout look_downloaded;
    private LinearLayout back_layout;
    private TextView title;
    private NoScrollGridView gridView;
    private NoScrollExpandableListView mListView;
    private LinearLayout mButton;
    private List<EntityCourse> packageList;
    private List<EntityCourse> courseKpoints;
    private PublicEntity publicEntity;
    private AsyncHttpClient httpClient;
    private int userId;
    private boolean isok;

    private ProgressDialog progressDialog;
    private DownloadListAdapter adapter;
    /**
     * One false flag per chapter, filled in initView.
     */
    private List<Boolean> parentSelect;
    /**
     * Gets one single-element list per child section, counted across all chapters rather than
     * grouped by chapter.
     */
    private List<List<Boolean>> childSelect;
    private String courseName;
    private int courseId;
    /**
     * Null until the service connection calls back. saveData treats null the same as a stopped
     * service.
     */
    private DownloadService.DownloadBinder binder;
    private ServiceConnection conn = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (DownloadService.DownloadBinder) service;
        }
    };

    /**
     * The layout and intent data are set up before the base class's onCreate runs, so the fields
     * initView reads are already filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_download_course);
        getIntentMessage();
        super.onCreate(savedInstanceState);
    }

    /**
     * The intent must carry a serializable "publicEntity" extra. If its entity is null, isok stays
     * false and initView finds no packages or chapters.
     */
    private void getIntentMessage() {
        publicEntity = (PublicEntity) getIntent().getSerializableExtra("publicEntity");
        entityPublic = publicEntity.getEntity();
        if (null != entityPublic) {
            isok = entityPublic.isIsok();
        }
        // With no stored id, userId is 0, which verificationPlayVideo treats as not logged in.
        SharedPreferences userIdSp = getSharedPreferences("userId", Context.MODE_PRIVATE);
        userId = userIdSp.getInt("userId", 0);
    }

    @Override
    public void initView() {
        Intent service = new Intent(this, DownloadService.class);// 将要绑定的服务
        bindService(service, conn, Context.BIND_AUTO_CREATE);// 最后一个参数flags:表示绑定时是否自动创建Service(如果Service还没有创建).

        // Starts with an empty selection, so the download button only warns until a section is
        // verified and added.
        downloads = new ArrayList<EntityCourse>();
        progressDialog = new ProgressDialog(this);
        httpClient = new AsyncHttpClient();
        parentSelect = new ArrayList<Boolean>();
        childSelect = new ArrayList<List<Boolean>>();
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("下载列表");
        gridView = (NoScrollGridView) findViewById(R.id.gridView);
        mListView = (NoScrollExpandableListView) findViewById(R.id.download_expandablelist);
        mButton = (LinearLayout) findViewById(R.id.download_button);
        look_downloaded = (LinearLayout) findViewById(R.id.look_downloaded);
        // The grid and the chapter list stay empty when the intent carried no entity.
        packageList = null != entityPublic ? entityPublic.getCoursePackageList() : null;
        courseKpoints = null != entityPublic ? entityPublic.getCourseKpoints() : null;
        // Example: two chapters with 3 and 0 children give parentSelect [false, false] and three
        // childSelect entries, each [false]. A chapter with null children adds only its parent
        // flag.
        if (null != courseKpoints && courseKpoints.size() > 0) {
            for (int i = 0; i < courseKpoints.size(); i++) {
                parentSelect.add(false);
                List<EntityCourse> childKpoints = courseKpoints.get(i).getChildKpoints();
                if (childKpoints != null && childKpoints.size() > 0) {
                    for (int j = 0; j < childKpoints.size(); j++) {
                        List<Boolean> childList = new ArrayList<Boolean>();
                        childList.add(false);
                        childSelect.add(childList);
                    }
                }
            }
            // The adapter gets the downloads list itself, not a copy, so the selection it shows
            // follows later changes. When there are no chapters, no adapter is set at all.
            adapter = new DownloadListAdapter(this, courseKpoints, downloads);
            mListView.setAdapter(adapter);
            // Opens the first chapter. This only runs when at least one chapter exists.
            mListView.expandGroup(0);
        }
    }

    /**
     * This activity is the listener for every control. onClick, onItemClick and onChildClick
     * dispatch on the view or parent id.
     */
    @Override
    public void addOnClick() {
        back_layout.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
        mListView.setOnChildClickListener(this);
        mButton.setOnClickListener(this);
        look_downloaded.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.download_button:
                // With nothing selected, no data is saved and the screen stays open. Otherwise the
                // "notify" broadcast is sent only after saveData has handled every selection.
                if (downloads.size() > 0) {
                    saveData();
                    Intent intent = new Intent();
                    intent.setAction("notify");
                    sendBroadcast(intent);
                    finish();
                } else {
                    Toast.makeText(this, "您没有选择需要下载的课程~", Toast.LENGTH_SHORT).show();
                }
                break;
            // Opens the list of items already downloaded.
            case R.id.look_downloaded:
                Intent todowned = new Intent(this, VideoDownActivity.class);
                startActivity(todowned);
                break;
        }
    }

    /**
     * A grid tap selects a course package. Its name replaces the course name in records that
     * saveData writes later.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        super.onItemClick(parent, view, position, id);
        switch (parent.getId()) {
            case R.id.gridView:
                // The package's id is sent to the server as currentCourseId. courseId always comes
                // from the intent's course, not from the package.
                int parentId = packageList.get(position).getId();
                courseName = packageList.get(position).getName();
                courseId = publicEntity.getEntity().getCourse().getId();
                getCourseDetails(courseId, userId, parentId);
                break;
        }
    }

    /**
     * Fetches the chosen package's chapters. On success, publicEntity and courseKpoints are
     * replaced, so later clicks and saveData use the package's data.
     */
    private void getCourseDetails(final int courseId, int userId, int id) {
        RequestParams params = new RequestParams();
        params.put("courseId", courseId);
        params.put("userId", userId);
        params.put("currentCourseId", id);
        Log.i("lala", Address.COURSE_DETAILS + "?" + params.toString());
        // The progress dialog opens in onStart and is closed in both onSuccess and onFailure.
        httpClient.post(Address.COURSE_DETAILS, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                HttpUtils.showProgressDialog(DownLoadSelectActivity.this);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String data) {
                HttpUtils.exitProgressDialog();
                if (!TextUtils.isEmpty(data)) {
                    try {
                        PublicEntity result = JSON.parseObject(data, PublicEntity.class);
                        if (result.isSuccess()) {
                            // Replaced only when the response reports success. An empty or
                            // unparseable response, or a failed request, leaves the previous
                            // chapters in place, and parse errors are silently dropped.
                            publicEntity = result;
                            courseKpoints = publicEntity.getEntity().getCourseKpoints();
                            if (courseKpoints != null && courseKpoints.size() > 0) {
                                // The new adapter shares the same downloads list, so sections
                                // selected under another package stay selected across the switch.
                                // It is local, so the adapter field keeps the one built in
                                // initView.
                                DownloadListAdapter adapter = new DownloadListAdapter(DownLoadSelectActivity.this, courseKpoints, downloads);
                                mListView.setAdapter(adapter);
                            }
                        }
                    } catch (Exception e) {
                    }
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
     * Walks the selection by index. Entry i of downloads and entry i of kPonitNames describe the
     * same section.
     */
    private void saveData() {
        if (null != downloads && downloads.size() > 0) {
            boolean failed = false;
            for (int i = 0; i < downloads.size(); i++) {
                int courseIds = downloads.get(i).getCourseId();
                int parentIds = downloads.get(i).getParentId();
                int videoId = downloads.get(i).getId();
                String courseImageUrl = publicEntity.getEntity().getCourse().getMobileLogo();
                // Depends on kPonitNames having exactly as many entries as downloads, in the same
                // order.
                String parentName = kPonitNames.get(i);
                String videoName = downloads.get(i).getName();
                String videoUrl = downloads.get(i).getVideourl();
                // The file is named after the section id. The same id is also the key under which
                // the downloader is registered and the service is started.
                File file = Const.createFile(videoId + "");
                // Skips a section whose file cannot be created and goes on with the rest, and the
                // success toast is not shown.
                if(null == file){
                    Toast.makeText(this,"添加视频失败",Toast.LENGTH_SHORT).show();
                    failed = true;
                    continue;
                }
                Downloader downloader = new Downloader(file, videoUrl, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY");
                // Uses the first teacher of the current course and step from the last "stepp"
                // broadcast, which is null if none arrived. The course name is the picked
                // package's name when a package was chosen, otherwise the course's own name.
                DownloadInfo downloadInfo = new DownloadInfo(courseIds, step, publicEntity.getEntity().getCourse().getTeacherList().get(0).getName(),
                        parentIds, videoId, null != courseName ? courseName : publicEntity.getEntity().getCourse().getName(), courseImageUrl, parentName, videoName, "", videoUrl, 0, "",
                        100, new Date(), 0, file.getPath());
                // Registers the downloader under the section id, then stores the record through
                // DataSet.
                Const.set("" + videoId, downloader);
                DataSet.addDownloadInfo(downloadInfo);

                //通过服务开始下载
                if (binder == null || binder.isStop()) {
                    Intent service = new Intent(this, DownloadService.class);
                    service.putExtra("title", videoId + "");
                    startService(service);
                }
            }
            // The success toast appears only if every selection got a file.
            if (!failed) {
                Toast.makeText(this, "离线视频添加成功~", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A chapter without children consumes the tap and shows a message, so it never expands.
     * Returning false lets the list expand chapters that have children.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {

        if (courseKpoints.get(groupPosition).getChildKpoints().size() <= 0) {
            ConstantUtils.showMsg(this, groupPosition + "....");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Releases the binding made in initView. conn is set when the object is built, so the null
     * check always passes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conn != null) {
            unbindService(conn);
        }

    }

    /**
     * Toggles a section. A section that is already selected is deselected here with no server
     * call. An unselected section is added only after verificationPlayVideo gets the server's
     * approval. Always returns false.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                final int groupPosition, final int childPosition, long id) {

        // Does nothing when the intent carried no chapters.
        if (null != courseKpoints && courseKpoints.get(groupPosition).getChildKpoints().size() > 0) {
            final ImageView imageView = (ImageView) v.findViewById(R.id.chile_image);
            final ImageView typePlay = (ImageView) v.findViewById(R.id.download_playType);
            final TextView text = (TextView) v.findViewById(R.id.download_child_text);
            final EntityCourse entityCourse = courseKpoints.get(groupPosition)
                    .getChildKpoints().get(childPosition);
            // Removes the entry at the same index from both parallel lists so they stay aligned.
            if (downloads.contains(entityCourse)) {
                int index = downloads.indexOf(entityCourse);
                downloads.remove(index);
                kPonitNames.remove(index);
                imageView.setBackgroundResource(R.drawable.normal_selected);
                text.setTextColor(getResources().getColor(R.color.text_color_normal));
            } else if (entityCourse.getVideotype().equals("LOCAL") || entityCourse.getVideotype().equals("CC")
                    || entityCourse.getVideotype().equals("96K")) {
                // Only the LOCAL, CC and 96K video types are sent for verification. Any other type
                // gets the unsupported message.
                verificationPlayVideo(userId, entityCourse.getId(), entityCourse, groupPosition, imageView, text, typePlay);
            } else {
                ConstantUtils.showMsg(this, "该类型暂不支持下载");
            }
        }
        return false;
    }

    /**
     * Asks the server whether this user may play the section. The reply decides whether the
     * section joins the selection or which message is shown. Work runs in the async callbacks
     * after this method returns.
     */
    private void verificationPlayVideo(int userId, int kpointId, final EntityCourse entityCourse,
                                       final int groupPosition, final ImageView imageView, final TextView text, final ImageView typePlay) {
        // 判断是否登录、是否有权限播放
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("kpointId", kpointId);
        Log.i("lala", Address.VERIFICATION_PLAY + "?" + params.toString());
        // A failed request, an empty body or a parse error changes nothing and shows no message.
        httpClient.post(Address.VERIFICATION_PLAY, params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String data) {
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                PublicEntity publicEntity = JSON.parseObject(data, PublicEntity.class);
                                String message = publicEntity.getMessage();
                                // On success, only a non-empty URL with file type VIDEO can change
                                // the selection. AUDIO with a URL matches no branch, so nothing
                                // happens.
                                if (publicEntity.isSuccess()) {
                                    EntityPublic entityPublic = publicEntity.getEntity();
                                    String fileType = entityPublic.getFileType();
                                    String videourl = entityPublic.getVideoUrl();
                                    Log.i("lala", "videourl=" + videourl);
                                    if (TextUtils.isEmpty(fileType)) {
                                        ConstantUtils.showMsg(DownLoadSelectActivity.this, "该类型暂不支持下载");
                                    } else if (("AUDIO".equals(fileType) || "VIDEO".equals(fileType))) {
                                        if (TextUtils.isEmpty(videourl)) {
                                            ConstantUtils.showMsg(DownLoadSelectActivity.this, "无视频路径");
                                        } else if ("VIDEO".equals(fileType)) {
                                            // Checked against DataSet using the section id, the
                                            // same id saveData uses for its records.
                                            if (DataSet.hasDownloadInfo(kpointId + "")) {
                                                ConstantUtils.showMsg(DownLoadSelectActivity.this, "该视频已经下载过");
                                            } else {
                                                // Runs only if the section was added while the
                                                // request was pending, for example after two quick
                                                // taps that both sent a request. The later reply
                                                // then undoes the earlier add.
                                                if (downloads.contains(entityCourse)) {
                                                    int index = downloads.indexOf(entityCourse);
                                                    downloads.remove(index);
                                                    kPonitNames.remove(index);
                                                    imageView.setBackgroundResource(R.drawable.section);
                                                    text.setTextColor(getResources().getColor(R.color.text_color_normal));
                                                    if (fileType.equals("AUDIO")) {
                                                        typePlay.setBackgroundResource(R.drawable.sign_audio_no);
                                                    } else {
                                                        typePlay.setBackgroundResource(R.drawable.sign_video_no);
                                                    }
                                                } else {
                                                    // Stores the server's URL on the section, because
                                                    // saveData downloads from the section's own
                                                    // videourl. The chapter name is added at the same
                                                    // index as the section.
                                                    entityCourse.setVideourl(videourl);
                                                    entityCourse.setCurrent_time(System.currentTimeMillis());
                                                    downloads.add(entityCourse);
                                                    kPonitNames.add(courseKpoints.get(groupPosition).getName());
                                                    imageView.setBackgroundResource(R.drawable.selected);
                                                    text.setTextColor(getResources().getColor(R.color.Blue));
                                                }
                                            }
                                        }
                                    } else {
                                        ConstantUtils.showMsg(DownLoadSelectActivity.this, "该类型暂不支持下载");
                                    }

                                } else {
                                    // On refusal, isok picks the message. Otherwise userId 0 asks
                                    // the user to log in and buy, and any other id asks them to
                                    // buy.
                                    if (isok) {
                                        ConstantUtils.showMsg(DownLoadSelectActivity.this, "该视频无法下载");
                                    } else {
                                        if (userId == 0) {
                                            ConstantUtils.showMsg(DownLoadSelectActivity.this, "请登录购买后下载");
                                        } else {
                                            ConstantUtils.showMsg(DownLoadSelectActivity.this, "请购买后下载");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {

                    }
                });
    }

    @Override
    public void onNetChange(String ConectionNetType, String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives the "stepp" broadcast and copies its "step" extra into the static field. Records
     * saved later use that value.
     */
    public static class Step_broadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored and leave step unchanged.
            if (intent.getAction().equals("stepp")) {
                step = intent.getStringExtra("step");

            }
        }
    }
}
