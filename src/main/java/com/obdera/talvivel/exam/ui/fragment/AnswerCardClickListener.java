/*
 * Click handler for the answer card that asks the owning fragment's callback to close the card; it
 * keeps no state.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.view.View;

/**
 * 展开和收起答题卡
 */
class AnswerCardClickListener implements View.OnClickListener {
	final ExamQuestionAnswerCardFragment fragment;

	AnswerCardClickListener(ExamQuestionAnswerCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.callback.closeCard();
	}

}
