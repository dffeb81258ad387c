/*
 * Passes a tapped answer-card item to the answer-card fragment's listener as the chosen question;
 * getListener() must be non-null when a card is tapped.
 */
package com.obdera.talvivel.newexam.fragment;

import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;

import app.exam.adapter2.SectionedAnswerCardAdapter;

class AnswerCardItemListener implements SectionedAnswerCardAdapter.OnCardItemClickListener {

    final NewExamSolutionAnswerCardFragment fragment;

    AnswerCardItemListener(NewExamSolutionAnswerCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardClick(NewExamQuesShowBean bean) {
        fragment.getListener().onQuestionSelected(bean);
    }
}
