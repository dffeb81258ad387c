/*
 * The base for every holder in this list: each subclass wraps an item view and implements bind,
 * which receives a classify id and the item's data.
 */
package app.study.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.talvivel.estudy.model.entity.StudyViewHolderData;

public abstract class StudyViewHolder<T extends StudyViewHolderData> extends RecyclerView.ViewHolder {
    public StudyViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int classifyId, StudyViewHolderData data);
}
