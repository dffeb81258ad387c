/*
 * Supplies rows for a plain list of teachers, each with a photo loaded by Picasso and a caption of
 * subject and name. Every count, item and view call reads the list passed in or set later
 * directly.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.talvivel.R;
import com.talrivel.utils.Address;

import java.util.List;

public class AudioListAdapter extends BaseAdapter {

    private List<TeacherEntity> teacherEntities;
    private Context context;
    private String type;

    public AudioListAdapter(List<TeacherEntity> teacherEntities, Context context, String type) {
        this.teacherEntities = teacherEntities;
        this.context = context;
        this.type = type;
    }

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged for the list
     * view to show the new entries.
     */
    public void setTeacherEntities(List<TeacherEntity> teacherEntities) {
        this.teacherEntities = teacherEntities;
    }

    @Override
    public int getCount() {
        return teacherEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return teacherEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated against parent without attaching, so its layout params come from
        // that parent, and the holder tag lets recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.audio_item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.teacher_pic);
            holder.textView = (TextView) convertView.findViewById(R.id.teacher_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Photo URL is Address.IMAGE_NET plus the teacher's picture path; sprite shows while
        // loading and on failure, and Picasso replaces any earlier request on a recycled
        // ImageView.
        Picasso.with(context).load(Address.IMAGE_NET + teacherEntities.get(position).getPicPath()).error(R.drawable.sprite).placeholder(R.drawable.sprite).into(holder.imageView);
        // Caption is the subject name, a middle dot, then the teacher's name.
        holder.textView.setText(teacherEntities.get(position).getSubjectName() + "·" + teacherEntities.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        private ImageView imageView;
        private TextView textView;
    }

    public List<TeacherEntity> getTeacherEntities() {
        return teacherEntities;
    }
}
