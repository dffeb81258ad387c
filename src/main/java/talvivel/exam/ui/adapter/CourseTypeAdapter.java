/*
 * Shows course names from QuestionCourseTypeBean in a RecyclerView and highlights the rows whose
 * bean reports isSelect. setCourses replaces the list and redraws everything. Taps go through
 * CourseTypeClickListener to the ItemClickListener held in the package-visible listener field. The
 * adapter only reads the selection flag and never changes it, so a new highlight shows only after
 * a rebind, such as the one setCourses triggers.
 */
package talvivel.exam.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.questionbank.model.entity.QuestionCourseTypeBean;
import com.talrivel.talvivel.R;

import java.util.List;

import app.ui.listener.ItemClickListener;

public class CourseTypeAdapter extends RecyclerView.Adapter<CourseTypeAdapter.CourseTypeHolder> {
    private List<QuestionCourseTypeBean.CourseListBean> courses;
    ItemClickListener listener;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding cannot reach a null list.
        return courses == null ? 0 : courses.size();
    }

    public void setCourses(List<QuestionCourseTypeBean.CourseListBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CourseTypeHolder holder, int position) {
        holder.titleView.setText(courses.get(position).getCourseName());
        // Both branches are needed because holders are recycled, so a row reused from a selected
        // course must be cleared explicitly.
        if (courses.get(position).isSelect()) {
            holder.titleView.setSelected(true);
        } else {
            holder.titleView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new CourseTypeClickListener(this, position));
    }

    @Override
    public CourseTypeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.do_exam_list_popwindow_recycler_item_layout, null);
        return new CourseTypeHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class CourseTypeHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public CourseTypeHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.question_bank_do_exam_list_recycler_title_tv);
        }
    }
}
