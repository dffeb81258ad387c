/*
 * Shows subject categories as a name over a banner image and opens the course list for the tapped
 * subject. The context captured in onCreateViewHolder is used for image loading and is shared with
 * SubjectClickListener to start the activity.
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
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.course.entity.Subject;
import com.talrivel.talvivel.R;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {
    private List<Subject> subjects;
    /**
     * Package-visible for SubjectClickListener; taken from each created row's parent and null
     * before the first one exists.
     */
    Context context;

    @Override
    public int getItemCount() {
        return subjects == null ? 0 : subjects.size();
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_subject_item, viewGroup, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder holder, int position) {
        // Entries are used without a null check, so the list must not contain null.
        Subject subject = subjects.get(position);
        holder.name.setText(subject.getEduSubjectName());
        GlideUtil.loadImageFitXy(context, holder.image, subject.getCourseUrl(), R.drawable.mrt_kt);
        holder.itemView.setOnClickListener(new SubjectClickListener(this, subject));
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;

        public SubjectViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.sub_name);
            image = (ImageView) itemView.findViewById(R.id.sub_image);

            // The cast requires the image's parent in course_subject_item to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            // The banner spans the screen width less 30 dp at a 3:1 ratio, e.g. a 1080 px screen
            // with 90 px of margin gives 990 × 330.
            params.width = ScreenUtils.getScreenWidth() - DensityUtil.dpToPx(30);
            params.height = (ScreenUtils.getScreenWidth() - DensityUtil.dpToPx(30)) / 3;
            image.setLayoutParams(params);
        }
    }
}
