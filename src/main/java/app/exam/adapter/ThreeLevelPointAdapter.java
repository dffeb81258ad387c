/*
 * Lists the points of a chapter in a RecyclerView, each row showing a selection icon, the point
 * name and a star rating taken from its mastery value. While binding, the row at selectedIndex
 * gets the selected icon and its bean is stored in selectedPoint. Both row taps and rating taps
 * report the tapped position together with selectedPoint's id to the OnPointClickListener.
 */
package app.exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.exam.entity.gson.PointSecondThreeLevelBean;
import com.idlestar.ratingstar.RatingStarView;
import com.talrivel.talvivel.R;

import java.util.List;

public class ThreeLevelPointAdapter extends RecyclerView.Adapter<ThreeLevelPointAdapter.ThreeLevelPointViewHolder> {

    private Context context;
    /**
     * The row drawn as selected. A change takes effect only when rows are rebound.
     */
    public int selectedIndex = 0;
    OnPointClickListener itemClickListener;
    List<PointSecondThreeLevelBean.ChapterListBean.PointListBean> pointList;
    /**
     * Set only while binding the row at selectedIndex, so it stays null until that row has been
     * bound.
     */
    public PointSecondThreeLevelBean.ChapterListBean.PointListBean selectedPoint;

    public ThreeLevelPointAdapter(Context context
            , List<PointSecondThreeLevelBean.ChapterListBean.PointListBean> pointList) {
        this.context = context;
        this.pointList = pointList;
    }

    @Override
    public int getItemCount() {
        return pointList == null ? 0 : pointList.size();
    }

    public void setOnPointClickListener(OnPointClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ThreeLevelPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the constructor's for inflation.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.exam_point_item, parent, false);
        return new ThreeLevelPointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThreeLevelPointViewHolder holder, int position) {
        PointSecondThreeLevelBean.ChapterListBean.PointListBean pointBean = pointList.get(position);
        // With selectedIndex 2, binding row 2 shows the selected icon and records its bean, while
        // every other row shows the unselected icon.
        if (selectedIndex == position) {
            holder.iconView.setImageResource(R.drawable.dx_xz);
            selectedPoint = pointBean;
        } else {
            holder.iconView.setImageResource(R.drawable.dx_wxz);
        }
        holder.nameView.setText(pointBean.getPointName());
        holder.itemView.setOnClickListener(new PointItemClickListener(this, position));
        try {
            // Mastery is cast to float for the rating. Any exception from reading or setting it is
            // caught and printed, so binding continues.
            holder.ratingStar.setRating((float) pointBean.getMaster());//掌握率星级显示
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stars get their own listener, so a tap on them is reported like a row tap.
        holder.ratingStar.setOnClickListener(new RatingClickListener(this, position));
    }

    class ThreeLevelPointViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        RatingStarView ratingStar;

        public ThreeLevelPointViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_single);
            nameView = (TextView) itemView.findViewById(R.id.tv_point_name);
            ratingStar = (RatingStarView) itemView.findViewById(R.id.rating_star);
        }
    }

    public interface OnPointClickListener {
        void onPointClick(int position, String chapterId);
    }
}
