/*
 * Fills teacher tiles inflated from audio_item with each TeacherEntity's picture and the text
 * "subject·name". The list is read at bind time, so changes to it show only after the adapter is
 * notified. A null list gives an empty grid.
 */
package com.talrivel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.talvivel.R;
import com.talrivel.utils.Address;

import java.util.List;

/**
 * Teacher tiles of the audio lessons: picture and "subject·name". Taps are caught by an
 * ItemClickListener on the RecyclerView. The list is kept by reference.
 */
public class AudioListRecycleViewAdapter extends RecyclerView.Adapter<AudioListRecycleViewAdapter.ViewHolder> {

    private final List<TeacherEntity> teacherEntities;

    public AudioListRecycleViewAdapter(List<TeacherEntity> teacherEntities) {
        this.teacherEntities = teacherEntities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeacherEntity teacher = teacherEntities.get(position);
        // The URL is Address.IMAGE_NET joined with the entity's picture path, and the sprite
        // drawable shows while loading and when loading fails.
        Picasso.with(holder.itemView.getContext()).load(Address.IMAGE_NET + teacher.getPicPath())
                .error(R.drawable.sprite).placeholder(R.drawable.sprite).into(holder.imageView);
        holder.textView.setText(teacher.getSubjectName() + "·" + teacher.getName());
    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0, so onBindViewHolder is never called and never reads the
        // list.
        return teacherEntities == null ? 0 : teacherEntities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, and every bind reuses them.
            imageView = (ImageView) itemView.findViewById(R.id.teacher_pic);
            textView = (TextView) itemView.findViewById(R.id.teacher_text);
        }
    }
}
