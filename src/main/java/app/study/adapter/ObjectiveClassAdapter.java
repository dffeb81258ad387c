/*
 * Binds objective class entries to rows that each hold five text fields and a nested course list.
 * setClasses stores the list and rebinds all rows. onCreateViewHolder records the parent's
 * context, which onBindViewHolder needs to build each nested layout manager. RecyclerView creates
 * a holder before binding it, so the field is set by the time a bind uses it.
 */
package app.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.talvivel.estudy.model.entity.CourseFaceBean;
import com.talrivel.talvivel.R;

import java.util.List;

/**
 * Objective class rows. They use the same layout and fields as SubjectiveClassAdapter, with
 * ObjectiveCourseFaceAdapter for the inner list.
 */
public class ObjectiveClassAdapter extends RecyclerView.Adapter<ObjectiveClassAdapter.ObjectiveClassViewHolder> {

    private List<CourseFaceBean.DataBean.FaceInfoBean.ObjectiveMapBean.ClassListBeanX> classList;
    private Context context;

    @Override
    public void onBindViewHolder(ObjectiveClassAdapter.ObjectiveClassViewHolder holder, int position) {
        // A null entry is skipped without touching the views, so the holder keeps the texts and
        // nested list of its last bind.
        if (classList.get(position) == null) {
            return;
        }

        holder.titleText.setText(classList.get(position).getClassTypeName());
        holder.nameText.setText(classList.get(position).getCourseName());
        holder.priceText.setText(classList.get(position).getCourseDiscount());
        holder.timeText.setText(classList.get(position).getCourseTime());
        holder.typeText.setText(classList.get(position).getCourseType());

        // Each bind builds a fresh layout manager and inner adapter, so the nested list shows this
        // row's courses rather than those a recycled holder last showed.
        holder.courseRecycler.setLayoutManager(new DLLinearLayoutManager(context));
        ObjectiveCourseFaceAdapter courseAdapter = new ObjectiveCourseFaceAdapter();
        courseAdapter.setCourses(classList.get(position).getCourseList());
        holder.courseRecycler.setAdapter(courseAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs before setClasses supplies data.
        return classList == null ? 0 : classList.size();
    }

    @Override
    public ObjectiveClassAdapter.ObjectiveClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Shares course_face_teacher_item with SubjectiveClassAdapter. No parent is passed, so the
        // root's layout_* attributes are dropped.
        View view = View.inflate(parent.getContext(), R.layout.course_face_teacher_item, null);
        return new ObjectiveClassViewHolder(view);
    }

    public class ObjectiveClassViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView courseRecycler;
        private TextView titleText;
        private TextView nameText;
        private TextView timeText;
        private TextView typeText;
        private TextView priceText;

        public ObjectiveClassViewHolder(View view) {
            super(view);
            courseRecycler = view.findViewById(R.id.rv_face_course_item);
            titleText = view.findViewById(R.id.tv_course_face_title);
            nameText = view.findViewById(R.id.tv_course_face_name);
            timeText = view.findViewById(R.id.tv_course_face_time);
            typeText = view.findViewById(R.id.tv_course_face_type);
            priceText = view.findViewById(R.id.tv_course_face_price);
        }
    }

    /**
     * The list is kept by reference, not copied. notifyDataSetChanged rebinds every row and so
     * rebuilds every nested adapter.
     */
    public void setClasses(List<CourseFaceBean.DataBean.FaceInfoBean.ObjectiveMapBean.ClassListBeanX> classes) {
        this.classList = classes;
        notifyDataSetChanged();
    }

}
