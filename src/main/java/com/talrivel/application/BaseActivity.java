package com.talrivel.application;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.talrivel.utils.NetBroadcastReceiver;

/**
 * Base of the screens of the audio/download app. A screen sets its layout (and reads its extras)
 * before calling super.onCreate, which then runs initView and addOnClick. The screen is the click
 * listener of its views and lists; the last created screen gets the network changes that
 * NetBroadcastReceiver reports.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, NetBroadcastReceiver.NetEvevt {

    /** The screen NetBroadcastReceiver reports to. */
    public static NetBroadcastReceiver.NetEvevt evevt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DemoApplication.init(getApplicationContext());
        evevt = this;
        initView();
        addOnClick();
    }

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
    public void onNetChange(String netMobile, String netMessage) {
    }

    @Override
    protected void onDestroy() {
        if (evevt == this) {
            evevt = null;
        }
        super.onDestroy();
    }
}
