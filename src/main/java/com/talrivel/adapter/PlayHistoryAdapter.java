/*
 * Renders play-history rows in a ListView, reading each PlayHistoryEntity to show the lesson name,
 * learn time, last playback position and course logo. The holder is created along with the row,
 * but its views are looked up with findViewById on every getView call, so the lookups also run for
 * recycled rows before binding.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.talvivel.R;
import com.talrivel.talvivel_entity.PlayHistoryEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.TimeFormatUtil;

import java.util.List;

public class PlayHistoryAdapter extends BaseAdapter{

	private String TAG = "wulala";

	private Context context;
	private List<PlayHistoryEntity> historyList;
	/**
	 * No method in this class sets it, so it keeps its default of false.
	 */
	private boolean showCheckBox;
	
	public PlayHistoryAdapter(Context context,List<PlayHistoryEntity> historyList) {
		this.context=context;
		this.historyList=historyList;
	}
	
	@Override
	public int getCount() {
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class ViewHolder{
		private ImageView logo,imagecheck;
		private TextView mName,mTime,playHistory;
		private LinearLayout	playHistory_lin,history_study;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView ==null) {
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_my_collection, parent, false);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.logo=(ImageView) convertView.findViewById(R.id.image);
		holder.mName=(TextView) convertView.findViewById(R.id.collection_titleText);
		holder.mTime=(TextView) convertView.findViewById(R.id.collection_keshifenlei);
		holder.imagecheck=(ImageView) convertView.findViewById(R.id.imagecheck);
		holder.playHistory=(TextView) convertView.findViewById(R.id.playHistory);
		holder.playHistory_lin=(LinearLayout)convertView.findViewById(R.id.playHistory_lin);
		holder.history_study=(LinearLayout)convertView.findViewById(R.id.history_study);
		holder.imagecheck.setBackgroundResource(R.drawable.collect_button);
		// showCheckBox decides whether the check box is shown; while it is false the box stays hidden.
		if (showCheckBox) {

			holder.imagecheck.setVisibility(View.VISIBLE);
		}else {
			holder.imagecheck.setVisibility(View.GONE);	
		}
		holder.mName.setText(historyList.get(position).getKpointName());
		String timeString = historyList.get(position).getLearnTime();
		// Splitting learnTime on ":" keeps the first two pieces, so "A:B:C" becomes "A:B 学习"; text
		// with no colon throws at index 1.
		String month = timeString.split(":")[0];
		String time = timeString.split(":")[1].split(":")[0];
		historyList.get(position).getKpointId();

			holder.playHistory_lin.setVisibility(View.VISIBLE);

				// The trimmed endPlayTime is parsed as an int and divided by 1000 with integer
				// division, so "90500" becomes 90 before formatSecond.
				int sencond = Integer.parseInt(historyList.get(position).getEndPlayTime().trim());
				String lasePlayTime=TimeFormatUtil.formatSecond(sencond/1000 + "");
				holder.playHistory.setText("上次播放时间："+lasePlayTime);
		holder.mTime.setText(month + ":" + time + " 学习");

		// Glide loads the logo from Address.IMAGE_NET plus the entity's path, shows the sprite
		// drawable while loading and on failure, and fades the image in when it arrives.
		Glide.with(context)
				.load(Address.IMAGE_NET+historyList.get(position).getCourseLogoUrl())
				.transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.item_alpha_in))
				.placeholder(R.drawable.sprite)
				.error(R.drawable.sprite)
				.into(holder.logo);
		
		return convertView;
	}

	
}
