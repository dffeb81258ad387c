/*
 * Lists the courses of one subjective class; each row shows name, time, price and type on a
 * striped background. setCourses stores the list and rebinds all rows. SubjectiveClassAdapter
 * builds a new instance of this adapter for each class row and hands it that class's course list.
 */
package app.study.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.CourseFaceBean;
import com.talrivel.talvivel.R;

import java.util.List;

public class SubjectiveCourseFaceAdapter extends RecyclerView.Adapter<SubjectiveCourseFaceAdapter.CourseFaceCourseViewHolder> {

    private List<CourseFaceBean.DataBean.FaceInfoBean.SubjectiveMapBean.ClassListBean.CourseListBean> courseList;
    private Context context;

    @Override
    public void onBindViewHolder(SubjectiveCourseFaceAdapter.CourseFaceCourseViewHolder holder, int position) {
        // A null course returns before the background is set, so a recycled row keeps its last
        // texts and stripe.
        if (courseList.get(position) == null) {
            return;
        }
        holder.nameText.setText(courseList.get(position).getCName());
        holder.timeText.setText(courseList.get(position).getCTime());
        holder.priceText.setText(courseList.get(position).getCDiscount());
        holder.typeText.setText(courseList.get(position).getCType());
        // Even positions get color_40c6e1b2 and odd positions get white, so positions 0 and 2 are
        // tinted while 1 and 3 are white. Both branches set a colour because a recycled holder
        // carries over the previous row's background.
        if (position%2==0){
            holder.layout.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_40c6e1b2));
        }else {
            holder.layout.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), com.just.agentweb.R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which setCourses stores as passed, gives zero rows.
        return courseList == null ? 0 : courseList.size();
    }

    @Override
    public SubjectiveCourseFaceAdapter.CourseFaceCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating against the parent without attaching means the root's layout_* attributes are
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_face_item, parent, false);
        return new SubjectiveCourseFaceAdapter.CourseFaceCourseViewHolder(itemView);
    }

    public class CourseFaceCourseViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView timeText;
        private TextView typeText;
        private TextView priceText;
        private LinearLayout layout;

        public CourseFaceCourseViewHolder(View view) {
            super(view);
            layout=view.findViewById(R.id.course_face_item_layout);
            nameText = view.findViewById(R.id.tv_course_face_item_name);
            timeText = view.findViewById(R.id.tv_course_face_item_time);
            typeText = view.findViewById(R.id.tv_course_face_item_type);
            priceText = view.findViewById(R.id.tv_course_face_item_price);
        }
    }


    /**
     * The list is kept by reference, and every row is rebound.
     */
    public void setCourses(List<CourseFaceBean.DataBean.FaceInfoBean.SubjectiveMapBean.ClassListBean.CourseListBean> courses) {
        this.courseList = courses;
        notifyDataSetChanged();
    }
}
