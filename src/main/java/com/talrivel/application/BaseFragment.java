package com.talrivel.application;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talrivel.utils.NetBroadcastReceiver;

/**
 * Base of the fragments of the audio/download app. onCreateView takes the fragment's view from
 * getLayoutView, then runs initView and addOnClick. The fragment is the click and pull-to-refresh
 * listener of its views; the last created fragment gets the network changes that
 * NetBroadcastReceiver reports.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView>,
        NetBroadcastReceiver.FragmentNetEvevt {

    /** The fragment NetBroadcastReceiver reports to. */
    public static NetBroadcastReceiver.FragmentNetEvevt fragmentNetEvevt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            DemoApplication.init(getActivity().getApplicationContext());
        }
        fragmentNetEvevt = this;
        View view = getLayoutView(inflater, container, savedInstanceState);
        initView();
        addOnClick();
        return view;
    }

    /** Inflates the fragment's layout. */
    public abstract View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Finds the views and loads the data. */
    public abstract void initView();

    /** Sets the listeners of the views found in initView. */
    public abstract void addOnClick();

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    @Override
    public void onNetChange(String netMobile, String netMessage) {
    }

    @Override
    public void onDestroy() {
        if (fragmentNetEvevt == this) {
            fragmentNetEvevt = null;
        }
        super.onDestroy();
    }
}
