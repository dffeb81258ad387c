/*
 * Forwards a tap on an answer-card item to the fragment's callback, passing the tapped question
 * bean together with the fragment's isEnteredCard flag as it stands at tap time.
 */
package com.obdera.talvivel.newexam.fragment;

import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;

import app.exam.adapter2.SectionedAnswerCardAdapter;

class AnswerCardClickListener implements SectionedAnswerCardAdapter.OnCardItemClickListener {

    final NewExamQuestionAnswerCardFragment fragment;

    AnswerCardClickListener(NewExamQuestionAnswerCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardClick(NewExamQuesShowBean data) {
        fragment.getCallback().onQuestionSelected(data, fragment.isEnteredCard);
    }
}
