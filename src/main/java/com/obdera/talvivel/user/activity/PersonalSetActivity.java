/*
 * Profile settings screen for the signed-in user. It fills its rows from intent extras, opens
 * editors for password, nickname, signature, level and account details, handles logout and account
 * deletion, and replaces the avatar. The avatar path runs from a camera and storage permission
 * check to PhotoPickDialog, then takes a gallery or camera result into CropImageActivity, and on a
 * cropped bitmap reaches uploadAvatar, which requests an upload token with a callback bound to
 * this activity. startImageUpload runs an UploadThread on given parameters, and updateAvatar
 * writes a path as the iconUrl field. The activity registers with EventBus in initTheme,
 * unregisters in onDestroy, and closes itself on a logged-out event.
 */
package com.obdera.talvivel.user.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.obdera.baseui.image.upload.ImageUploadManager;
import com.obdera.framework.util.StringUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.helper.PermissionCallback;
import com.obdera.talvivel.app.helper.PermissionHelper;
import com.obdera.talvivel.login.ui.ResetPswActivity;
import com.obdera.framework.log.Logger;
import com.obdera.talvivel.user.util.ResourcePathUtil;
import com.talrivel.view.CircleImageView;
import com.obdera.talvivel.user.widget.PhotoPickDialog;
import com.talrivel.talvivel.R;

import login.event.LoginEvent;
import app.login.ui.LoginUtils;
import user.api.request.StudyRecordApi;
import common.core.module.user.request.RequestManager;
import app.callback.ProgressCallback;
import app.callback.ResultCallback;
import app.ui.dialog.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 用户基本信息修改
 */
