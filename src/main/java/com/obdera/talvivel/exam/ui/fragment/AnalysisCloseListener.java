/*
 * Closes the answer analysis view when its close action fires, then clears the stored answers
 * through the fragment's data provider if one is set.
 */
package com.obdera.talvivel.exam.ui.fragment;

import com.obdera.talvivel.exam.view.ShowAnswerAnalysisView;

/**
 * 答案解析的关闭按钮事件
 */
class AnalysisCloseListener implements ShowAnswerAnalysisView.ShowAnswerListener {
	final ExamQuestionFragment fragment;

	AnalysisCloseListener(ExamQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShowAnswer() {
		fragment.hideAnalysisView();
		if (fragment.dataProvider != null)
			fragment.dataProvider.clearAnswers();
	}
}
