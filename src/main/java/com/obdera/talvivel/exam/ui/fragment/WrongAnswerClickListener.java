/*
 * Handles the wrong-question button on the solution card: it opens the wrong questions through the
 * provider only when the result has at least one, otherwise shows a toast.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.view.View;

import app.common.ui.ToastUtils;
import com.talrivel.talvivel.R;

/**
 * 回到错题
 */
class WrongAnswerClickListener implements View.OnClickListener {
	final ExamSolutionAnswerCardFragment fragment;

	WrongAnswerClickListener(ExamSolutionAnswerCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// With no result yet the click is ignored.
		if (fragment.getProvider().getResult() == null) {
			return;
		}

		// 有错题才能跳转
		if (fragment.getProvider().getResult().getWrongAnswerCount() > 0) {
			// 进入错题
			fragment.getProvider().onWrongClick();
		} else {
			ToastUtils.show(fragment.getActivity().getApplicationContext(), fragment
					.getString(R.string.exam_solution_card_no_wrong_question));
		}
	}

}
