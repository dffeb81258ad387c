/*
 * Hosts two fragments in one container, one for downloads in progress and one for finished
 * downloads, and switches between them with two tab labels. An intent extra picks the tab that
 * opens first. A title-bar button labelled edit puts the visible fragment in or out of an edit
 * mode through its setShow method. Two static flags set from outside decide whether that label
 * turns into the finished-editing text. After initView, isDownloading and isDownload always hold
 * opposite values and mark which tab is showing.
 */
package com.talrivel.talvivel;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.application.BaseActivity;
import com.talrivel.fragment.DownloadedFragment;
import com.talrivel.fragment.DownloadingFragment;

/**
 * 下载管理
 *
 */
public class DownloadsActivity extends BaseActivity {

    private LinearLayout back_layout,email_regist;
    private TextView title_text, email_text;
    private boolean isShow, isDownloading, isDownload;
    private TextView download_success, download_ing;
    private String todowned;
    private BroadcastReceiver gowhere;

    /**
     * These are static, so every instance shares them. They are set through the setters below and
     * read only when the edit label is pressed, one flag per tab.
     */
    private static boolean loadingSize, loadSize;
    public static void setLoadingSize(boolean loadingSize) {
        DownloadsActivity.loadingSize = loadingSize;
    }
    public static void setLoadSize(boolean loadSize) {
        DownloadsActivity.loadSize = loadSize;
    }


    private DownloadingFragment downloading;
    private DownloadedFragment downloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and isShow is read before the base class's onCreate runs.
        // initView branches on that flag, so it must be filled first.
        setContentView(R.layout.activity_download);
        getIntentMessage();
        super.onCreate(savedInstanceState);
    }

    public void getIntentMessage() {

        // A missing "boolean" extra yields false, which opens the finished-downloads tab.
        isShow = getIntent().getBooleanExtra("boolean", false);

    }

    @Override
    public void initView() {
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        title_text = (TextView) findViewById(R.id.title_text);

        title_text.setText(R.string.download_name);
        email_regist = (LinearLayout) findViewById(R.id.email_regist);
        email_text = (TextView) findViewById(R.id.email_text);
        email_regist.setVisibility(View.GONE);

        email_text.setBackgroundResource(R.drawable.edit_bg);
        email_text.setText(getResources().getString(R.string.edit));

        download_success = (TextView) findViewById(R.id.download_success);
        download_ing = (TextView) findViewById(R.id.download_ing);
        // After the activity is recreated, the fragment manager already holds fragments under
        // these tags. Looking them up first means each is added only when absent, so no second
        // copy is stacked in the container.
        downloading = (DownloadingFragment) getSupportFragmentManager().findFragmentByTag("downloading");
        downloaded = (DownloadedFragment) getSupportFragmentManager().findFragmentByTag("downloaded");
        if (downloading == null) {
            downloading = new DownloadingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.download_fragmentLayout, downloading, "downloading").commit();
        }
        if (downloaded == null) {
            downloaded = new DownloadedFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.download_fragmentLayout, downloaded, "downloaded").commit();
        }
        isDownloading = false;
        isDownload = true;

        // Example: with boolean=true, both tabs are reset to the unselected look, the in-progress
        // tab is painted as selected, and its fragment is shown while the other is hidden.
        if (isShow) {
            setDownLoadLayout();
            download_ing.setBackgroundResource(R.drawable.details_right);
            download_ing.setTextColor(getResources().getColor(R.color.White));
            getSupportFragmentManager().beginTransaction().show(downloading).hide(downloaded).commit();
            // the downloading tab is the one shown, so the edit button acts on it
            isDownload = false;
            isDownloading = true;
        } else {
            getSupportFragmentManager().beginTransaction().show(downloaded).hide(downloading).commit();
        }

    }

    @Override
    public void addOnClick() {
        back_layout.setOnClickListener(this);
        download_ing.setOnClickListener(this);
        download_success.setOnClickListener(this);
        email_text.setOnClickListener(this);
    }

    @Override
    public void onNetChange(String ConectionNetType, String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:

                DownloadsActivity.this.finish();

                break;
            case R.id.download_success:
                // Each tab switch resets both labels, paints the chosen one and swaps fragment
                // visibility. It also takes the tab being left out of edit mode with
                // setShow(false) and puts the label back to edit, so edit mode does not carry over
                // to the other tab.
                setDownLoadLayout();
                download_success.setBackgroundResource(R.drawable.details_left);
                download_success.setTextColor(getResources().getColor(R.color.White));
                getSupportFragmentManager().beginTransaction().show(downloaded).hide(downloading).commit();
                isDownload = true;
                isDownloading = false;
                downloading.setShow(isDownloading);
                email_text.setText(getResources().getString(R.string.edit));
                break;
            case R.id.download_ing:

                setDownLoadLayout();
                download_ing.setBackgroundResource(R.drawable.details_right);
                download_ing.setTextColor(getResources().getColor(R.color.White));
                getSupportFragmentManager().beginTransaction().show(downloading).hide(downloaded).commit();
                isDownload = false;
                downloaded.setShow(isDownload);
                isDownloading = true;
                email_text.setText(getResources().getString(R.string.edit));
                break;
            case R.id.email_text:
                // The label's current text stands for the edit-mode state. When it reads edit, the
                // press enters edit mode for the visible tab; any other text leaves it.
                String editText = email_text.getText().toString();
                if (getResources().getString(R.string.edit).equals(editText)){
                    if (isDownloading){
                        if (isDownloading) {
                            downloading.setShow(isDownloading);
                        }
                        // The label changes to the finished text only when that tab's static flag
                        // is true. Otherwise setShow(true) is still called but the label keeps
                        // reading edit, so the next press enters edit mode again.
                        if (loadingSize){
                            email_text.setText(getResources().getString(R.string.edit_success));
                        }
                    }else{
                        if (loadSize){
                            email_text.setText(getResources().getString(R.string.edit_success));
                        }
                        downloaded.setShow(isDownload);
                    }
                }else{
                    // Within each branch the tested flag is true, so the conditional always passes
                    // false and the visible fragment leaves edit mode.
                    if (isDownloading) {
                        downloading.setShow(isDownloading ? false : true);
                    } else {
                        downloaded.setShow(isDownload ? false : true);
                    }
                    email_text.setText(getResources().getString(R.string.edit));
                }
                break;


        }
    }

    /**
     * Puts both tab labels in their unselected look, blue text on the empty backgrounds. Callers
     * then repaint only the selected one.
     */
    public void setDownLoadLayout() {
        download_success.setBackgroundResource(R.drawable.details_left_null);
        download_success.setTextColor(getResources().getColor(R.color.Blue));
        download_ing.setBackgroundResource(R.drawable.details_right_null);
        download_ing.setTextColor(getResources().getColor(R.color.Blue));
    }
}
