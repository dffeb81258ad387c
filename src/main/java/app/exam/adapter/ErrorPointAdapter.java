/*
 * Shows a list of PointWithCount entries in a RecyclerView, each row giving a point name and its
 * error-question count. Taps go through a PointClickListener bound to the row's position, which
 * calls the listener set by setItemClickListener.
 */
package app.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.exam.entity.PointWithCount;
import com.talrivel.talvivel.R;

import java.util.List;

public class ErrorPointAdapter extends RecyclerView.Adapter<ErrorPointAdapter.PointViewHolder> {

    private Context context;
    private List<PointWithCount> pointList;

    /**
     * Package-visible so PointClickListener can reach it. It must be set before any row is tapped,
     * because that listener calls it directly.
     */
    OnPointItemClickListener itemClickListener;

    public ErrorPointAdapter(Context context, List<PointWithCount> pointList) {
        this.context = context;
        this.pointList = pointList;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return pointList == null ? 0 : pointList.size();
    }

    public void setItemClickListener(OnPointItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, which is why the InflateParams lint warning is
        // suppressed.
        @SuppressLint("InflateParams") final View view = View.inflate(context, R.layout.error_or_store_pager_item, null);
        return new PointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PointViewHolder holder, int position) {
        holder.pointNameView.setText(pointList.get(position).getPointName());
        // Appending "" turns the count into a String, so setText receives text instead of treating
        // an int as a resource id.
        holder.pointCountView.setText(pointList.get(position).getPointErrorQuesCnt() + "");
        // A new listener is made on each bind, so a recycled row reports its current position.
        holder.itemView.setOnClickListener(new PointClickListener(this, position));
    }

    public class PointViewHolder extends RecyclerView.ViewHolder {
        public PointViewHolder(View itemView) {
            super(itemView);
            pointNameView = (TextView) itemView.findViewById(R.id.tv_point);
            pointCountView = (TextView) itemView.findViewById(R.id.tv_point_count);
        }

        private TextView pointNameView, pointCountView;

    }

    public interface OnPointItemClickListener {
        void onItemClick(int index);
    }
}
