/*
 * Binds entrance categories to items made of an icon and a name, loading the icon from a URL
 * through GlideUtil. setCategoryList replaces the list and redraws every item. Each tap reports
 * its position to the ItemClickListener through EntranceItemClickListener.
 */
package app.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.estudy.model.entity.StudyMainEntrance;
import com.talrivel.talvivel.R;

import java.util.List;

import app.ui.listener.ItemClickListener;

public class EntranceAdapter extends RecyclerView.Adapter<EntranceAdapter.EntranceViewHolder> {
    private List<StudyMainEntrance.ResultBean.CategoryListBean> categoryList;
    /**
     * Package-private so EntranceItemClickListener can read it when clicked; while null, taps are
     * ignored.
     */
    ItemClickListener itemClickListener;
    public class EntranceViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView nameView;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.study_entrance_item_iv);
            nameView = itemView.findViewById(R.id.study_entrance_item_tv);
        }
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty.
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public void onBindViewHolder(EntranceViewHolder viewHolder, int position) {
        StudyMainEntrance.ResultBean.CategoryListBean category = categoryList.get(position);
        // A null entry leaves the views as the recycled holder last had them, but it still gets a
        // click handler below.
        if (category != null) {
            viewHolder.nameView.setText(category.getClassName());
            // Uses the view's own context, so nothing needs to be stored from onCreateViewHolder.
            GlideUtil.loadImageWithPlaceholder(viewHolder.iconView.getContext(), viewHolder.iconView, category.getIconUrl(), R.drawable.bg_default);
        }
        viewHolder.itemView.setOnClickListener(new EntranceItemClickListener(this, position));
    }

    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching keeps the layout params of the item
        // layout's root.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_main_entrance_recycler_item_layout, viewGroup, false);
        return new EntranceViewHolder(view);
    }

    public void setCategoryList(List<StudyMainEntrance.ResultBean.CategoryListBean> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
