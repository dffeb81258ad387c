/*
 * Links the parent-question panel to its host fragment: it shows a parent-question fragment over
 * the question layout and looks up a sub-question's array entry through the fragment's data
 * provider.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.support.v4.app.FragmentTransaction;

import com.obdera.talvivel.exam.entity.QuestionArray;
import com.obdera.talvivel.exam.widget.ParentQuestionLittlePanel;
import com.talrivel.talvivel.R;

/**
 * 将父题页面添加到题目根布局中
 */
class ParentQuestionPanelListener implements ParentQuestionLittlePanel.ParentQuestionProvider {

	final ExamQuestionFragment fragment;

	ParentQuestionPanelListener(ExamQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onParentFragmentReady(ExamParentQuestionFragment parentFragment) {
		FragmentTransaction fragmentTransaction = fragment.getActivity()
				.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in,
				R.anim.push_bottom_out);
		// Added to the back stack, so the back key removes it; the tag lets the fragment be found
		// again by name.
		fragmentTransaction.add(R.id.question_root, parentFragment,
				"parentQuestionFragment")
				.addToBackStack(null).commit();
	}

	@Override
	public QuestionArray getQuestionArray(String subQuestionId) {
		// Returns null while the fragment has no data provider.
		return fragment.dataProvider == null ? null : fragment.dataProvider
				.getQuestionArray(subQuestionId);
	}
}
