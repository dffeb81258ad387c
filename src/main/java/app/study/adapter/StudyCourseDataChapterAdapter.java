/*
 * Lists chapter names and reports taps by position. setChapters replaces the list and rebinds
 * every row. Each bind attaches a new ChapterClickListener that holds this adapter and the
 * position. That listener reads the package-visible itemClickListener at tap time, so
 * setItemClickListener works whether it is called before or after the data arrives.
 */
package app.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.estudy.model.entity.StudyCourseDataChapterList;
import com.talrivel.talvivel.R;

import app.ui.listener.ItemClickListener;

import java.util.List;

public class StudyCourseDataChapterAdapter extends RecyclerView.Adapter<StudyCourseDataChapterAdapter.ChapterViewHolder> {
    private List<StudyCourseDataChapterList.ResultBean.ChapterListBean> chapters;
    ItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        StudyCourseDataChapterList.ResultBean.ChapterListBean chapterListBean = chapters.get(position);
        // A null chapter leaves the name text as it was last bound, but the row still gets a click
        // listener.
        if (chapterListBean != null) {
            holder.nameText.setText(chapterListBean.getChapterName());
        }

        holder.itemView.setOnClickListener(new ChapterClickListener(this, position));
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching keeps the root's layout_* attributes;
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_course_data_chapter_recycler_item_layout, parent, false);
        return new ChapterViewHolder(view);
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        public ChapterViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.study_course_chapter_recycler_item_tv);
        }
    }

    public void setChapters(List<StudyCourseDataChapterList.ResultBean.ChapterListBean> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
