/*
 * Lists the downloaded records whose status is 400, opens a tapped record in MediaPlayActivity,
 * and deletes a record together with its .pcm file. Deletion happens through a confirmation dialog
 * on long press or through a context menu item. initData is the one rebuild path: it reloads from
 * DataSet, filters, switches between the list and the empty layout, and sets a fresh adapter. The
 * two broadcast receivers and both delete paths all call initData. initView must run after
 * getLayoutView, because it finds its views in the layout kept in inflate.
 */
package com.talrivel.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivel.adapter.DownloadedAdapter;
import com.talrivel.application.BaseFragment;
import com.talrivel.database.DataSet;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.talvivel.MediaPlayActivity;
import com.talrivel.talvivel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadedFragment extends BaseFragment {

    private ListView downloaded_listview;
    private DownloadedAdapter adapter;
    /**
     * Rows backing the list; click, long-press and context-menu positions index into this list, so
     * it must match what the adapter shows.
     */
    private List<DownloadInfo> infos = new ArrayList<>();
    /**
     * Holds one false per shown row; only whether it is empty is read here.
     */
    private List<Boolean> booleansAudio;
    private boolean isEdit;
    private View inflate;
    private LinearLayout null_layout;
    /**
     * Holds the most recent confirmation dialog, and both dialog buttons cancel whatever this
     * field refers to.
     */
    private Dialog dialog;
    private DownloadedReceiver mReceiver;
    private ReceiveBroadCastAudio receive;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so initView can look up child views after this method returns.
        inflate = inflater.inflate(R.layout.fragment_downloaded, container, false);
        if (receive == null) {
            receive = new ReceiveBroadCastAudio();
            IntentFilter filter = new IntentFilter();
            filter.addAction("audio_success");
            // This receiver is registered the first time the view is created and unregistered in
            // onDestroy. Each "audio_success" broadcast rebuilds the list.
            getActivity().registerReceiver(receive, filter);
        }
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check stops repeated onResume calls from registering a second receiver; it
        // stays registered until onDestroy.
        if (mReceiver == null) {
            mReceiver = new DownloadedReceiver();
            IntentFilter filter = new IntentFilter("demo.service.downloaded");
            getActivity().registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void initView() {
        booleansAudio = new ArrayList<Boolean>();
        downloaded_listview = (ListView) inflate.findViewById(R.id.downloaded_listview);
        null_layout = (LinearLayout) inflate.findViewById(R.id.null_layout);
        initData();
    }

    @Override
    public void addOnClick() {
        downloaded_listview.setOnItemClickListener(this);
        downloaded_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showQuitDiaLog(position);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
        getActivity().unregisterReceiver(receive);
    }

    @Override
    public void onNetChange(String ConectionNetType, String message) {
    }

    public class ReceiveBroadCastAudio extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // initData clears infos itself, so this call alone is enough for a full rebuild.
            initData();
        }
    }

    private class DownloadedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            infos.clear();
            initData();
        }
    }


    /**
     * Replaces the rows with the current DataSet records, so calling it again does not add
     * duplicates.
     */
    private void initData() {
        List<DownloadInfo> downloadInfos = DataSet.getDownloadInfos();
        booleansAudio.clear();
        infos.clear();
        for (DownloadInfo info : downloadInfos) {
            // Only status 400 is kept, in DataSet order; for example, records with statuses 400,
            // 200, 400 give two rows.
            if (info.getStatus() == 400) {
                infos.add(info);
                booleansAudio.add(false);
            }
        }

        // 音频完成的个数
        if (booleansAudio.isEmpty()) {
            // With no matching records, the list is hidden and the empty layout is shown in its
            // place.
            downloaded_listview.setVisibility(View.GONE);
            null_layout.setVisibility(View.VISIBLE);
        } else {
            downloaded_listview.setVisibility(View.VISIBLE);
            null_layout.setVisibility(View.GONE);
        }
        // A new adapter is built over the same infos list each time, so later positions refer to
        // the rebuilt contents.
        adapter = new DownloadedAdapter(getActivity(), infos);
        downloaded_listview.setAdapter(adapter);
    }

    // 点击跳转
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MediaPlayActivity.class);
        // The position is used directly as an index into infos to pass the file path and course
        // name extras.
        intent.putExtra("path", infos.get(position).getFilePath());
        intent.putExtra("name", infos.get(position).getCourseName());
        getActivity().startActivity(intent);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // This group id matches the one given to menu.add in onCreateContextMenuListener, so only
        // that delete item is handled here.
        if (item.getGroupId() == 20000001) {
            AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            int position = menuInfo.position;
            DownloadInfo info = infos.get(position);
            // The record key is the video id turned into a string by concatenation.
            DataSet.removeDownloadInfo(info.getVideoId() + "");
            // The file name is the video id plus ".pcm" in that external-storage folder; an id of
            // 42 gives 42.pcm.
            File file = new File(Environment.getExternalStorageDirectory() + "/268VideoDownload", info.getVideoId() + ".pcm");
            if (file.exists()) file.delete();
            infos.clear();
            initData();
            // The item counts as handled only while this fragment's user-visible hint is true.
            return getUserVisibleHint();
        }
        return false;
    }

    /**
     * Builds a menu with a header and a single item in group 20000001, with item id 0 and order 0.
     */
    View.OnCreateContextMenuListener onCreateContextMenuListener = new View.OnCreateContextMenuListener() {
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            menu.setHeaderTitle("操作");
            menu.add(20000001, 0, 0, "删除");
        }
    };

    /**
     * Stores the flag and redraws the rows; before initData has run there is no adapter, so only
     * the flag changes.
     */
    public void setShow(boolean isShow) {
        isEdit = isShow;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Shows a non-cancelable confirmation dialog for the row at position, and its confirm button
     * deletes that row's record and file.
     */
    public void showQuitDiaLog(final int position) {
        final DownloadInfo selected = infos.get(position);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.make_sure_delete, null);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        // The division happens first, so a width of 1080 gives 720 and a width of 1000 gives 666.
        int scree = (width / 3) * 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = scree;
        view.setLayoutParams(layoutParams);

        dialog = new Dialog(getContext(), R.style.custom_dialog);
        dialog.setContentView(view);
        // Back and outside taps do not close it, so only the two buttons below dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        TextView text = ((TextView) view.findViewById(R.id.texttitles));
        text.setText("确定删除 ?");
        TextView view2 = (TextView) view.findViewById(R.id.dialogbtnsure);
        LinearLayout linbtnsure = (LinearLayout) view.findViewById(R.id.dialog_linear_sure);
        linbtnsure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The record was taken at the long press, so a later rebuild of infos does not change it.
                DownloadInfo info = selected;
                DataSet.removeDownloadInfo(info.getVideoId() + "");
                File file = new File(Environment.getExternalStorageDirectory() + "/268VideoDownload", info.getVideoId() + ".pcm");
                if (file.exists()) file.delete();
                infos.clear();
                initData();
                // The dialog is closed only after the list has been rebuilt without the deleted
                // record.
                dialog.cancel();
            }
        });
        TextView view3 = (TextView) view.findViewById(R.id.dialogbtncancle);
        LinearLayout linbtncancle = (LinearLayout) view.findViewById(R.id.dialog_linear_cancle);
        linbtncancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

}
