/*
 * Shows a room description in a single text view. The text comes from the live SDK's current room
 * (refreshLiveIntroduce), from the replay SDK's room (refreshReplayIntroduce), or from a string
 * the caller supplies (setLocalIntroduce). Each refresh returns without touching the text while
 * the singleton or its room info is null, so the earlier description stays on screen.
 */
package com.obdera.talvivel.live.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.talrivel.talvivel.R;

/**
 * 直播或回放介绍布局
 */
public class NewLiveIntroduceLayout extends LinearLayout {

    private TextView introduceView;
    private Context context;

    public NewLiveIntroduceLayout(Context context) {
        super(context);
        initView(context);
    }

    public NewLiveIntroduceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewLiveIntroduceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The context is kept in a field; the layout is attached to this view so introduceView can be
     * found inside it.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_introduce_layout, this, true);
        introduceView = (TextView) findViewById(R.id.live_room_introduce);
    }

    /**
     * No-op until the replay singleton and its room info both exist; once they do, the room's
     * getDesc result goes straight to setText.
     */
    public void refreshReplayIntroduce() {
        if (introduceView == null) {
            return;
        }

        if (DWLiveReplay.getInstance() == null)
        {
            return;
        }
        else {
            if (DWLiveReplay.getInstance().getRoomInfo() == null){
                return;
            }
        }

        introduceView.setText(DWLiveReplay.getInstance().getRoomInfo().getDesc());
    }

    /**
     * Same guard chain as the replay version, applied to the live singleton; nothing changes while
     * room info is null.
     */
    public void refreshLiveIntroduce() {
        if (introduceView == null) {
            return;
        }

        if (DWLive.getInstance() == null)
        {
            return;
        }
        else {
            if (DWLive.getInstance().getRoomInfo() == null){
                return;
            }
        }

        introduceView.setText(DWLive.getInstance().getRoomInfo().getDesc());
    }

    /**
     * Sets caller-supplied text with no SDK lookup; only a missing text view stops it.
     */
    public void setLocalIntroduce(String introduce){
        if (introduceView == null){
            return;
        }

        introduceView.setText(introduce);
    }
}
