/*
 * Binds teachers to rows showing education in the title view, the name, career in the brief view,
 * and an avatar loaded through GlideUtil's rounded image call. setTeacherList replaces the list
 * and redraws every row. Each row tap reports its position to the ItemClickListener through
 * TeacherItemClickListener.
 */
package app.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.estudy.model.entity.TeacherList;
import com.talrivel.talvivel.R;

import java.util.List;

import app.ui.listener.ItemClickListener;

public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.TeacherViewHolder> {
    private List<TeacherList.ResultBean.TeacherListBean> teacherList;
    /**
     * Package-private so TeacherItemClickListener can read it when clicked; left null, taps do
     * nothing.
     */
    ItemClickListener itemClickListener;

    public class TeacherViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView nameView;
        private final TextView briefView;
        private final ImageView avatarView;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.study_teacher_list_tv_title);
            nameView = itemView.findViewById(R.id.study_teacher_name_tv);
            briefView = itemView.findViewById(R.id.study_teacher_brief_tv);
            avatarView = itemView.findViewById(R.id.study_teacher_iv);
        }
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty.
        return teacherList == null ? 0 : teacherList.size();
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder viewHolder, int position) {
        TeacherList.ResultBean.TeacherListBean teacher = teacherList.get(position);
        // A null entry skips all text and image updates but still gets a click handler below.
        if (teacher != null) {
            viewHolder.titleView.setText(teacher.getTEducation());
            viewHolder.nameView.setText(teacher.getTName());
            viewHolder.briefView.setText(teacher.getTCareer());
            // The avatar comes from getAppPath, with pic_2 passed to the helper as its drawable
            // argument.
            GlideUtil.loadRoundedImage(viewHolder.avatarView, teacher.getAppPath(), R.drawable.pic_2);
        }

        viewHolder.itemView.setOnClickListener(new TeacherItemClickListener(this, position));
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but without attaching keeps the item layout's layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_teacher_list_recycler_item_layout, viewGroup, false);
        return new TeacherViewHolder(view);
    }

    /**
     * Stores the given list itself, so edits to it need another notify before they show.
     */
    public void setTeacherList(List<TeacherList.ResultBean.TeacherListBean> list) {
        this.teacherList = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
