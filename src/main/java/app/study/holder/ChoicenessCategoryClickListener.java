/*
 * Opens StudyCourseClassifyActivity for the tapped category, passing the holder's tag id along
 * with that category's class id and name.
 */
package app.study.holder;

import com.obdera.talvivel.estudy.activity.StudyCourseClassifyActivity;

import app.ui.listener.ItemClickListener;

class ChoicenessCategoryClickListener implements ItemClickListener {
    final ChoicenessHolder holder;

    ChoicenessCategoryClickListener(ChoicenessHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position) {
        // A null list or a position past the end does nothing.
        if (holder.categories == null || holder.categories.size() <= position) {
            return;
        }
        StudyCourseClassifyActivity.start(holder.rootView.getContext(),
                holder.tagId, holder.categories.get(position).getClassID(),
                holder.categories.get(position).getClassName());
    }
}
