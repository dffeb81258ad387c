/*
 * Lays out a two-level list in which each EntityCourse in courseKpoints is a chapter row and its
 * getChildKpoints are the section rows. Rows are built in code, not inflated: a padded TextView
 * for chapters and a horizontal row of mark, type icon and name for sections. Selection is not
 * kept here. A section shows as selected when downloads contains it, so the screen edits that list
 * and refreshes the adapter. Both lists are kept by reference.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.entity.EntityCourse;
import com.talrivel.talvivel.R;

import java.util.List;

/**
 * Chapters and their sections on the download selection screen. A section in downloads shows the
 * selected mark and the highlight colour. The child rows hold the ids the screen's click handler
 * looks up: chile_image (mark), download_playType (audio or video sign), download_child_text (name).
 */
public class DownloadListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<EntityCourse> courseKpoints;
    /**
     * Membership is checked with contains, so whether a section shows as selected follows
     * EntityCourse's equals.
     */
    private final List<EntityCourse> downloads;

    public DownloadListAdapter(Context context, List<EntityCourse> courseKpoints, List<EntityCourse> downloads) {
        this.context = context;
        this.courseKpoints = courseKpoints;
        this.downloads = downloads;
    }

    @Override
    public int getGroupCount() {
        // courseKpoints must not be null; there is no guard here as there is for child lists.
        return courseKpoints.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<EntityCourse> children = courseKpoints.get(groupPosition).getChildKpoints();
        // A chapter with a null section list counts as having no sections, so it expands to
        // nothing.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return courseKpoints.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This is only reached for positions below getChildrenCount, so the child list is not null
        // here.
        return courseKpoints.get(groupPosition).getChildKpoints().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The ids are plain positions, and hasStableIds returning false keeps the list from
        // relying on them across data changes.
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
        // A recycled view for a group row is one this method built earlier, so the cast holds.
        TextView name = (TextView) convertView;
        if (name == null) {
            name = new TextView(context);
            int pad = dp(12);
            // The 32 dp left padding indents the chapter name.
            name.setPadding(dp(32), pad, pad, pad);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        name.setText(courseKpoints.get(groupPosition).getName());
        return name;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(32), dp(10), dp(12), dp(10));
            ImageView mark = new ImageView(context);
            // The resource ids let the screen's click handler find these views in a row with
            // findViewById.
            mark.setId(R.id.chile_image);
            row.addView(mark, new LinearLayout.LayoutParams(dp(18), dp(18)));
            ImageView type = new ImageView(context);
            type.setId(R.id.download_playType);
            LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(dp(18), dp(18));
            typeParams.leftMargin = dp(8);
            row.addView(type, typeParams);
            TextView text = new TextView(context);
            text.setId(R.id.download_child_text);
            // A width of 0 with weight 1 makes the name take all the width left after the two
            // icons.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textParams.leftMargin = dp(8);
            row.addView(text, textParams);
        }
        // Binding runs on new and recycled rows alike, and every branch below sets the mark,
        // colour and icon, so no state from an earlier section stays on screen.
        EntityCourse section = courseKpoints.get(groupPosition).getChildKpoints().get(childPosition);
        ImageView mark = (ImageView) row.findViewById(R.id.chile_image);
        ImageView type = (ImageView) row.findViewById(R.id.download_playType);
        TextView text = (TextView) row.findViewById(R.id.download_child_text);
        text.setText(section.getName());
        if (downloads.contains(section)) {
            mark.setBackgroundResource(R.drawable.selected);
            text.setTextColor(context.getResources().getColor(R.color.Blue));
        } else {
            mark.setBackgroundResource(R.drawable.normal_selected);
            text.setTextColor(context.getResources().getColor(R.color.text_color_normal));
        }
        // Any file type other than exactly "AUDIO", null included, gets the video sign; calling
        // equals on the constant avoids a null dereference.
        type.setBackgroundResource("AUDIO".equals(section.getFileType()) ? R.drawable.sign_audio_no : R.drawable.sign_video_no);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * This turns dp into whole pixels, dropping any fraction: at density 1.5, dp(12) gives 18 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
