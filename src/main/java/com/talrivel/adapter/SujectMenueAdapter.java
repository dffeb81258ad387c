/*
 * Supplies rows for a list widget from the subject list of an EntityPublic, one row per
 * SubjectEntity showing its subject name, and highlights at most one row. Callers set the
 * highlighted index from outside with setSelectPostion. getView reads that index only when a row
 * is drawn, so the list must be refreshed, for example with notifyDataSetChanged, before the new
 * colours appear.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.SubjectEntity;
import com.talrivel.talvivel.R;

import java.util.List;

public class SujectMenueAdapter extends BaseAdapter {

	private Context context;
	private EntityPublic entityPublic;
	/**
	 * -1 matches no position, so no row is highlighted until a selection is set.
	 */
	private int selectPostion=-1;
	private List<SubjectEntity> subjectEntities;

	public SujectMenueAdapter(EntityPublic entityPublic, Context context) {
		super();
		this.entityPublic = entityPublic;
		this.context = context;
		// The subject list is read from entityPublic once, here; getCount, getItem and getView all
		// use this list.
		subjectEntities=entityPublic.getSubjectList();
	}

	public SujectMenueAdapter() {
	}

	@Override
	public int getCount() {
		return subjectEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return subjectEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when the items before it change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A freshly inflated row gets a holder stored as its tag, and a recycled row already
		// carries one, so the tag read below is never null.
		if (convertView==null){
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.bookmenue_item,parent,false);
			convertView.setTag(viewHolder);
		}
		viewHolder= (ViewHolder) convertView.getTag();
		viewHolder.radioButton= (TextView) convertView.findViewById(R.id.bookItem);
		viewHolder.radioButton.setText(subjectEntities.get(position).getSubjectName());
		// Both branches set both the text colour and the background, so a recycled row that was
		// highlighted before is reset when it now shows an unselected item.
		if (position==selectPostion){
			viewHolder.radioButton.setTextColor(Color.parseColor("#FFFFFF"));
			viewHolder.radioButton.setBackgroundColor(Color.parseColor("#FE942E"))
					;
		}else{
			viewHolder.radioButton.setTextColor(Color.parseColor("#333333"));
			viewHolder.radioButton.setBackgroundColor(Color.parseColor("#FFFFFF"))
			;
		}
		return convertView;
	}

	class ViewHolder{
		private TextView radioButton;
	}

	public int getSelectPostion() {
		return selectPostion;
	}

	public void setSelectPostion(int selectPosition) {
		this.selectPostion = selectPosition;
	}

}
