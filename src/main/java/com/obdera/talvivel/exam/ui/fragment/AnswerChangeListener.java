/*
 * Records the chosen option on the fragment's current question, then, if a data provider is set,
 * saves the built user answer and passes on whether to advance automatically.
 */
package com.obdera.talvivel.exam.ui.fragment;

import com.obdera.talvivel.exam.widget.OptionPanel;

/**
 * 监听用户答案改变的事件
 */
class AnswerChangeListener implements OptionPanel.OptionPanelListener {
	final ExamQuestionFragment fragment;

	AnswerChangeListener(ExamQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOptionSelected(String optionAnswer, boolean auto2Next) {
		fragment.question.setUserAnswer(optionAnswer);
		if (fragment.dataProvider != null)
			fragment.dataProvider.saveAnswer(
					fragment.buildUserAnswer(fragment.question), auto2Next);

	}

}
