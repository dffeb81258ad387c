/*
 * getLayoutView inflates the page and initView reads that view, so it has to run first. initView
 * binds the adapter to infos, registers the receiver once and fills the list. initData filters
 * DataSet into infos and swaps between the list and the empty layout. The refresh runnable repeats
 * initData on the main thread; onResume and onHiddenChanged restart it, onPause stops it, and each
 * broadcast restarts it at once.
 */
package com.talrivel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talrivel.adapter.DownloadingAdapter;
import com.talrivel.application.BaseFragment;
import com.talrivel.database.DataSet;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos still downloading (every stored DownloadInfo whose status is not 400), with their
 * progress. The list is read again each second while it is shown, when DownLoadSelectActivity
 * queues new videos ("notify") and when DownloadService finishes one.
 */
public class DownloadingFragment extends BaseFragment {

    /**
     * Delay in milliseconds between two reloads, passed to postDelayed.
     */
    private static final long REFRESH = 1000;

    private View inflate;
    private ListView listView;
    private LinearLayout null_layout;
    private DownloadingAdapter adapter;
    /**
     * Final and shared with the adapter; initData clears and refills this same list instead of
     * building a new one.
     */
    private final List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
    private boolean isEdit;
    private Handler handler;
    private DownloadingReceiver receiver;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.downloaded_step_fragment, container, false);
        return inflate;
    }

    @Override
    public void initView() {
        // Bound to the main looper so that refresh, and the view updates inside initData, run on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper());
        listView = (ListView) inflate.findViewById(R.id.list_view);
        null_layout = (LinearLayout) inflate.findViewById(R.id.null_layout);
        adapter = new DownloadingAdapter(getActivity(), infos);
        listView.setAdapter(adapter);
        // The null check keeps a repeated initView from registering a second receiver.
        if (receiver == null) {
            receiver = new DownloadingReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("notify");
            // Same action string as DownloadService.ACTION_DOWNLOADED, sent each time a video
            // finishes.
            filter.addAction("demo.service.downloaded");
            getActivity().registerReceiver(receiver, filter);
        }
        initData();
    }

    @Override
    public void addOnClick() {
    }

    private void initData() {
        infos.clear();
        for (DownloadInfo info : DataSet.getDownloadInfos()) {
            // Entries with status 400 are left out; an entry with any other status stays in the
            // list.
            if (info.getStatus() != 400) {
                infos.add(info);
            }
        }
        // With no entries left, the list is hidden and null_layout is shown in its place.
        listView.setVisibility(infos.isEmpty() ? View.GONE : View.VISIBLE);
        null_layout.setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reposts itself only while entries remain, so the loop ends once every download has left the
     * list; a later broadcast or resume starts it again.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            initData();
            if (!infos.isEmpty()) {
                handler.postDelayed(this, REFRESH);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps a resume from starting a second chain beside a running one; two
        // chains would each repost and double the reload rate.
        handler.removeCallbacks(refresh);
        handler.post(refresh);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the loop; showing the page again reloads it at once and restarts the loop.
        handler.removeCallbacks(refresh);
        if (!hidden) {
            handler.post(refresh);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing reloads while the page is paused.
        handler.removeCallbacks(refresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered on the activity, so it is unregistered there too.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /** Edit mode of the list, as the host's edit button sets it. */
    public void setShow(boolean isShow) {
        // Can be called before initView; the flag is kept, and the redraw is skipped while adapter
        // is still null.
        isEdit = isShow;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class DownloadingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs a reload at once and restarts the loop even after it stopped on an empty list.
            handler.removeCallbacks(refresh);
            handler.post(refresh);
        }
    }
}
