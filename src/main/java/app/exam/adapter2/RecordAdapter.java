/*
 * Shows exam records as rows with paper name and time, plus either score details or an unsubmitted
 * marker depending on the record's isSubmit flag. A tap reports the row's position through
 * OnItemClickListener by way of RecordClickListener.
 */
package app.exam.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.talvivel.newexam.bean.NewExamRecordBean;
import com.talrivel.talvivel.R;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {
    /**
     * May be null, which getItemCount treats as empty; the list is held by reference, so outside
     * changes show once the adapter is notified.
     */
    List<NewExamRecordBean.RecordListBean> records;
    OnItemClickListener itemClickListener;
    private Context context;

    public RecordAdapter(Context context, List<NewExamRecordBean.RecordListBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, so resources come from the hosting
        // view.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.new_exam_item_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, final int position) {
        NewExamRecordBean.RecordListBean recordListBean = records.get(position);
        holder.titleText.setText(recordListBean.getPaperName());
        holder.timeText.setText(recordListBean.getCreateTime());

        // Only the string "1" counts as submitted; null or any other value takes the unsubmitted
        // branch, and calling equals on the literal avoids a crash on a missing flag.
        if ("1".equals(recordListBean.getIsSubmit())) {
            holder.submittedLayout.setVisibility(View.VISIBLE);
            holder.unsubmittedText.setVisibility(View.GONE);
            holder.accuracyText.setVisibility(View.VISIBLE);

            // Correct count and total sit in separate views, so 8 of 10 shows as "8/" followed by
            // "10".
            holder.correctCountText.setText(String.format("%s/", recordListBean.getQuesCorrect()));
            holder.totalCountText.setText(recordListBean.getQuesTotal());
            // The doubled percent sign gives a literal "%", so an accuracy of 80 renders as the
            // accurate label followed by "80%".
            holder.accuracyText.setText(String.format("%s%s%%",context.getResources().getString(R.string.accurate),
                    recordListBean.getAccuracy()));


        } else {
            // Each branch sets all three views because a recycled row may still show the other
            // state.
            holder.submittedLayout.setVisibility(View.GONE);
            holder.unsubmittedText.setVisibility(View.VISIBLE);
            holder.accuracyText.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new RecordClickListener(this, position));
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView timeText;
        LinearLayout submittedLayout;
        TextView correctCountText;
        TextView totalCountText;
        TextView unsubmittedText;
        TextView accuracyText;

        public RecordViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            timeText = itemView.findViewById(R.id.tv_time);
            submittedLayout = itemView.findViewById(R.id.num_submit);
            correctCountText = itemView.findViewById(R.id.num_correct);
            totalCountText = itemView.findViewById(R.id.num_all);
            unsubmittedText = itemView.findViewById(R.id.no_submit);
            accuracyText = itemView.findViewById(R.id.correct_rate);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
