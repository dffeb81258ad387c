/*
 * Click handler that asks the solution card fragment's provider to show all records, switching
 * away from the solution card.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.view.View;

/**
 * 切换解析卡和问题卡
 */
class SolutionCardSwitchListener implements View.OnClickListener {
	final ExamSolutionAnswerCardFragment fragment;

	SolutionCardSwitchListener(ExamSolutionAnswerCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getProvider().onAllRecordClick();
	}

}
