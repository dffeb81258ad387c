/*
 * Leaves the shopping cart for the main screen. It first posts the value 0 on the default EventBus
 * under the jump_e_study_fragment tag, then starts MainActivity. The cart activity itself is not
 * finished here.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.talvivel.home.activity.MainActivity;

import org.simple.eventbus.EventBus;

class StudyShoppingCarHomeClickListener implements View.OnClickListener {
	final StudyShoppingCarActivity activity;
	StudyShoppingCarHomeClickListener(StudyShoppingCarActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        EventBus.getDefault().post(0, "jump_e_study_fragment");
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
	}
}
