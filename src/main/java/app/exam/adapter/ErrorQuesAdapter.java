/*
 * Lists Question entries in a RecyclerView, showing each through a SimpleQuesView along with its
 * type name and a short form of its last time. Taps go through a QuesClickListener holding the row
 * position, which calls the listener set with setItemClickListener. formatTime turns the stored
 * timestamp into either a time or a date string.
 */
package app.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.view.SimpleQuesView;
import com.talrivel.talvivel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ErrorQuesAdapter extends RecyclerView.Adapter<ErrorQuesAdapter.QuesViewHolder> {

    private List<Question> quesList;

    private Context context;

    /**
     * QuesClickListener reads this directly, so it must be set before a row is tapped.
     */
    OnQuesItemClickListener itemClickListener;

    public ErrorQuesAdapter(List<Question> quesList, Context context) {
        this.quesList = quesList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return quesList == null ? 0 : quesList.size();
    }

    public void setItemClickListener(OnQuesItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public QuesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") final View view = View.inflate(context, R.layout.error_or_store_ques_list_item, null);
        return new QuesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuesViewHolder holder, int position) {
        Question question = quesList.get(position);
        holder.quesView.bindQuestion(question);
        holder.quesView.setTag(question.getId());
        holder.typeNameView.setText(question.getViewTypeName());
        holder.lastTimeView.setText(formatTime(question.getLastTime()));
        holder.itemView.setOnClickListener(new QuesClickListener(this, position));
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" input and returns "HH:mm" when less than a whole day has
     * passed, otherwise "yyyy/MM/dd". Null or unparseable input gives "".
     */
    public static String formatTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat onlyHour = new SimpleDateFormat("HH:mm");
        Date past = null;
        if (time == null) {
            return "";
        }
        try {
            past = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Date now = new Date();
        long elapsed = now.getTime() - past.getTime();
        // Counts whole elapsed days, truncated. For example, 5 hours (18,000,000 ms) gives 0 and
        // an HH:mm result, while 30 hours (108,000,000 ms) gives 1 and a date. Calendar days are
        // not compared, so a time 23 hours old from the previous day still shows only its hour.
        int day = (int) (elapsed / (24 * 60 * 60 * 1000));
        return day == 0 ? onlyHour.format(past) : format2.format(past);
    }

    public class QuesViewHolder extends RecyclerView.ViewHolder {
        public QuesViewHolder(View itemView) {
            super(itemView);
            typeNameView = (TextView) itemView.findViewById(R.id.tv_ques_type_name);
            lastTimeView = (TextView) itemView.findViewById(R.id.tv_last_time);
            quesView = (SimpleQuesView) itemView.findViewById(R.id.simpleQuesView);
        }

        private TextView typeNameView, lastTimeView;
        private final SimpleQuesView quesView;

    }

    public interface OnQuesItemClickListener {
        void onItemClick(int index);
    }
}
