/*
 * Click handler that submits every answer through the answer-card fragment's data source when
 * tapped.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.view.View;

class AnswerCardSubmitListener implements View.OnClickListener {
	final ExamQuestionAnswerCardFragment fragment;

	AnswerCardSubmitListener(ExamQuestionAnswerCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getDataSource().submitAnswers();
	}

}
