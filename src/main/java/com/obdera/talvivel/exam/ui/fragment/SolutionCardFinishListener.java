/*
 * Click handler on the solution card that passes the finish action to the fragment's provider as a
 * back click.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.view.View;

class SolutionCardFinishListener implements View.OnClickListener {
	final ExamSolutionAnswerCardFragment fragment;

	SolutionCardFinishListener(ExamSolutionAnswerCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getProvider().onBackClick();
	}

}
