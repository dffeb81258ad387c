/*
 * Shows a mixed list of StudyViewHolderData items. Each item's getType() gives the row's view
 * type, and the StudyHolderFactory builds a holder for that type. The holder then binds itself
 * from the position and item. setItems replaces the list by reference and redraws.
 */
package app.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;

import java.util.ArrayList;

import app.study.holder.StudyHolderFactory;
import app.study.holder.StudyViewHolder;

/**
 * 多种ViewHolder的适配器
 */

public class MultiTypeStudyAdapter extends RecyclerView.Adapter<StudyViewHolder> {
    private ArrayList<StudyViewHolderData> items;

    private StudyHolderFactory viewHolderFactory;

    public MultiTypeStudyAdapter(StudyHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public StudyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory must return a holder for every type that getItemViewType can report,
        // including 0.
        return viewHolderFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(StudyViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        boolean valid = items != null & items.size() > position;
        // A position at or past the end of the list reports view type 0 instead of reading an
        // item.
        return valid ? items.get(position).getType() : 0;
    }

    public void setItems(ArrayList<StudyViewHolderData> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
