/*
 * Shows course entries as a striped list, filling each row with name, time, discount and type
 * text. setCourses stores the list and redraws, and an unset list shows no rows. Row backgrounds
 * alternate by position so neighbouring rows differ.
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

public class ObjectiveCourseFaceAdapter extends RecyclerView.Adapter<ObjectiveCourseFaceAdapter.CourseFaceViewHolder> {

    /**
     * Null until setCourses is called. getItemCount and onBindViewHolder read it directly.
     */
    private List<CourseFaceBean.DataBean.FaceInfoBean.ObjectiveMapBean.ClassListBeanX.
            CourseListBeanX> courses;
    private Context context;

    @Override
    public CourseFaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.course_face_item, parent, false);
        return new CourseFaceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CourseFaceViewHolder holder, int position) {
        // A null entry leaves the recycled row's text and background as they were.
        if (courses.get(position) != null) {
            holder.name.setText(courses.get(position).getCName());
            holder.time.setText(courses.get(position).getCTime());
            // The price view shows the discount value, not a separate price field.
            holder.price.setText(courses.get(position).getCDiscount());
            holder.type.setText(courses.get(position).getCType());

            // Even positions get color_40c6e1b2 and odd ones get white. For example, rows 0 and 2
            // are tinted and row 1 is white.
            if (position%2==0){
                holder.layout.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                        R.color.color_40c6e1b2));
            }else {
                // This white comes from the com.just.agentweb library's resources, not the app's
                // own R.
                holder.layout.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                        com.just.agentweb.R.color.white));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached without data.
        return courses == null ? 0 : courses.size();
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setCourses(List<CourseFaceBean.DataBean.FaceInfoBean.ObjectiveMapBean.ClassListBeanX.
                                   CourseListBeanX> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's container and four text views, looked up once per inflated item view.
     */
    public class CourseFaceViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView time;
        private TextView type;
        private TextView price;
        private LinearLayout layout;

        public CourseFaceViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.course_face_item_layout);
            name = itemView.findViewById(R.id.tv_course_face_item_name);
            time = itemView.findViewById(R.id.tv_course_face_item_time);
            type = itemView.findViewById(R.id.tv_course_face_item_type);
            price = itemView.findViewById(R.id.tv_course_face_item_price);
        }
    }

}
