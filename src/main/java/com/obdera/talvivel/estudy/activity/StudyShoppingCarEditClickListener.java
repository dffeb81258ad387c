package com.obdera.talvivel.estudy.activity;

import android.view.View;

class StudyShoppingCarEditClickListener implements View.OnClickListener {
	final StudyShoppingCarActivity activity;
	StudyShoppingCarEditClickListener(StudyShoppingCarActivity activity){
		super();
		this.activity = activity;
	}

	/**
	 * manageMode picks the branch. Each branch passes opposite visibilities and the label for the
	 * next press.
	 */
	@Override
	public void onClick(View v) {
		if(activity.manageMode) {
			activity.setBottomBarState(View.VISIBLE,false, View.GONE,"管理");
		} else {
			activity.setBottomBarState(View.GONE,true, View.VISIBLE,"完成");
		}
	}
}
