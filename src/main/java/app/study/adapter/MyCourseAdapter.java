/*
 * Binds courses to rows showing a title, the last video info with an icon beside it, and
 * recommendation text that is either folded to two lines or opened to twenty. Each entry's open
 * flag sets its state. The toggle icon only reports the position through onRecommendToggle, and
 * this adapter never changes the flag, so the text grows or shrinks only after the entry is
 * updated and the row is bound again. Four views per row each forward their position to a
 * different QuadListener method.
 */
package app.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.GetMyCourseForZbInfo;
import com.talrivel.talvivel.R;

import java.util.List;

import app.common.util.AppUtils;
import app.ui.listener.QuadListener;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.MyCourseViewHolder> {
    private List<GetMyCourseForZbInfo.ResultBean.CourseListBean> courseList;
    /**
     * Package-private so the four click handlers can read it when clicked; when null, taps do
     * nothing.
     */
    QuadListener itemClickListener;
    /**
     * Set in onCreateViewHolder, which runs before that holder is bound, and used for the icon
     * beside the course name.
     */
    private Context context;
    public class MyCourseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView openRecommendIconView;
        private final TextView titleView;
        private final TextView courseNameView;
        private final TextView recommendView;
        private final TextView wxQrCodeView;
        private final TextView startStudyView;
        private final TextView courseDataView;

        public MyCourseViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.study_my_course_item_title_tv);
            courseNameView = itemView.findViewById(R.id.study_my_course_item_course_name_tv);
            recommendView = itemView.findViewById(R.id.study_my_course_item_course_recommend_tv);
            wxQrCodeView = itemView.findViewById(R.id.study_my_course_item_wx_qr_code_tv);
            startStudyView = itemView.findViewById(R.id.study_my_course_item_start_study_tv);
            courseDataView = itemView.findViewById(R.id.study_my_course_item_course_data_tv);
            openRecommendIconView = itemView.findViewById(R.id.study_my_course_item_open_course_recommend_iv);
        }
    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    @Override
    public void onBindViewHolder(MyCourseViewHolder viewHolder, int position) {
        GetMyCourseForZbInfo.ResultBean.CourseListBean course = courseList.get(position);
        if (course != null) {
            // An opened entry gets 20 lines and a folded one gets 2. Both branches also set the
            // toggle icon's selected state, so a recycled holder does not keep the previous row's
            // state.
            if (course.isOpenFlag()) {
                viewHolder.recommendView.setMaxLines(20);
                viewHolder.openRecommendIconView.setSelected(true);
            }
            else {
                viewHolder.recommendView.setMaxLines(2);
                viewHolder.openRecommendIconView.setSelected(false);
            }
            viewHolder.titleView.setText(course.getSelCourseTitle());
            // TextUtils.equals returns false for a null live flag, which then takes the else
            // branch. The two branches set the same text and icon and differ only in the number
            // passed to setTextDrawable.
            if (TextUtils.equals(course.getLiveFlag(), "1")) {
                viewHolder.courseNameView.setText(course.getTheLastVideoInfo());
                AppUtils.setTextDrawable(context, R.drawable.ecourse_icon_playing, 1, viewHolder.courseNameView);
            }
            else {
                viewHolder.courseNameView.setText(course.getTheLastVideoInfo());
                AppUtils.setTextDrawable(context, R.drawable.ecourse_icon_playing, 5, viewHolder.courseNameView);
            }
            viewHolder.recommendView.setText(course.getAdditionInfo());
        }
        // Attached outside the null check, so every row gets all four handlers, even when its
        // entry is null.
        viewHolder.courseDataView.setOnClickListener(new CourseDataClickListener(this, position));
        viewHolder.startStudyView.setOnClickListener(new StartStudyClickListener(this, position));
        viewHolder.wxQrCodeView.setOnClickListener(new WxQrCodeClickListener(this, position));
        viewHolder.openRecommendIconView.setOnClickListener(new RecommendToggleClickListener(this, position));
    }

    @Override
    public MyCourseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_my_course_recycler_item_layout, viewGroup, false);
        return new MyCourseViewHolder(view);
    }

    public void setItemClickListener(QuadListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void setCourseList(List<GetMyCourseForZbInfo.ResultBean.CourseListBean> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }
}
