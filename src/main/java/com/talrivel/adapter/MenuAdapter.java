/*
 * Shows play-history entries in a RecyclerView; each row has the lesson name, the learn time, the
 * last playback position and a course logo loaded with Glide. The Context is taken from the parent
 * in onCreateViewHolder, and onBindViewHolder uses it, relying on RecyclerView creating a holder
 * before binding it.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.talvivel.R;
import com.talrivel.talvivel_entity.PlayHistoryEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.TimeFormatUtil;

import java.util.List;

public class MenuAdapter  extends RecyclerView.Adapter<MenuAdapter.DefaultViewHolder> {
    private String TAG = "wulala";

    private Context context;
    private List<PlayHistoryEntity> historyList;
    /**
     * Defaults to false and nothing in this class sets it, so the check box stays hidden.
     */
    private boolean showCheckBox;

    public MenuAdapter(List<PlayHistoryEntity> historyList) {
        this.historyList = historyList;
    }


    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context =parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_collection, parent, false);
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuAdapter.DefaultViewHolder mHolder, int position) {
        mHolder.imagecheck.setBackgroundResource(R.drawable.collect_button);
        if (showCheckBox) {
            mHolder.imagecheck.setVisibility(View.VISIBLE);
        } else {
            mHolder.imagecheck.setVisibility(View.GONE);
        }
        mHolder.mName.setText(historyList.get(position).getKpointName());
        String timeString = historyList.get(position).getLearnTime();
        // learnTime must contain a colon. The text before the first colon becomes month and the
        // text between the first and second colons becomes time, so "A:B:C" is shown as "A:B 学习".
        // Without a colon, index 1 throws, and the inner split, run on a piece with no colon,
        // returns that piece unchanged.
        String month = timeString.split(":")[0];
        String time = timeString.split(":")[1].split(":")[0];
        historyList.get(position).getKpointId();

        mHolder.playHistory_lin.setVisibility(View.VISIBLE);

        // endPlayTime must be an integer string. After trimming it is divided by 1000 with integer
        // division, so "125999" becomes 125 before formatSecond; non-numeric text throws
        // NumberFormatException.
        int sencond = Integer.parseInt(historyList.get(position).getEndPlayTime().trim());
        String lasePlayTime = TimeFormatUtil.formatSecond(sencond / 1000 + "");
        mHolder.playHistory.setText("上次播放时间：" + lasePlayTime);
        mHolder.mTime.setText(month + ":" + time + " 学习");

        // The logo URL is Address.IMAGE_NET plus the entity's path. The sprite drawable is shown
        // while loading and on failure, and the image fades in when it arrives.
        Glide.with(context)
                .load(Address.IMAGE_NET + historyList.get(position).getCourseLogoUrl())
                .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.item_alpha_in))
                .placeholder(R.drawable.sprite)
                .error(R.drawable.sprite)
                .into(mHolder.logo);
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo, imagecheck;
        private TextView mName, mTime, playHistory;
        private LinearLayout playHistory_lin, history_study;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            this.logo = (ImageView) itemView.findViewById(R.id.image);
            this.mName = (TextView) itemView.findViewById(R.id.collection_titleText);
            this.mTime = (TextView) itemView.findViewById(R.id.collection_keshifenlei);
            this.imagecheck = (ImageView) itemView.findViewById(R.id.imagecheck);
            this.playHistory = (TextView) itemView.findViewById(R.id.playHistory);
            this.playHistory_lin = (LinearLayout) itemView.findViewById(R.id.playHistory_lin);
            this.history_study = (LinearLayout) itemView.findViewById(R.id.history_study);

        }
    }
}
