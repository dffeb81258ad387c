/*
 * Binds course entries to rows showing the course title, the teacher and the last video info, with
 * two tappable views per row. setCourseList replaces the list and redraws every row. The
 * course-data and start-study views each get a handler built from this adapter and the row
 * position.
 */
package app.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.GetMyCourseForLbInfo;
import com.talrivel.talvivel.R;

import java.util.List;

import app.ui.listener.QuadListener;

public class GoodLessonAdapter extends RecyclerView.Adapter<GoodLessonAdapter.GoodLessonViewHolder> {
    private List<GetMyCourseForLbInfo.ResultBean.CourseListBean> courseList;
    /**
     * Package-private and set through setItemClickListener; it may stay null.
     */
    QuadListener itemClickListener;
    public class GoodLessonViewHolder extends RecyclerView.ViewHolder {
        private final TextView courseNameView;
        private final TextView teacherNameView;
        private final TextView lastVideoView;
        private final TextView startStudyView;
        private final TextView courseDataView;

        public GoodLessonViewHolder(View itemView) {
            super(itemView);
            courseNameView = itemView.findViewById(R.id.study_good_lesson_item_course_name_tv);
            teacherNameView = itemView.findViewById(R.id.study_good_lesson_item_teacher_name_tv);
            lastVideoView = itemView.findViewById(R.id.study_good_lesson_item_last_course_name_tv);
            startStudyView = itemView.findViewById(R.id.study_good_lesson_item_start_study_tv);
            courseDataView = itemView.findViewById(R.id.study_good_lesson_item_course_data_tv);
        }
    }

    @Override
    public int getItemCount() {
        // Null until setCourseList runs, and counted as empty until then.
        return courseList == null ? 0 : courseList.size();
    }

    @Override
    public void onBindViewHolder(GoodLessonViewHolder viewHolder, int position) {
        GetMyCourseForLbInfo.ResultBean.CourseListBean course = courseList.get(position);
        // The handlers are attached only inside this check. A null entry gets none, and its
        // recycled holder keeps the handlers of the row it last showed.
        if (course != null) {
            viewHolder.courseNameView.setText(course.getSelCourseTitle());
            viewHolder.teacherNameView.setText(course.getTeacherName());
            viewHolder.lastVideoView.setText(course.getTheLastVideoInfo());
            viewHolder.courseDataView.setOnClickListener(new GoodLessonCourseDataClickListener(this, position));
            viewHolder.startStudyView.setOnClickListener(new GoodLessonStartStudyClickListener(this, position));
        }
    }

    @Override
    public GoodLessonViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but without attaching keeps the item layout's own layout
        // params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_good_lesson_recycler_item_layout, viewGroup, false);
        return new GoodLessonViewHolder(view);
    }

    /**
     * Keeps the given list itself rather than a copy, so later edits to it show only after another
     * notify.
     */
    public void setCourseList(List<GetMyCourseForLbInfo.ResultBean.CourseListBean> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(QuadListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
