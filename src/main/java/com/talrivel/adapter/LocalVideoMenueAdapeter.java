/*
 * Fills one row per step name, inflated from item_second_mennue_download with the name in
 * second_item. Rows are reused through convertView, and the list is read on each call.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivel.talvivel.R;

import java.util.List;

/**
 * The stages (steps) that have downloaded videos, one row each. The list is kept by reference.
 */
public class LocalVideoMenueAdapeter extends BaseAdapter {
    private final Context context;
    private final List<String> steps;

    public LocalVideoMenueAdapeter(Context context, List<String> steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        // The list must not be null here.
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the layout's size
            // parameters but leaves adding the row to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_second_mennue_download, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.second_item)).setText(steps.get(position));
        return convertView;
    }
}
