/*
 * Adapter for the latest courses: each row shows a cover image and the date part of the course's
 * add time, and is sized to half the screen width at 16:9. Rows report their bound position to an
 * OnItemClickListener through a per-row handler that reads the adapter's listener at tap time.
 */
package talvivel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ui.DisplayUtils;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.user.response.HomePageResponse;
import com.obdera.framework.log.Logger;
import com.talrivel.talvivel.R;

import java.util.List;

public class LatestCourseAdapter extends RecyclerView.Adapter<LatestCourseAdapter.LatestCourseViewHolder> {
    /**
     * Taken from the parent when a holder is created; bind uses it for image loading and the
     * screen width.
     */
    private Context context;
    private List<HomePageResponse.DataBean.CourseListBean> courses;

    OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return courses == null || courses.size() == 0 ? 0 : courses.size();
    }

    public void setCourses(List<HomePageResponse.DataBean.CourseListBean> courses) {
        this.courses = courses;
    }

    @Override
    public LatestCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_latest_curriculum_layout, parent, false);
        return new LatestCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LatestCourseViewHolder holder, final int position) {
        // The position is captured at bind time, so the handler reports that index even if items
        // later move.
        holder.itemView.setOnClickListener(new LatestCourseClickListener(this, position));
        String date;
        HomePageResponse.DataBean.CourseListBean course = courses.get(position);
        try {
            if (course.getAddTime() != null) {
                date = course.getAddTime();
                String newString;
                // With no space the whole string is kept; otherwise only the text before the first
                // space, e.g. "abc def" becomes "abc".
                if (!date.contains(" ")) {
                    newString = date.substring(0, date.length());
                } else {
                    newString = date.substring(0, date.indexOf(" "));
                }
                holder.dateView.setText("" + newString);
            } else {
                // Reached only when the add time is null, so the row shows the word null.
                holder.dateView.setText("" + course.getAddTime());
            }

            // An empty or null logo URL skips loading and sets the default course image directly.
            if (!TextUtils.isEmpty(course.getLogo())) {
                GlideUtil.loadImageInside(context, holder.cover, course.getLogo(), R.drawable.mrt_kc);
            } else {
                holder.cover.setImageResource(R.drawable.mrt_kc);
            }
        } catch (Exception e) {
            Logger.log("");
        }
        context.getResources().getDimensionPixelSize(R.dimen.padding_size_default);
        // half the screen width minus a margin, with a 16:9 height
        int imageWidth = DisplayUtils.getWidthPixels(context) * 1 / 2 - 40;
        LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(imageWidth, 9 * imageWidth / 16);
        holder.container.setLayoutParams(parames);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder is reused only at the same
        // position.
        return position;
    }

    public class LatestCourseViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView titleView;
        TextView dateView;
        RelativeLayout container;

        LatestCourseViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_latest_curriculum);
            titleView = (TextView) itemView.findViewById(R.id.tv_latest_curriculum);
            dateView = (TextView) itemView.findViewById(R.id.tv_latest_curriculum_desc);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_latest_curriculum);
        }
    }
}
