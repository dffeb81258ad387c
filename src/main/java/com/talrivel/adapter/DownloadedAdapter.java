/*
 * Lists downloaded course items from a list of DownloadInfo, each row showing the course name, a
 * parent-and-video title, a progress figure and a cover image. The inflater is built once in the
 * constructor and reused for every new row.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.talvivel.R;
import com.talrivel.utils.Address;

import java.util.List;

/*
* 下载的课件的 适配器
* */
public class DownloadedAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<DownloadInfo> datas;
	public DownloadedAdapter(Context mContext, List<DownloadInfo> datas) {
		this.mContext = mContext;
		this.datas = datas;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, so callers read the DownloadInfo from
		// datas by that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder=new ViewHolder();
			// Inflated with a null parent, so the XML root's layout params are not applied.
			convertView =inflater.inflate(R.layout.item_download, null);
			holder.imagecheck = (ImageView) convertView.findViewById(R.id.imagecheck);
			holder.course_name = (TextView) convertView.findViewById(R.id.course_name);
			holder. mImageView = (ImageView) convertView.findViewById(R.id.downloading_image);
			holder.  video_name = (TextView) convertView.findViewById(R.id.video_name);
			holder. progressText = (TextView) convertView.findViewById(R.id.downloading_progressText);
			holder.start_stop = (TextView) convertView.findViewById(R.id.start_stop);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
        holder.course_name.setText(datas.get(position).getCourseName());
        // Title is the parent name and the video name joined by a hyphen.
        holder.video_name.setText(datas.get(position).getParentName() + "-"+datas.get(position).getVideoName());
		String progressText = datas.get(position).getProgressText();
		// Only the text before the first slash is shown: "12.5M/40M" becomes "12.5M"; a string
		// without a slash is shown whole, and an empty one stays empty.
		holder.progressText.setText(progressText.split("/")[0]);
        // Cover comes from Address.IMAGE_NET plus the course image URL and fades in with the
        // item_alpha_in animation, with sprite shown while loading or on failure.
        Glide.with(mContext).load(Address.IMAGE_NET + datas.get(position).getCourseImageUrl()).transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.item_alpha_in)).placeholder(R.drawable.sprite).error(R.drawable.sprite).into(holder.mImageView);
		return convertView;
	}
    class ViewHolder{
        private ImageView imagecheck;//复选框
        private TextView course_name;//课程名称
        private ImageView mImageView;
        private TextView  video_name;//视频名称
        private TextView progressText;
        private TextView start_stop;//视频状态
    }
}
