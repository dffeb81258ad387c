/*
 * Opens StudyCourseClassifyActivity for the tapped teacher, passing the holder's tag id with the
 * teacher's id and name in the positions where the category listener passes a class id and name.
 */
package app.study.holder;

import com.obdera.talvivel.estudy.activity.StudyCourseClassifyActivity;

import app.ui.listener.ItemClickListener;

class TeacherClickListener implements ItemClickListener {
    final TeacherViewHolder holder;

    TeacherClickListener(TeacherViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position) {
        // A null list or a position past the end does nothing.
        if (holder.teacherList == null || holder.teacherList.size() <= position) {
            return;
        }
        StudyCourseClassifyActivity.start(holder.rootView.getContext(),
                holder.tagId, holder.teacherList.get(position).getTId(),
                holder.teacherList.get(position).getTName());
    }
}
