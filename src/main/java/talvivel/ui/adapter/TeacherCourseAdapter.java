/*
 * Adapter for a teacher's course list: the shared base adapter holds the items and context, and
 * each bind fills a row with the course logo, title and play count and hides the video-type label.
 */
package talvivel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.user.response.TeacherDetailResponse;
import com.talrivel.talvivel.R;

public class TeacherCourseAdapter extends BaseRecyclerAdapter<TeacherDetailResponse.DataBean.TeacherCourseListBean> {

    /**
     * These fields are overwritten on every bind with the current row's views.
     */
    ImageView imageView;
    TextView nameView;
    TextView descView;
    TextView typeView;

    public TeacherCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        TeacherDetailResponse.DataBean.TeacherCourseListBean courseInfo = items.get(position);

        imageView = (ImageView) holder.getView(R.id.iv_teachercourselist_pic);
        nameView = (TextView) holder.getView(R.id.tv_teachercourse_name);
        descView = (TextView) holder.getView(R.id.tv_teachercourse_desc);
        typeView = (TextView) holder.getView(R.id.tv_teachercourse_videotype);

        if (courseInfo != null) {
            // A null logo shows the default course image directly; an empty string still goes to
            // the loader.
            if (courseInfo.getLogo() != null) {
                GlideUtil.loadImageFitXy(context, imageView, courseInfo.getLogo(), R.drawable.mrt_kc);

            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.mrt_kc));
            }
            nameView.setText(courseInfo.getSelCourseTitle());
            // Adding an empty string makes the count text, so setText never reads a number as a
            // string resource id.
            descView.setText(courseInfo.getPlaycount() + "");
            typeView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_teachercourselist_layout;
    }
}
