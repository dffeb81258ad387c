/*
 * Binds course data files to rows that show a name, date, size, progress bar and one set of
 * download controls chosen by each entry's download state. setDataList stores the list and rebinds
 * everything. updateDownloadTask copies state and percent from a download task into the matching
 * entries and then rebinds, so the visible controls follow the task. Each bind attaches five small
 * listener objects that hold this adapter and the position and read downloadListener when tapped.
 * A selection mode, driven by each entry's show-select flag, swaps the download controls for a
 * select icon.
 */
package app.study.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arialyy.aria.core.download.DownloadTask;
import com.obdera.talvivel.estudy.model.entity.StudyCourseDataInfoList;
import com.talrivel.talvivel.R;

import app.ui.listener.DownloadActionListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists course data files with their date, size and download controls. Every button tap goes to
 * one DownloadActionListener with the row position.
 */
public class StudyCourseDataInfoAdapter extends RecyclerView.Adapter<StudyCourseDataInfoAdapter.CourseDataViewHolder> {

    private List<StudyCourseDataInfoList.ResultBean.DataListBean> dataList;
    /**
     * This field is package-visible so the per-button listener classes can read it at tap time. It
     * may be null, and then taps do nothing.
     */
    DownloadActionListener downloadListener;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(CourseDataViewHolder holder, int position) {
        StudyCourseDataInfoList.ResultBean.DataListBean dataListBean = dataList.get(position);
        // A null entry leaves the row's views as they were last bound; the button listeners below
        // are still attached.
        if (dataListBean != null) {
            holder.titleText.setText(dataListBean.getLibraryName());
            // getLibraryTime is treated as milliseconds since the epoch and printed as
            // year-month-day in the default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(new Date(dataListBean.getLibraryTime()));
            holder.dateText.setText(date);

            // Converts bytes to megabytes by dividing twice by 1024 and shows one decimal place:
            // 1572864 bytes gives 1.5 and the text 1.5M.
            double dataSize = (double) dataListBean.getLibrarySize() / 1024 / 1024;
            final String sizeStr = String.format("%.1f", dataSize);
            holder.sizeText.setText(sizeStr + "M");

            int state = dataListBean.getDownloadState();
            int progress = dataListBean.getPercent();
            // In selection mode the select icon replaces the whole right-hand button group, so the
            // download controls can't be tapped.
            if (dataListBean.isShowSelect()) {
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.rightButtonLayout.setVisibility(View.GONE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
                holder.rightButtonLayout.setVisibility(View.VISIBLE);
            }
            // The selected state is set in both branches, so a recycled holder doesn't keep
            // another row's selection.
            if (dataListBean.isSelect()) {
                holder.selectIcon.setSelected(true);
            } else {
                holder.selectIcon.setSelected(false);
            }
            updateButtonVisibility(holder, state, progress);
        }

        // New listeners on every bind keep each button tied to the current position. They are
        // attached even for a null entry.
        holder.downloadIcon.setOnClickListener(new DownloadClickListener(this, position));
        holder.pauseIcon.setOnClickListener(new PauseClickListener(this, position));
        holder.resumeIcon.setOnClickListener(new ResumeClickListener(this, position));
        holder.lookText.setOnClickListener(new LookClickListener(this, position));
        holder.selectIcon.setOnClickListener(new SelectClickListener(this, position));

    }

    @Override
    public CourseDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_course_data_info_list_recycler_item_layout, parent, false);
        return new CourseDataViewHolder(view);
    }

    public class CourseDataViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;
        private TextView titleText;
        private TextView dateText;
        private TextView sizeText;
        private TextView lookText;
        private TextView waitingText;
        private RelativeLayout rightButtonLayout;
        private ImageView downloadIcon;
        private ImageView pauseIcon;
        private ImageView resumeIcon;
        private ImageView completeIcon;
        private ImageView selectIcon;

        public CourseDataViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.study_course_data_info_list_recycler_item_title_tv);
            selectIcon = view.findViewById(R.id.study_course_data_info_list_recycler_item_select_iv);

            completeIcon = view.findViewById(R.id.study_course_data_info_list_recycler_item_complete_iv);
            pauseIcon = view.findViewById(R.id.study_course_data_info_list_recycler_item_pause_iv);
            resumeIcon = view.findViewById(R.id.study_course_data_info_list_recycler_item_resume_download_iv);
            downloadIcon = view.findViewById(R.id.study_course_data_info_list_recycler_item_download_iv);

            dateText = view.findViewById(R.id.study_course_data_info_list_recycler_item_data_time_tv);
            lookText = view.findViewById(R.id.study_course_data_info_list_recycler_item_look_tv);
            waitingText = view.findViewById(R.id.study_course_data_info_list_recycler_item_waiting_tv);
            sizeText = view.findViewById(R.id.study_course_data_info_list_recycler_item_data_size_tv);

            progressBar = view.findViewById(R.id.study_course_data_info_list_recycler_item_progressBar);
            rightButtonLayout = view.findViewById(R.id.study_course_data_info_list_recycler_item_right_button_layout);
        }
    }

    /**
     * Applies the percent to the progress bar, then shows one control group for the state: 5 and 4
     * show the pause icon, 3 the waiting text, 2 the resume icon, 1 the look text with the
     * complete icon, and 0 the download icon. Any other value changes no visibility, so the holder
     * keeps what it showed before.
     */
    private void updateButtonVisibility(CourseDataViewHolder holder, int state, int precent) {
        holder.progressBar.setProgress(precent);
        if (state == 5) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.pauseIcon.setVisibility(View.VISIBLE);
            holder.lookText.setVisibility(View.GONE);
            holder.waitingText.setVisibility(View.GONE);
            holder.resumeIcon.setVisibility(View.GONE);
            holder.completeIcon.setVisibility(View.GONE);
        } else if (state == 4) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.pauseIcon.setVisibility(View.VISIBLE);
            holder.lookText.setVisibility(View.GONE);
            holder.waitingText.setVisibility(View.GONE);
            holder.resumeIcon.setVisibility(View.GONE);
            holder.completeIcon.setVisibility(View.GONE);
        } else if (state == 3) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.pauseIcon.setVisibility(View.GONE);
            holder.lookText.setVisibility(View.GONE);
            holder.waitingText.setVisibility(View.VISIBLE);
            holder.resumeIcon.setVisibility(View.GONE);
            holder.completeIcon.setVisibility(View.GONE);
        } else if (state == 2) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.pauseIcon.setVisibility(View.GONE);
            holder.lookText.setVisibility(View.GONE);
            holder.waitingText.setVisibility(View.GONE);
            holder.resumeIcon.setVisibility(View.VISIBLE);
            holder.completeIcon.setVisibility(View.GONE);
        } else if (state == 1) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.pauseIcon.setVisibility(View.GONE);
            holder.lookText.setVisibility(View.VISIBLE);
            holder.waitingText.setVisibility(View.GONE);
            holder.resumeIcon.setVisibility(View.GONE);
            holder.completeIcon.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.pauseIcon.setVisibility(View.GONE);
            holder.lookText.setVisibility(View.GONE);
            holder.resumeIcon.setVisibility(View.GONE);
            holder.completeIcon.setVisibility(View.GONE);
            holder.waitingText.setVisibility(View.GONE);
        }
    }

    /**
     * The list is kept by reference, so updateDownloadTask changes entries of the caller's list
     * directly.
     */
    public void setDataList(List<StudyCourseDataInfoList.ResultBean.DataListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setDownloadListener(DownloadActionListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Finds entries whose library URL equals the task key and whose library ID equals the task's
     * extend field. Both must match, so two entries that share a URL are told apart by ID. Every
     * match gets the task's state and percent, and then all rows rebind, even when nothing
     * matched.
     */
    public void updateDownloadTask(DownloadTask task) {
        // An unset or empty list has nothing to match, so the method returns without rebinding.
        if (dataList == null || dataList.size() == 0) return;

        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) != null && TextUtils.equals(dataList.get(i).getLibraryUrl(), task.getKey()) && TextUtils.equals(task.getExtendField(), dataList.get(i).getLibraryID())) {
                StudyCourseDataInfoList.ResultBean.DataListBean dataListBean = dataList.get(i);

                dataListBean.setDownloadState(task.getState());
                dataListBean.setPercent(task.getPercent());

                // The entry was changed in place, so this set stores the same object back at its
                // index.
                dataList.set(i, dataListBean);

            }
        }

        notifyDataSetChanged();
    }

}
