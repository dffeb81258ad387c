/*
 * Fills an expandable list of chapters from courseKpoints and their sections, inflating
 * audio_item_parent and audio_item_child. Two separate markers decide the highlight: a group and
 * child position pair for a section, and the object identity of a chapter. The setters only store
 * these values, so the caller must refresh the list to redraw. Chapter titles are built as "第",
 * NumberUtils' Chinese number for the chapter, "章", then the name.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.entity.EntityCourse;
import com.talrivel.talvivel.R;
import com.talrivel.utils.NumberUtils;

import java.util.List;

/**
 * Chapters and sections of a video course on the player screen. The playing section
 * (setPostion) or the playing chapter that has no sections (setSelectEntity) is marked. It uses
 * the rows of the audio catalogue without their download buttons.
 */
public class VideoCatalogueExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<EntityCourse> courseKpoints;
    /**
     * This is compared by identity, so it must be the same object that sits in courseKpoints, not
     * an equal copy.
     */
    private EntityCourse entityCourse;
    /**
     * -1 matches no real position, so no section is marked until setPostion is called.
     */
    private int groupPosition = -1;
    private int childPosition = -1;

    public VideoCatalogueExpandableAdapter(Context context, List<EntityCourse> courseKpoints) {
        this.context = context;
        this.courseKpoints = courseKpoints;
    }

    /**
     * The pair is matched against positions at draw time, so reordering courseKpoints moves the
     * mark to a different section.
     */
    public void setPostion(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public void setSelectEntity(EntityCourse entityCourse) {
        this.entityCourse = entityCourse;
    }

    @Override
    public int getGroupCount() {
        return courseKpoints.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<EntityCourse> children = courseKpoints.get(groupPosition).getChildKpoints();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return courseKpoints.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return courseKpoints.get(groupPosition).getChildKpoints().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.audio_item_parent, parent, false);
        }
        EntityCourse chapter = courseKpoints.get(groupPosition);
        TextView name = (TextView) convertView.findViewById(R.id.parent_name);
        name.setText("第" + NumberUtils.number2Chinese(chapter.getChapterNum()) + "章  ：\t" + chapter.getName());
        // The == test means an equal but separate chapter object is not highlighted.
        boolean selected = entityCourse != null && entityCourse == chapter;
        // A selected chapter gets the same highlight colour as a playing section; any other
        // chapter gets dark grey.
        name.setTextColor(selected ? Color.rgb(55, 107, 251) : Color.rgb(51, 51, 51));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.audio_item_child, parent, false);
        }
        EntityCourse section = courseKpoints.get(groupPosition).getChildKpoints().get(childPosition);
        ImageView mark = (ImageView) convertView.findViewById(R.id.chile_image);
        TextView name = (TextView) convertView.findViewById(R.id.child_name);
        // The shared child layout carries a download button and label. They are hidden on every
        // bind, so a recycled row never shows them.
        convertView.findViewById(R.id.audio_download).setVisibility(View.GONE);
        convertView.findViewById(R.id.audio_download_tv).setVisibility(View.GONE);
        name.setText(section.getName());
        // Both positions must match. A selection made only with setSelectEntity leaves every
        // section unmarked.
        if (this.groupPosition == groupPosition && this.childPosition == childPosition) {
            mark.setVisibility(View.VISIBLE);
            name.setTextColor(Color.rgb(55, 107, 251));
        } else {
            mark.setVisibility(View.GONE);
            name.setTextColor(Color.rgb(102, 102, 102));
        }
        // The divider is hidden under the last section of each chapter.
        convertView.findViewById(R.id.video_item_line).setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
