/*
 * Renders a list of local audio titles, each with an optional selection check box and a marker for
 * the title being played. course_names and mBooleanList are parallel lists indexed by row
 * position, and postions holds the playing row, or -1 for none. The setters only replace state, so
 * the caller must call notifyDataSetChanged for the rows to redraw.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.talvivel.R;

import java.util.List;

/**
 * @Description 本地音频适配器
 */
public class LocalAudioListAdapter extends BaseAdapter {
    private List<String> course_names;
    /**
     * Must have at least as many entries as course_names, because getView reads it at each
     * position; true marks a row as selected.
     */
    private List<Boolean> mBooleanList;
    private Context mContext;
    private boolean isEditMode;
    /**
     * -1 matches no row, so no title is highlighted until setPostions is given a real position.
     */
    private int postions = -1;
    public LocalAudioListAdapter(List<String> course_names
            , List<Boolean> mBooleanList, Context context) {
        this.course_names = course_names;
        this.mBooleanList = mBooleanList;
        mContext = context;
    }

    public int getPostions() {
        return postions;
    }

    public void setPostions(int postions) {
        this.postions = postions;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public void setCourse_names(List<String> course_names) {
        this.course_names = course_names;
    }

    public void setBooleanList(List<Boolean> booleanList) {
        mBooleanList = booleanList;
    }

    @Override
    public int getCount() {
        return course_names.size();
    }

    @Override
    public Object getItem(int position) {
        return course_names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.local_audio_list_item, parent, false);
            holder.mTextView = (TextView) convertView.findViewById(R.id.item_title);
            holder.mCheckBox = (ImageView) convertView.findViewById(R.id.check_box);
            holder.is_playing = (ImageView) convertView.findViewById(R.id.is_playing);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Edit mode only changes the check box's visibility. The selected or unselected image is
        // still set below while the box is hidden, so it is correct as soon as edit mode is turned
        // on.
        if (isEditMode) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
        }
        if (mBooleanList.get(position)) {
            holder.mCheckBox.setImageResource(R.drawable.selected);
        } else {
            holder.mCheckBox.setImageResource(R.drawable.normal_selected);
        }
        holder.mTextView.setText(course_names.get(position));
        // The playing row shows its indicator and a blue title (55, 107, 251), and every other row
        // hides the indicator and uses grey (102, 102, 102). Both branches are needed because rows
        // are recycled.
        if (postions == position) {
            holder.is_playing.setVisibility(View.VISIBLE);
            holder.mTextView.setTextColor(Color.rgb(55, 107, 251));
        } else {
            holder.is_playing.setVisibility(View.GONE);
            holder.mTextView.setTextColor(Color.rgb(102, 102, 102));
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView mCheckBox;
        private TextView mTextView;
        private ImageView is_playing;
    }
}
