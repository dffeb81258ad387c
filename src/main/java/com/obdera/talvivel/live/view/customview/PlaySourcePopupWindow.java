/*
 * Shows a centered popup listing play sources in a three-column grid and switches the live stream
 * to the one picked. The constructor sizes and styles the window first, then inflates the layout
 * and wires the close button. setPlaySources builds a fresh adapter and registers the window as
 * its listener, so a pick comes back through onSourceSelected, which refreshes the list, dismisses
 * and passes the index to DWLive. release drops the adapter and context, after which
 * setPlaySources returns without doing anything.
 */
package com.obdera.talvivel.live.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bokecc.sdk.mobile.live.DWLive;
import com.obdera.talvivel.live.model.entity.PlaySource;
import com.talrivel.talvivel.R;

import player.adapter.PlaySourceAdapter;
import com.obdera.framework.util.DensityUtil;

import java.util.List;

public class PlaySourcePopupWindow extends PopupWindow implements PlaySourceAdapter.PlaySourceListener {

    private Context context;
    private View rootView;
    private RecyclerView sourceList;
    private PlaySourceAdapter adapter;
    private ImageView closeButton;

    public PlaySourcePopupWindow(Context context) {
        super(context);
        this.context = context;

        // setupPopupStyle reads context, which is assigned just above.
        setupPopupStyle();
        initViews();
    }

    public void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.player_play_source_layout, null,false);
        sourceList = rootView.findViewById(R.id.player_live_data_source_recycle);
        closeButton = rootView.findViewById(R.id.player_live_data_source_close);
        closeButton.setOnClickListener(new DismissClickListener(this));

        setContentView(rootView);
    }

    public void release(){
        if (adapter != null){
            adapter = null;
        }
        if (context != null){
            context = null;
        }
    }

    public void setupPopupStyle() {
        int maxWidth = DensityUtil.getScreenWidth(context);
        int minWidth = DensityUtil.getScreenHeight(context);
        // 横屏时占宽度的3/5，竖屏时占3/4
        if (maxWidth > minWidth) {
            // Example: a 1920 by 1080 landscape screen gives 1920 * 3 / 5 = 1152 pixels wide; a
            // 1080 by 1920 portrait screen gives 1080 * 3 / 4 = 810. Multiplying before dividing
            // leaves integer truncation to the last step.
            setWidth(maxWidth * 3 / 5);
        } else {
            setWidth(maxWidth * 3 / 4);
        }
        setHeight(DensityUtil.dip2px(context, 200.0F));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#dd000000")));
        setClippingEnabled(false);
    }

    public void setPlaySources(List<PlaySource> sources) {
        if (context == null){
            return;
        }
        sourceList.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PlaySourceAdapter(context, sources);
        sourceList.setAdapter(adapter);
        adapter.setListener(this);
    }

    public void showAtCenter(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onSourceSelected(int index) {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        dismiss();
        // The source switch is skipped when no DWLive instance exists, but the popup is dismissed
        // either way.
        if (DWLive.getInstance() != null) {
            DWLive.getInstance().changePlaySource(index);
        }
    }
}