public class PersonalSetActivity extends BaseModelFragmentActivity implements
        View.OnClickListener, PermissionCallback {

    /**
     * Fixed name, so each camera shot overwrites the same file in the directory picked by
     * initData2.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    // 创建照片文件
    private File photoFile;

    //图片上传的集合
    List<String> uploadPaths;
    String pendingName;
    String pendingSign;
    private String personSign;

    String iconUrl;

    Map<String, String> extraParams = new HashMap<>();
    Map<String, String> uploadParams = new HashMap<>();

    /**
     * Upload position: uploadAvatar requests a token only while index is below the list size, and
     * updateAvatar sets it back to 0. With the single path that uploadAvatar adds, index 0 gives 0
     * < 1 and the token request goes out; a leftover value of 1 would skip it.
     */
    public int index = 0;//角标
    List<String> pendingUrls = new ArrayList<>();

    private String mobilePhone;
    String displayPhone = null;

    Handler mHandler = new PersonalSetHandler(this);

    ResultCallback<String> uploadCallback = new ImageUploadCallback(this);
    ProgressCallback<Long> progressCallback = new UploadProgressCallback(this);
    private RelativeLayout rootView;

    /**
     * The token reply goes to an UploadUrlCallback that holds this activity.
     */
    private void fetchAvatarToken() {
        RequestManager.getInstance().fetchUploadToken(new UploadUrlCallback(this));
    }


    /**
     * 上传头像
     */
    private void uploadAvatar() {
        DialogHelper.showDialog(this, "正在上传图片...");
        // Whatever upload returns is turned into a string and becomes the only entry of a fresh
        // uploadPaths list, which replaces any earlier list.
        String picPath = ImageUploadManager.getInstance().upload(PageExtra.getUid(), this).toString();
        uploadPaths = new ArrayList<>();
        uploadPaths.add(picPath);
        if (index < uploadPaths.size()) {
            fetchAvatarToken();
        }
    }


    void updateAvatar(String path) {
        // Sends the path as the value for the "iconUrl" field, with empty strings in the two other
        // slots. index and pendingUrls are reset right after the call is issued, not after its
        // reply, so the next upload starts from zero.
        RequestManager.getInstance().updateUserField(path, "", "", PageExtra.getUid(),
                "iconUrl", new UserInfoUpdateCallback(this));
        index = 0;//清零
        pendingUrls.clear();
    }


    void startImageUpload(Map<String, String> params) {
        // Stores the map in uploadParams before the UploadThread, which is given this activity, is
        // started, so the map is in place when the thread begins.
        uploadParams = params;
        new UploadThread(this).start();
    }


    @Override
    protected void initData2() {
        titleBar.getTitleTextView().setText("个人设置");
        // 创建照片文件
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            photoFile = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            photoFile = new File(getFilesDir(),
                    TEMP_PHOTO_FILE_NAME);
        }
    }

    @Override
    protected void parseArguments() {

    }

    @Override
    protected void initTheme() {
        // The layout is set here rather than in parseArguments, and the EventBus registration made
        // here is undone in onDestroy.
        setContentView(R.layout.activity_personal_set_layout);
        EventBus.getDefault().register(this);
        titleBar.getLeftButton().setOnClickListener(new ResultCloseListener(this));
    }


    @Override
    protected void setListeners() {
        // The deletion dialog's confirm and cancel views are not listed here; they get this
        // listener when the dialog is built in onClick.
        avatarView.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        resetPswLayout.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        numLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        //账号注销按钮的点击事件
        accountLogoutLayout.setOnClickListener(this);
    }


    CircleImageView avatarView;
    TextView phoneText;
    RelativeLayout phoneLayout;
    RelativeLayout resetPswLayout;
    TextView nickText;
    RelativeLayout nickLayout;
    TextView signText;
    RelativeLayout signLayout;
    TextView numText;
    RelativeLayout numLayout;
    TextView levelText;
    RelativeLayout levelLayout;
    Button logoutButton;
    private RelativeLayout accountLogoutLayout;
    String nickName;
    private String levelName;
    private int score;


    /**
     * Description：获取成功后的地址
     */
    public String parseUploadedUrl(String result) {
        try {
            JSONArray jsonArray = new JSONArray(result);
            String content = jsonArray.getJSONObject(0).getString("url");
            if (content == null || StringUtils.isEmpty(content)) {
                throw new RuntimeException("图片服务器返回数据异常");
            }
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("图片服务器返回数据异常");
        }

    }

    @Override
    protected void initViews() {
        rootView = findViewById(R.id.personal_rootView);
        avatarView = findViewById(R.id.civ_personal_set_pic);
        phoneLayout = findViewById(R.id.rl_personal_phone);
        resetPswLayout = findViewById(R.id.rl_personal_resetpsw);
        phoneText = findViewById(R.id.tv_personal_phone);
        nickText = findViewById(R.id.tv_personal_nick);
        nickLayout = findViewById(R.id.rl_personal_nick);
        signText = findViewById(R.id.tv_personal_sign);
        signLayout = findViewById(R.id.rl_personal_sign);
        numText = findViewById(R.id.tv_personal_num);
        numLayout = findViewById(R.id.rl_personal_num);
        levelText = findViewById(R.id.tv_personal_level);
        levelLayout = findViewById(R.id.rl_personal_level);
        accountLogoutLayout = findViewById(R.id.rl_set_account_logout);
        logoutButton = findViewById(R.id.btn_personal_loginout);
        // 获取所有的需要传递过来的值
        // 获取昵称
        nickName = getIntent().getStringExtra("user_nick_name");
        // 获取积分
        score = getIntent().getIntExtra("user_current_sore", 0);
        // 获取等级信息,便于下个界面
        levelName = getIntent().getStringExtra("user_gradle_level");
        // 获取手机号--
        mobilePhone = getIntent().getStringExtra("user_mobile_phone");
        // 获取签名
        personSign = getIntent().getStringExtra("user_person_sign");
        // 获取头像的Url---通过glide加载
        iconUrl = getIntent().getStringExtra("user_icon_url");
        try {
            if (mobilePhone != null) {
                // Numbers longer than 10 characters keep the first 3 characters and everything
                // from index 7, with four asterisks between: "13812345678" gives "138****5678".
                // Shorter values are shown unmasked, a null number shows "未填写", and any exception
                // leaves an empty string.
                if (mobilePhone.length() > 10) {
                    displayPhone = mobilePhone.substring(0, 3) + "****"
                            + mobilePhone.substring(7,mobilePhone.length());
                } else {
                    displayPhone = mobilePhone;
                }
            } else {
                displayPhone = "未填写";
            }
        } catch (Exception e) {
            displayPhone = "";
        }

        // 设置电话
        if (displayPhone != null) {
            phoneText.setText(displayPhone);
        }
        // 设置昵称
        if (nickName != null) {
            // A null extra leaves its row with the layout's own text; the same holds for signature
            // and level below.
            nickText.setText(nickName);
        }
        // 设置签名
        if (personSign != null) {
            signText.setText(personSign);
        }
        // 设置积分
        numText.setText(score + "");
        // 设置等级
        if (levelName != null) {
            levelText.setText(levelName);
        }
        // 设置头像
        if (iconUrl != null) {
            // Avatar source order: first the extra's URL, which is also saved through
            // ResourcePathUtil; otherwise the saved URL when it is not empty; otherwise the
            // default drawable. Both Glide loads fall back to that same drawable on error.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this).load(iconUrl);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.drawable.mrt_tx);
            drawableRequestBuilder.apply(requestOptions);
            drawableRequestBuilder.into(avatarView);
            ResourcePathUtil.saveIconUrl(iconUrl);
        } else if (!ResourcePathUtil.getIconUrl().equals("")) {
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this).load(ResourcePathUtil.getIconUrl());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.drawable.mrt_tx);
            drawableRequestBuilder.apply(requestOptions);
            drawableRequestBuilder.into(avatarView);

        } else {
            avatarView.setImageDrawable(getApplicationContext().getResources().
                    getDrawable(R.drawable.mrt_tx));
        }
    }


    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View view) {
        // Nickname and signature both use request code 300; onActivityResult tells them apart by
        // the "modify_type" value in the returned data.
        switch (view.getId()) {
            //跳转到密码修改页面
            case R.id.rl_personal_resetpsw:
                ResetPswActivity.start(this);
                break;
            //跳转到昵称修改界面
            case R.id.rl_personal_nick:
                Intent intent = new Intent(PersonalSetActivity.this, PersonalModifyActivity.class);
                intent.putExtra("tittle_name", "修改昵称");
                intent.putExtra("modify_hint", "换个昵称，让大家认识你吧！");
                intent.putExtra("modify_type", 1);
                startActivityForResult(intent, 300);
                break;
            //跳转到签名修改界面
            case R.id.rl_personal_sign:
                Intent signIntent = new Intent(PersonalSetActivity.this, PersonalModifyActivity.class);
                signIntent.putExtra("tittle_name", "修改签名");
                signIntent.putExtra("modify_hint", "来个签名，激励自己！");
                signIntent.putExtra("modify_type", 2);
                startActivityForResult(signIntent, 300);
                break;
            //点击退出登录按钮
            case R.id.btn_personal_loginout:
                LoginUtils.logout();
                // Clearing the saved avatar URL after logout keeps the fallback branch in
                // initViews from loading the previous account's picture.
                ResourcePathUtil.saveIconUrl("");
                PersonalSetActivity.this.onBackPressed();
                break;
            //点击账号注销的RelativeLayout
            case R.id.rl_set_account_logout:
                // Builds the deletion confirmation from a custom layout. Its confirm and cancel
                // views are routed back into this onClick, and the shown dialog is kept in
                // logoutDialog so those cases can dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View logoutView = View.inflate(this,R.layout.account_logout_alert_layout,null);
                TextView cancelTv = logoutView.findViewById(R.id.account_logout_cancel_tv);
                TextView okTv = logoutView.findViewById(R.id.account_logout_ok_tv);
                builder.setView(logoutView);
                logoutDialog = builder.show();
                cancelTv.setOnClickListener(this);
                okTv.setOnClickListener(this);
                break;
            case R.id.account_logout_ok_tv:
                // Starts the deletion request and dismisses the dialog at once, without waiting
                // for the LogoutObserver's reply.
                accountLogout();
                if(logoutDialog!=null){
                    logoutDialog.dismiss();
                }
                break;
            case R.id.account_logout_cancel_tv:
                if(logoutDialog!=null){
                    logoutDialog.dismiss();
                }
                break;
            //点击等级的RelativeLayout
            case R.id.rl_personal_level:
                Intent levelIntent = new Intent(this, PersonalLevelActivity.class);
                // Passes levelName under the key that PersonalLevelActivity reads for its button
                // text.
                levelIntent.putExtra("person_level",levelName);
                startActivity(levelIntent);
                break;
            case R.id.rl_personal_num:
                startActivity(new Intent(this,PersonalAccountActivity.class));
                break;
            case R.id.civ_personal_set_pic:
                gainAppPermissions();
                break;
            default:
                break;
        }
    }
    private AlertDialog logoutDialog;
    public void accountLogout(){
        // The result is delivered to a LogoutObserver that holds this activity.
        StudyRecordApi.getInstance().logoutUser(new LogoutObserver(PersonalSetActivity.this));
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginEvent event) {
        // Only logged-out events close the screen; login events on the same tag are ignored.
        if (!event.isLoggedIn()) {
            finish();
        }
    }

    public void gainAppPermissions() {
        // The picker opens directly only when both camera and storage-write permissions are
        // already held. Otherwise the helper is configured with rationale texts and this activity
        // as the callback, and the rationale dialog is shown on rootView. onGranted and
        // onSystemVersionBelowM then open the picker, and onNotAllow shows a toast.
        if (PermissionHelper.getInstance().bindActivity(this).hasPermission(Manifest.permission.CAMERA) &&
                PermissionHelper.getInstance().bindActivity(this).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPhotoDialog();
        } else {
            PermissionHelper.getInstance().bindActivity(this).configure(getString(R.string.talvivel_edu_want_get_the_camera_and_store),
                    getString(R.string.use_take_photos_and_replace_the_picture), this, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            PermissionHelper.getInstance().showRationaleDialog(rootView);
        }
    }

    @Override
    public void onGranted() {
        showPhotoDialog();
    }

    @Override
    public void onNotAllow() {
        ToastUtils.showToast(this, getString(R.string.talvivel_edu_want_get_the_photo_tips));
    }

    @Override
    public void onSystemVersionBelowM() {
        showPhotoDialog();
    }

    /**
     * 弹出修改头像的Dialog
     */
    public void showPhotoDialog() {
        PhotoPickDialog photoPickDialog = new PhotoPickDialog(this);
        photoPickDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results end here, before the switch and before
        // super.onActivityResult.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 处理从相册选择的结果
            case PhotoPickDialog.REQUEST_CODE_GALLERY:
                Logger.log(">>>>>>>>>>>选择相册 REQUEST_CODE_GALLERY ");
                // Gallery results pass their intent to the cropper; the camera result at 9528
                // passes null, so startCrop uses photoFile instead.
                startCrop(data);
                break;
            // 处理从相机选择的结果
            case 9528:
                Logger.log(">>>>>>>>>>>拍照 REQUEST_CODE_TAKE_PICTURE ");
                startCrop(null);
                break;
            case 958:
                // The cropped bitmap under "extra-data" is only checked for presence; uploadAvatar
                // does not receive it.
                Bitmap bitmap = data.getExtras().getParcelable("extra-data");
                if (bitmap != null) {
                    Logger.log(">>>>>>>>>>> REQUEST_CODE_CROP_IMAGE " + bitmap.toString());
                    // 这里调用上传的方法
                    uploadAvatar();
                }
                break;

            // 修改成功的话就在这个界面显示修改后的内容
            case 300:
                Logger.log(">>>>>>>>>>>修改个人信息成功 REQUEST_MODIFY_SUCCESS ");
                // 获取传回来的信息
                String tittleName = data.getStringExtra("tittle_name");
                // 获取修改的类型
                int modifyType = data.getIntExtra("modify_type", 1);
                // The returned "tittle_name" carries the edited text; type 1 updates the nickname,
                // and any other value updates the signature.
                if (modifyType == 1) {
                    nickText.setText(tittleName);
                    nickName = tittleName;
                } else {
                    signText.setText(tittleName);
                    personSign = tittleName;
                }
                break;
            default:

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回时设置结果并关闭页面
        Intent cancelIntent = new Intent();
        // Runs only for back. It sets RESULT_OK and finishes before calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, cancelIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 调用系统相机拍照，照片保存到photoFile
    public void camera() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The output extra points the camera at photoFile through getPhotoUri, and request code
        // 9528 is the one onActivityResult treats as a camera shot.
        cameraIntent.putExtra("output", getPhotoUri(photoFile));
        cameraIntent.putExtra("return-data", true);
        startActivityForResult(cameraIntent, 9528);
    }

    private void startCrop(Intent data) {
        Intent intent = new Intent(PersonalSetActivity.this, CropImageActivity.class);
        // Gallery results are forwarded whole under "intent", while a camera shot is passed as the
        // photoFile path; either way the crop result comes back with request code 958.
        if (data != null) {
            intent.putExtra("type", "gallery");
            intent.putExtra("intent", data);
        } else {
            intent.putExtra("path", photoFile.getPath());
            intent.putExtra("type", "camera");
        }
        // 跳转到裁剪界面
        startActivityForResult(intent, 958);
    }

    private Uri getPhotoUri(File file) {
        Uri fileUri;
        // 判断系统版本是否大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.talrivel.talvivel.fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

}
