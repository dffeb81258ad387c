/*
 * Binds a list of course entries to grid cells that show a cover image, a title and a teacher
 * line, and opens the player screen when the cover is tapped. The list comes in through setCwares
 * and is read by position in onBindViewHolder. The context captured in onCreateViewHolder is
 * shared with CwareClickListener, which uses it to start the activity.
 */
package app.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ui.ScreenUtils;
import com.obdera.framework.util.DensityUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.course.entity.CourseCw;
import com.talrivel.talvivel.R;

import java.util.List;

public class CwareAdapter extends RecyclerView.Adapter<CwareAdapter.CwareViewHolder> {
    private List<CourseCw> cwares;

    /**
     * Package-visible so CwareClickListener can start activities with it; taken from the parent on
     * each onCreateViewHolder, so it is null until the first row is created.
     */
    Context context;

    @Override
    public int getItemCount() {
        return cwares == null ? 0 : cwares.size();
    }

    /**
     * Only replaces the list reference; rows change once the caller notifies the adapter.
     */
    public void setCwares(List<CourseCw> cwares) {
        this.cwares = cwares;
    }

    @Override
    public CwareViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_cware_item, viewGroup, false);
        return new CwareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CwareViewHolder holder, int position) {
        CourseCw cware = cwares.get(position);
        if (cware != null) {
            GlideUtil.loadImageFitXy(context, holder.cover, cware.getLogo(), R.drawable.mrt_kc);
            holder.name.setText(cware.getSelCourseTitle());
            // A teacher name that is empty or the literal text "null" is formatted into the
            // teacher template as an empty string.
            if (StringUtils.isEmpty(cware.getTName()) || "null".equals(cware.getTName())) {
                holder.teacher.setText(context.getString(R.string.str_teacher, ""));
            } else {
                holder.teacher.setText(context.getString(R.string.str_teacher, cware.getTName()));
            }
        }
        // Only the cover is clickable; a null entry clears any listener left on a recycled row.
        holder.cover.setOnClickListener(cware == null ? null : new CwareClickListener(this, cware));
    }

    public class CwareViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView teacher;

        public CwareViewHolder(View itemView) {
            super(itemView);

            cover = (ImageView) itemView.findViewById(R.id.iv_cware);
            name = (TextView) itemView.findViewById(R.id.tv_cwareName);
            teacher = (TextView) itemView.findViewById(R.id.tv_teacher);

            // The cast requires the cover's parent in course_cware_item to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cover.getLayoutParams();
            // Two covers share the screen width after 45 dp are taken off, at a 33:19 ratio; width
            // is divided by 33 before multiplying, so a 1080 px screen with 135 px of margin gives
            // width 472 and height (472 / 33) * 19 = 14 * 19 = 266.
            params.width = (ScreenUtils.getScreenWidth() - DensityUtil.dpToPx(45)) / 2;
            params.height = (params.width / 33) * 19;
            cover.setLayoutParams(params);
        }
    }
}
