/*
 * Splits a question total into pages of 100 and shows one row per page with its 1-based range;
 * tapping a row reports that range through OnPageClickListener via PageClickListener. The first
 * row can also carry a tip chosen by the exam source code read from Preference.
 */
package app.exam.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.Preference;
import com.talrivel.talvivel.R;

public class PageCountAdapter extends RecyclerView.Adapter<PageCountAdapter.PageCountViewHolder> {
    /**
     * Set through setTotalCount, which triggers no refresh, so callers must notify the adapter
     * themselves.
     */
    int totalCount;
    OnPageClickListener pageClickListener;
    private Context context;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    // one item per page of 100 questions
    @Override
    public int getItemCount() {
        // Rounds up: 250 gives 3 pages, 200 gives 2, and 0 gives none.
        return totalCount % 100 == 0 ? totalCount / 100 : (totalCount / 100) + 1;
    }

    public void setPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    @Override
    public PageCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because onBindViewHolder needs resources and the adapter has no
        // constructor that takes a context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.new_exam_item_error_and_fav_count, parent, false);
        return new PageCountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PageCountViewHolder holder, int position) {
        String text;
        // Uses the same range rule as PageClickListener, so the label and the reported range
        // agree; the format string receives the start and end numbers.
        if (position == getItemCount() - 1) {
            text = String.format(context.getResources().getString(R.string.new_exam_ques_count),
                    position * 100 + 1, totalCount);
        } else {
            text = String.format(context.getResources().getString(R.string.new_exam_ques_count),
                    position * 100 + 1, (position + 1) * 100);
        }
        if (position == 0) {
            // Only source codes 3, 4 and 5 append their matching tip string; any other value
            // leaves the first label plain.
            int fromWhich = Preference.getInstance().readExamFrom();
            switch (fromWhich) {
                case 3:
                    text += context.getResources().getString(R.string.new_exam_latest_error_tips);
                    break;
                case 4:
                    text += context.getResources().getString(R.string.new_exam_latest_fav_tips);
                    break;
                case 5:
                    text += context.getResources().getString(R.string.new_exam_latest_note_tips);
                    break;
                default:
                    break;
            }
        }
        holder.countText.setText(text);
        // A new listener is made on each bind so it always holds the current position.
        holder.itemView.setOnClickListener(new PageClickListener(this, position));
    }

    public interface OnPageClickListener {
        public void onPageClick(int startCount, int endCount);
    }

    class PageCountViewHolder extends RecyclerView.ViewHolder {
        TextView countText;

        public PageCountViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.tv_count);
        }
    }
}
