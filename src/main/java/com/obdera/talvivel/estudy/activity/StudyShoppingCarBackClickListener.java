/*
 * Closes the shopping-cart activity on click, with no checks and no other state changes.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

class StudyShoppingCarBackClickListener implements View.OnClickListener {
	final StudyShoppingCarActivity activity;
	StudyShoppingCarBackClickListener(StudyShoppingCarActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
