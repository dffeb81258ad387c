/*
 * Full-window popup listing playback speeds in a vertical RecyclerView. The constructor inflates
 * the layout, hands the adapter both the result listener and this popup, fills the list with a
 * fixed set of speeds and makes taps on the background close the popup. What a tap on a list row
 * does is left to SpeedAdapter.
 */
package com.obdera.talvivel.course.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obdera.talvivel.course.service.ResultListener;
import com.talrivel.talvivel.R;

import app.course.adapter.SpeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpeedPopup extends PopupWindow {

    private View rootView;
    private RelativeLayout background;
    private RecyclerView speedList;
    private SpeedAdapter adapter;

    public SpeedPopup(Context context, ResultListener<Float> l) {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.course_player_speed_view, null);
        speedList = (RecyclerView) rootView.findViewById(R.id.speed_list);
        background = (RelativeLayout) rootView.findViewById(R.id.speed_bg);
        speedList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SpeedAdapter();
        adapter.setListener(l);
        adapter.setPopup(this);
        speedList.setAdapter(adapter);

        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // Fully transparent, so unlike the definition popup nothing behind it is dimmed.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setTouchable(true);

        // Must follow the adapter's creation above, since loadSpeeds writes into the adapter.
        loadSpeeds();
        background.setOnClickListener(new SpeedDismissListener(this));
    }

    private void loadSpeeds() {
        // Five fixed values from 1.0 to 2.0, listed in this order.
        List<Float> speeds = new ArrayList<>();
        speeds.add(1.0f);
        speeds.add(1.2f);
        speeds.add(1.5f);
        speeds.add(1.8f);
        speeds.add(2.0f);
        adapter.setSpeeds(speeds);
        adapter.notifyDataSetChanged();
    }
}
