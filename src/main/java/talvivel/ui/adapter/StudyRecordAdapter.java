/*
 * Adapter for study records: each row shows a cover, the courseware name, the update time, and a
 * study-to line built from a string resource plus the formatted next-begin time. Taps reach
 * OnRecordClickListener through a per-row handler that carries both the position and the record.
 */
package talvivel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ui.TimeFormatter;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.user.bean.StudyRecordCourseRecordBean;
import com.talrivel.talvivel.R;

import java.util.List;

public class StudyRecordAdapter extends RecyclerView.Adapter<StudyRecordAdapter.RecordViewHolder> {
    /**
     * Set when a holder is created; bind needs it for the string resource and for image loading.
     */
    private Context context;
    private List<StudyRecordCourseRecordBean.RecordListBean> records;
    OnRecordClickListener listener;

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }


    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.study_record_item, parent, false);
        return new RecordViewHolder(view);
    }

    /**
     * Replaces the list reference only; the caller must notify the RecyclerView.
     */
    public void setRecords(List<StudyRecordCourseRecordBean.RecordListBean> records) {
        this.records = records;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        // A null list or null entry returns early, leaving the recycled row's old content and
        // click handler in place.
        if (records == null) {
            return;
        }
        StudyRecordCourseRecordBean.RecordListBean record = records.get(position);
        if (record == null) {
            return;
        }
        // Null or empty paths are passed on as an empty string.
        loadCover(StringUtils.isEmpty(record.getVideoImg()) ? "" : record.getVideoImg(), holder.coverView);
        holder.titleView.setText(record.getCwareName());
        holder.timeView.setText(record.getUpdateTime());
        // The label is joined straight to the formatted time, with no separator.
        holder.arriveView.setText(context.getString(R.string.study_to) + TimeFormatter.formatTime(record.getNextBeginTime(), true));

        holder.itemView.setOnClickListener(new RecordClickListener(this, position, record));

    }

    private void loadCover(String cover, ImageView coverView) {
        // Makes the cover visible on every bind before loading.
        coverView.setVisibility(View.VISIBLE);
        GlideUtil.loadImageInside(context, coverView, cover, R.drawable.ic_launcher);
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView arriveView;
        ImageView coverView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.name);
            timeView = (TextView) itemView.findViewById(com.arialyy.aria.R.id.time);
            arriveView = (TextView) itemView.findViewById(R.id.arrive_time);
            coverView = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }

    /**
     * Receives the bound position and the record object itself, so no second lookup is needed.
     */
    public interface OnRecordClickListener {
        void onRecordClick(int position, StudyRecordCourseRecordBean.RecordListBean record);
    }
}
