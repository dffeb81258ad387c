package com.talrivel.download268.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calvelia.sdk.DownloadInfo;
import com.calvelia.sdk.DownloadManager;
import com.talrivel.adapter.DownloadingAdapter96k;
import com.talrivel.application.BaseFragment;
import com.talrivel.download268.database.OwnDataSet;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio downloads in progress (downloader status other than 4, finished). Each downloader
 * entry is listed with the stored OwnDownloadInfo of the same url (the first 32 characters of the
 * downloader id), in the same order, as DownloadingAdapter96k reads them; the adapter follows
 * the downloader's status changes. The stored records of downloads that finished while no list
 * followed them come after those rows, and the adapter's status-4 branch stores them as finished
 * (status "2"), which the 已缓存 list shows. The list is built again when a download is added
 * ("download96k").
 */
public class Downloading268Fragment extends BaseFragment {

    private static final int FINISHED = 4;

    private View inflate;
    private ListView listView;
    private LinearLayout null_layout;
    private DownloadingAdapter96k adapter;
    private DownloadAdded added;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.downloaded_step_fragment, container, false);
        if (added == null) {
            added = new DownloadAdded();
            getActivity().registerReceiver(added, new IntentFilter("download96k"));
        }
        return inflate;
    }

    @Override
    public void initView() {
        listView = (ListView) inflate.findViewById(R.id.list_view);
        null_layout = (LinearLayout) inflate.findViewById(R.id.null_layout);
        initData();
    }

    @Override
    public void addOnClick() {
    }

    private void initData() {
        List<DownloadInfo> downloading = new ArrayList<DownloadInfo>();
        List<OwnDownloadInfo> stored = new ArrayList<OwnDownloadInfo>();
        List<OwnDownloadInfo> finishedStored = new ArrayList<OwnDownloadInfo>();
        DownloadInfo finished = null;
        List<OwnDownloadInfo> own = OwnDataSet.getDownloadInfos();
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            if (info.getId() == null) {
                continue;
            }
            String url = info.getId().length() > 32 ? info.getId().substring(0, 32) : info.getId();
            for (OwnDownloadInfo each : own) {
                if (url.equals(each.getUrl())) {
                    if (info.getStatus() != FINISHED) {
                        downloading.add(info);
                        stored.add(each);
                    } else if (!String.valueOf(2).equals(each.getStatus())) {
                        finished = info;
                        finishedStored.add(each);
                    }
                    break;
                }
            }
        }
        listView.setVisibility(downloading.isEmpty() ? View.GONE : View.VISIBLE);
        null_layout.setVisibility(downloading.isEmpty() ? View.VISIBLE : View.GONE);
        stored.addAll(finishedStored);
        adapter = new DownloadingAdapter96k(getActivity(), listView, stored, downloading);
        listView.setAdapter(adapter);
        DownloadManager.setOnDownloadStatusChangedListener(adapter);
        if (finished != null) {
            adapter.onDownloadStatusChanged(finished);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager.setOnDownloadStatusChangedListener(null);
        if (added != null) {
            getActivity().unregisterReceiver(added);
        }
    }

    private class DownloadAdded extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }
}
