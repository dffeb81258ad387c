/*
 * Runs the question search screen, where the query comes either from typed text (search type 1) or
 * from a photo whose upload result becomes the keyword (search type 2). The package-private fields
 * keyword, pageNum, searchType and adapter are state shared with the listener classes, which
 * change them and then call loadQuestions to request a page of 10 results from ExamClient.
 * showSearchResult then adds each page to the adapter and decides whether more pages can load. The
 * photo path runs through camera permission, TakePhotoActivity, fetching the upload URL, uploading
 * and then searching.
 */
package com.obdera.talvivel.search.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrivel.talvivel.R;
import app.ui.dialog.DialogHelper;
import app.core.module.net.request.RequestClient;
import app.core.module.search.adapter.SearchResultAdapter;
import app.core.module.search.permission.PermissionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseModelActivity implements View.OnClickListener {

    /**
     * The two request codes only need to differ so that the permission and activity result
     * callbacks can tell their requests apart.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 454;
    private static final int TAKE_PHOTO_REQUEST_CODE = 205;

    private Button cameraButton;
    private Button backButton;
    EditText queryInput;

    private RelativeLayout cameraLayout;
    TextView sizeTextView;
    private ImageView picImageView;
    private RelativeLayout picLayout;
    SearchResultAdapter adapter;

    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * Page of the next request, starting at 1; new searches and refresh set it back to 1 and
     * load-more increments it.
     */
    int pageNum = 1;
    /**
     * Current query, null until the first search; the refresh listener treats null or empty as no
     * search.
     */
    String keyword;

    //如果是拍照识别，searchType为2，文字搜索为1
    int searchType;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void parseArguments() {
        // The layout is set here, and every view looked up in initViews depends on it.
        setContentView(R.layout.activity_search_layout);
    }

    @Override
    protected void initViews() {
        cameraButton = findViewById(R.id.btn_camera);
        backButton = findViewById(R.id.btn_search_back);
        queryInput = findViewById(R.id.et_search_content);
        cameraLayout = findViewById(R.id.rl_search_camera);
        // initTheme attaches the item click listener to lRecyclerAdapter, which only exists once
        // this call has run.
        initHeaderView();
    }

    @Override
    public TitleBar createTitleBar() {
        // No title bar is created; the layout has its own back button.
        return null;
    }

    @Override
    protected void initPresenters() {
    }

    @Override
    protected void initTheme() {
        cameraButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        queryInput.addTextChangedListener(new SearchTextWatcher(this));
        queryInput.setOnEditorActionListener(new EditorActionListener(this));
        lRecyclerAdapter.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_back:
                finish();
                break;
            case R.id.btn_camera:
                openCamera();
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        // Without the permission only the request is made; the photo screen is then opened from
        // onRequestPermissionsResult once the permission is granted.
        if (!PermissionUtils.hasCameraPermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            return;
        }
        startActivityForResult(new Intent(this, TakePhotoActivity.class),
                TAKE_PHOTO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful photo result is handled; a cancelled one leaves the screen unchanged.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String path = data.getStringExtra("path");
            int width = data.getIntExtra("width", 0);
            // The Uri is used only for the preview image, while the separate path extra is what
            // gets uploaded.
            if (uri != null) {
                hideCameraLayout();
                ContentResolver cr = this.getContentResolver();
                // The stream is closed by try-with-resources; a read failure only leaves the
                // preview empty and the upload still goes ahead.
                try (InputStream in = cr.openInputStream(uri)) {
                    Bitmap bmp = BitmapFactory.decodeStream(in);
                    picImageView.setImageBitmap(bmp);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                List<LocalMedia> list = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                media.setCompressPath(path);
                list.add(media);
                uploadPictures(list);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                // An empty grantResults array means the request was interrupted, and it is treated
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, com.obdera.talvivel.search.activity.TakePhotoActivity.class),
                            TAKE_PHOTO_REQUEST_CODE);
                } else {
                    showPermissionDeniedDialog();
                }
                break;
            default:
                break;
        }
    }

    private void initHeaderView() {
        // recyclerView is still null here, so the header is inflated with no parent, and
        // attachToRoot false keeps it detached until addHeaderView.
        View header = LayoutInflater.from(this).inflate(R.layout.header_search_question_layout, recyclerView, false);
        picImageView = header.findViewById(R.id.iv_search_pic);
        picLayout = header.findViewById(R.id.rl_search_pic);
        sizeTextView = header.findViewById(R.id.tv_search_size);
        adapter = new SearchResultAdapter(new WeakReference<>(this));
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView = findViewById(R.id.rcv_search_content);

        lRecyclerAdapter.addHeaderView(header);
        recyclerView.setAdapter(lRecyclerAdapter);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));

        recyclerView.setRefreshProgressStyle(2);

        recyclerView.setFooterViewHint(getApplicationContext().getString(R.string.listview_footer_hint_loading), getApplicationContext().getString(R.string.listview_footer_hint_nomore), getApplicationContext().getString(R.string.listview_footer_hint_nonetwork));
        recyclerView.setFooterViewColor(R.color.text_black5_color, R.color.text_black5_color, R.color.text_line_color);
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
    }


    private void showPermissionDeniedDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.help);
        alertDialog.setMessage(R.string.string_help_text);
        alertDialog.setNegativeButton(R.string.quit, new ExitDialogListener(this));
        alertDialog.setPositiveButton(R.string.settings, new OpenSettingsDialogListener(this));
        alertDialog.show();
    }

    final void showCameraLayout() {
        // Returns without changing anything if either view is still null, since the refresh
        // listener can call this.
        if (cameraLayout == null) return;
        if (errorView == null) return;
        cameraLayout.setVisibility(View.VISIBLE);
        errorView.getView().setVisibility(View.GONE);
    }

    private void hideCameraLayout() {
        cameraLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    final void openAppSettings() {
        // Opens the system app details screen for this package, where the camera permission can be
        // granted by hand.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    final void loadQuestions(int searchType, String keyword) {
        //如果是文字搜索，第一页时显示加载框
        if (searchType == 1 && pageNum == 1) {
            showLoadingView();
        }
        // The picture header is shown only for photo searches, so a text search after a photo
        // search hides the earlier image.
        if (searchType == 2) {
            picImageView.setVisibility(View.VISIBLE);
            picLayout.setVisibility(View.VISIBLE);
        } else {
            picImageView.setVisibility(View.GONE);
            picLayout.setVisibility(View.GONE);
        }
        // The page size is fixed at 10, the same number showSearchResult compares against to
        // detect the last page; the observer gets the searchType argument rather than the field.
        ExamClient.getInstance().getQuestionListByQuery(pageNum, 10, searchType, keyword,
                new SearchQuestionObserver(this, searchType));
    }


    void showErrorMessage(String message) {
        // Shows the message and hides both the camera layout and the result list, leaving only the
        // error view visible.
        errorView.setMessage(message);
        errorView.getView().setVisibility(View.VISIBLE);
        cameraLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    void showNoResultView(boolean isShowRetry) {
        errorView.setEmpty(true);
        //只是为了显示出整个view
        errorView.getView().setVisibility(View.VISIBLE);
        errorView.setShowRetry(isShowRetry);
        // The retry listener is set even when isShowRetry is false.
        errorView.setRetryListener(new SearchClickListener(this));
    }

    private void uploadPictures(List<LocalMedia> list) {
        // This dialog is closed by UploadUrlCallback on failure, or later by PicIdentifyRunnable
        // or ToastRunnable.
        DialogHelper.showDialog(activity, activity.getResources().getString(R.string.new_exam_uploading_pic_desc));
        // Only the upload server details are fetched here; UploadUrlCallback starts the actual
        // upload once they arrive.
        RequestClient.getInstance().getUploadServerUrl(new UploadUrlCallback(this, list));
    }

    void showSearchResult(List queryResultList) {
        // pageSize counts only this response's items and stays 0 for a null or empty list.
        int pageSize = 0;
        if (!ListUtils.isEmpty(queryResultList)) {
            pageSize += queryResultList.size();
        }
        cameraLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        errorView.getView().setVisibility(View.GONE);

        // A page of 1 to 9 items is taken as the last one: 7 items, for example, turns load-more
        // off, while exactly 10 keeps it on; a short first page also clears the old data before it
        // is added.
        if (pageSize > 0 && pageSize < 10) {
            if (pageNum == 1) {
                adapter.clearData();
            }
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
        }

        if (!ListUtils.isEmpty(queryResultList)) {
            adapter.addData(queryResultList);
        } else {
            // An empty first page shows the empty-result message with no retry button; an empty
            // later page only stops further loading.
            if (pageNum == 1) {
                showErrorMessage(activity.getApplicationContext().getString(R.string.search_empty));
                showNoResultView(false);
            } else {
                recyclerView.setNoMore(true);
            }
        }

        // Ends the refresh or load-more indicator, passing the adapter's total item count.
        recyclerView.refreshComplete(adapter.getDataList().size());

    }


}
