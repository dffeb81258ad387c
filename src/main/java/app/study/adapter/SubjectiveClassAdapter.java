/*
 * Binds subjective class entries to rows with five text fields and a nested course list built with
 * SubjectiveCourseFaceAdapter. setClasses stores the list and rebinds every row.
 * onCreateViewHolder records the parent's context, which each bind uses for the nested layout
 * manager. RecyclerView creates a holder before binding it, so the field is set by then.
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

public class SubjectiveClassAdapter extends RecyclerView.Adapter<SubjectiveClassAdapter.CourseFaceClassViewHolder> {

    private List<CourseFaceBean.DataBean.FaceInfoBean.SubjectiveMapBean.ClassListBean> classList;
    private Context context;

    @Override
    public void onBindViewHolder(CourseFaceClassViewHolder holder, int position) {
        // A null entry returns before any view is touched, so the holder keeps the texts and
        // nested list of its last bind.
        if (classList.get(position) == null) {
            return;
        }

        holder.titleText.setText(classList.get(position).getClassTypeName());
        holder.nameText.setText(classList.get(position).getCourseName());
        holder.priceText.setText(classList.get(position).getCourseDiscount());
        holder.timeText.setText(classList.get(position).getCourseTime());
        holder.typeText.setText(classList.get(position).getCourseType());
        // Each bind builds a fresh layout manager and inner adapter, so a recycled holder's nested
        // list never shows another class's courses.
        holder.courseRecycler.setLayoutManager(new DLLinearLayoutManager(context));
        SubjectiveCourseFaceAdapter adapter = new SubjectiveCourseFaceAdapter();
        // A null course list gives an empty inner list, since SubjectiveCourseFaceAdapter counts null as
        // zero rows.
        adapter.setCourses(classList.get(position).getCourseList());
        holder.courseRecycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows until setClasses supplies one.
        return classList == null ? 0 : classList.size();
    }

    @Override
    public CourseFaceClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The item is inflated without a parent, so layout parameters on the XML root are not
        // applied to the item.
        View view = View.inflate(parent.getContext(), R.layout.course_face_teacher_item, null);
        return new CourseFaceClassViewHolder(view);
    }

    public class CourseFaceClassViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView courseRecycler;
        private TextView titleText;
        private TextView nameText;
        private TextView timeText;
        private TextView typeText;
        private TextView priceText;

        public CourseFaceClassViewHolder(View view) {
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
     * The list is kept by reference, and notifyDataSetChanged rebinds every row, rebuilding each
     * nested adapter.
     */
    public void setClasses(List<CourseFaceBean.DataBean.FaceInfoBean.SubjectiveMapBean.ClassListBean> classes) {
        this.classList = classes;
        notifyDataSetChanged();
    }
}
