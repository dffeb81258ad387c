/*
 * Binds a list of DownloadInfo entries to rows of a ListView. Each row shows a cover image fetched
 * through Glide, a "parent-video" title, a progress bar, progress text and a status label. getView
 * inflates a row once, caches its views in a ViewHolder stored as the view's tag, and rebinds
 * every field from datas on each call, so a recycled row does not keep values from the item it
 * showed before. The list is held by reference, so the caller changes it and then notifies the
 * adapter.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.talvivel.R;
import com.talrivel.utils.Address;

import java.util.List;

public class DownloadingAdapter extends BaseAdapter {
    private List<DownloadInfo> datas;
    private Context mContext;
    private LayoutInflater inflater;
    private String speed="0";
    private String  finalSum_M2, total_M2, title;
    public DownloadingAdapter(Context mContext, List<DownloadInfo> datas) {
        this.mContext=mContext;
        this.datas=datas;
        inflater=LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        // The list size is written to the log on every call, and the ListView calls this often.
        Log.i("lrannn", "initData:3 "+datas.size());
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the DownloadInfo at that position, so a caller that
        // wants the entity must index its own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView==null){
            holder=new ViewHolder();
            convertView = inflater.inflate(R.layout.item_downloading, null);
            holder.video_name = (TextView) convertView.findViewById(R.id.video_name);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.downloading_iimage);
            holder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.downloading_progressbar);
            holder.progressText=(TextView) convertView.findViewById(R.id.downloading_progressText);
            holder.progress = (TextView) convertView.findViewById(R.id.downloading_progress);
            // The label's default text colours are captured once per inflated row so they can be
            // restored on each rebind.
            holder.progressColors = holder.progress.getTextColors();
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(mContext)
                .load(Address.IMAGE_NET+datas.get(position).getCourseImageUrl())
                .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.item_alpha_in))
                .placeholder(R.drawable.sprite)
                .error(R.drawable.sprite)
                .into(holder.mImageView);
        holder.video_name.setText(datas.get(position).getParentName()+"-"+datas.get(position).getVideoName());
        holder.mProgressBar.setProgress(datas.get(position).getProgress());
        holder.progressText.setText(datas.get(position).getProgressText());
        // Restoring the saved colours first is needed because a recycled row that last showed a
        // completed item would otherwise keep the completed colour when it shows a running or
        // paused one.
        holder.progress.setTextColor(holder.progressColors);
        // Status 400 shows the completed label in its own colour, 200 shows the progress as a
        // percentage (42 gives "42%"), 100 shows waiting, and any other value shows paused.
        if (datas.get(position).getStatus()==400){
            holder.progress.setText("已完成");
            holder.progress.setTextColor(mContext.getResources().getColor(R.color.downloaded_textColor));
        }else if (datas.get(position).getStatus()==200){
            holder.progress.setText(datas.get(position).getProgress()+"%");
        }else if (datas.get(position).getStatus()==100){
            holder.progress.setText("等待中");
        }else {
            holder.progress.setText("暂停");
        }
        return convertView;
    }
  public void  setSpeed(String speed){
        this.speed=speed;
  }
  public void setTitle(String title){
      this.title=title;
  }  class ViewHolder{
        /**
         * progressColors is filled once per row in getView and is read back before each status
         * label is set.
         */
        private ProgressBar mProgressBar;
        //视频名
        private TextView video_name,progressText,progress;
        private ColorStateList progressColors;
        //视频图片
        private ImageView mImageView;

  }
}
