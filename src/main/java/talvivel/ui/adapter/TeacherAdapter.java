/*
 * Adapter for the teacher list, built on a shared base recycler adapter. The base supplies the
 * item list, the context and the view holder; this class gives the row layout and fills each row
 * with avatar, name and career text. The type label is cleared on every bind.
 */
package talvivel.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.user.response.TeacherListResponse;
import com.talrivel.talvivel.R;

public class TeacherAdapter extends BaseRecyclerAdapter<TeacherListResponse.DataBean.CourseEduTeacherListBean> {
    /**
     * Views are looked up again on every bind and stored in these fields, so they hold only the
     * row currently being bound.
     */
    ImageView avatar;
    TextView nameView;
    TextView typeView;
    TextView descView;
    RelativeLayout container;

    public TeacherAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        TeacherListResponse.DataBean.CourseEduTeacherListBean teacher = items.get(position);

        avatar = (ImageView) holder.getView(R.id.iv_teacherlist_pic);
        nameView = (TextView) holder.getView(R.id.tv_teacher_name);
        typeView = (TextView) holder.getView(R.id.tv_teacher_type);
        descView = (TextView) holder.getView(R.id.tv_teacher_desc);
        container = (RelativeLayout) holder.getView(R.id.rl_teacher);

        if (teacher != null) {
            GlideUtil.loadImageInside(context, avatar, teacher.getPicPath(), R.drawable.mrt_ms);

            nameView.setText(teacher.getTName());
            typeView.setText("");

            if (teacher.getTCareer() != null) {
                // CRLF pairs are removed so the career reads as one line, e.g. "a\r\nb" becomes
                // "ab"; a lone \n is kept.
                if (teacher.getTCareer().contains("\r\n")) {
                    String targetContent = teacher.getTCareer().replaceAll("\r\n", "");
                    descView.setText(targetContent);
                } else {
                    descView.setText(teacher.getTCareer());
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_teacherlist_layout;
    }
}
