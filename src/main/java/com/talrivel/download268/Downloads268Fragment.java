/*
 * Hosts two child download lists in one container and switches between them with two tab rows,
 * while a separate overlay (back_grond) is raised by a "show_dialog" broadcast and dropped by its
 * buttons. getLayoutView stores the inflated root in the inflate field, and initView reads that
 * field, so initView depends on the inflation having happened first. initView adds both children
 * and shows the completed list first; onClick later swaps which one is shown and recolors the tab
 * labels. The receiver is registered with the activity in onActivityCreated and unregistered in
 * onDestroy, which also clears the shared instance returned by getInstance.
 */
package com.talrivel.download268;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.application.BaseFragment;
import com.talrivel.download268.fragment.DownloadTeacherFragment;
import com.talrivel.download268.fragment.Downloading268Fragment;
import com.talrivel.talvivel.MainActivity;
import com.talrivel.talvivel.R;
import com.talrivel.talvivel.VideoDownActivity;

/**
 * 下载界面
 */

public class Downloads268Fragment extends BaseFragment {

    private TextView audio_down_button;
    private LinearLayout down_select_bg, back_grond;
    private TextView video_down_button, download_ing, download_success;
    private ImageView view_success, view_ing;
    private String TAG = "VideoDownloadFragment";
    /**
     * Non-null exactly while the receiver is registered; onActivityCreated and onDestroy both use
     * it as that flag.
     */
    private ShowDialog showDialog;
    private MainActivity mMainActivity;
    private LinearLayout download_linear, downloading_linear;
    private DownloadTeacherFragment downloaded;
    private Downloading268Fragment downloading;
    private static Downloads268Fragment downloads268Fragment;
    /**
     * Root view from getLayoutView; every findViewById in initView searches under it.
     */
    private View inflate;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_video_download, container, false);
        return inflate;

    }

    /**
     * The first call creates the instance and every later call returns that same object until it
     * is destroyed, so its fields and registered receiver carry over between uses.
     */
    public static Downloads268Fragment getInstance() {
        if (downloads268Fragment == null) {
            downloads268Fragment = new Downloads268Fragment();
        }
        return downloads268Fragment;
    }

    @Override
    public void initView() {
        audio_down_button = (TextView) inflate.findViewById(R.id.audio_down_button);
        video_down_button = (TextView) inflate.findViewById(R.id.video_down_button);
        down_select_bg = (LinearLayout) inflate.findViewById(R.id.down_select_bg);
        back_grond = (LinearLayout) inflate.findViewById(R.id.back_grond);//百分之五十的背景

        view_success = (ImageView) inflate.findViewById(R.id.view_success);
        view_ing = (ImageView) inflate.findViewById(R.id.view_ing);
        download_success = (TextView) inflate.findViewById(R.id.download_success);
        download_ing = (TextView) inflate.findViewById(R.id.download_ing);
        download_linear = (LinearLayout) inflate.findViewById(R.id.download_linear);
        downloading_linear = (LinearLayout) inflate.findViewById(R.id.downloading_linear);

        downloading = new Downloading268Fragment();
        downloaded = new DownloadTeacherFragment();

        // Both children are added to the same container; the transaction after these shows the
        // completed list and hides the in-progress one, so only one of them is visible at start.
        getChildFragmentManager().beginTransaction().add(R.id.download_fragmentLayout,downloading).commit();
        getChildFragmentManager().beginTransaction().add(R.id.download_fragmentLayout,downloaded).commit();
        getChildFragmentManager().beginTransaction().show(downloaded).hide(downloading).commit();
    }

    @Override
    public void addOnClick() {
        download_linear.setOnClickListener(this);
        downloading_linear.setOnClickListener(this);
        down_select_bg.setOnClickListener(this);
        audio_down_button.setOnClickListener(this);
        video_down_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab first resets both labels through setDownLoadLayout, then colors only its
            // own label blue and shows its own marker, so exactly one tab looks selected; e.g.
            // tapping downloading_linear leaves download_success in color_67, download_ing blue,
            // view_ing shown and view_success gone.
            case R.id.download_linear:
                setDownLoadLayout();
                view_ing.setVisibility(View.GONE);
                view_success.setVisibility(View.VISIBLE);
                download_success.setTextColor(getResources().getColor(R.color.Blue));

                getChildFragmentManager().beginTransaction().show(downloaded).hide(downloading).commit();
                break;
            case R.id.downloading_linear:
                setDownLoadLayout();
                view_success.setVisibility(View.GONE);
                view_ing.setVisibility(View.VISIBLE);
                download_ing.setTextColor(getResources().getColor(R.color.Blue));
                getChildFragmentManager().beginTransaction().show(downloading).hide(downloaded).commit();
                break;

            // All three buttons below close the overlay; only the video button also opens
            // VideoDownActivity, which is started before the overlay is hidden.
            case R.id.audio_down_button:
                Log.i(TAG, "onClick: 音频下载");
                back_grond.setVisibility(View.GONE);
                break;
            case R.id.video_down_button:
                Log.i(TAG, "onClick: 视频下载");
                startActivity(new Intent(getContext(), VideoDownActivity.class));
                back_grond.setVisibility(View.GONE);
                break;
            case R.id.down_select_bg:
                back_grond.setVisibility(View.GONE);
                break;
        }
    }

    //替换状态
    public void setDownLoadLayout() {
        // Resets both tab labels to color_67 so the caller can then highlight just one of them.
        download_success.setTextColor(getResources().getColor(R.color.color_67));
        download_ing.setTextColor(getResources().getColor(R.color.color_67));
    }

    @Override
    public void onNetChange(String ConectionNetType, String message) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check keeps a repeated call from registering a second receiver; onDestroy nulls
        // the field after unregistering, so a new lifecycle registers again.
        if (showDialog == null) {
            showDialog = new ShowDialog();
            IntentFilter filter = new IntentFilter();
            filter.addAction("show_dialog");
            getActivity().registerReceiver(showDialog, filter);
        }
    }

    /**
     * Fragment 生命周期onAttach方法  activity附加到fragment中
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity; attaching to any other activity makes this cast throw
        // ClassCastException.
        mMainActivity = (MainActivity) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needs the fragment still attached for getActivity(), and the receiver must have been
        // registered earlier, or unregisterReceiver throws IllegalArgumentException.
        getActivity().unregisterReceiver(showDialog);
        showDialog = null;
        // Only the shared instance clears the static field, so destroying some other instance
        // leaves getInstance returning the current one.
        if (downloads268Fragment == this) {
            downloads268Fragment = null;
        }
    }

    /**
     * Listens for the single action "show_dialog" and makes visible again the overlay that the
     * buttons in onClick close.
     */
    class ShowDialog extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("show_dialog")) {
                back_grond.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
