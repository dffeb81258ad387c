/*
 * Forwards every answer-card delegate call, for item models, question parts, per-part question
 * counts and item clicks, unchanged by position to the callback of the owning answer-card
 * fragment. That callback field must be set before the card view asks for data.
 */
package com.obdera.talvivel.exam.ui.fragment;

import com.obdera.talvivel.exam.entity.QuesPart;
import com.obdera.talvivel.exam.view.answercard.AnswerCardView;
import com.obdera.talvivel.exam.view.answercard.AnswerItemView;

class AnswerCardAdapter extends AnswerCardView.AnswerCardDelegate {
    final ExamBaseAnswerCardFragment fragment;
    AnswerCardAdapter(ExamBaseAnswerCardFragment frag) {
        this.fragment = frag;
    }

    @Override
    public AnswerItemView.ItemModel getItemModel(int pos)  {
        return fragment.callback.getItemView(pos);
    }

    @Override
    public QuesPart getQuesPart(int pos) {
        return fragment.callback.getQuesPart(pos);
    }

    @Override
    public int getQuestionCount(int pos) {
        return fragment.callback.getQuestionCount(pos);
    }

    @Override
    public void onItemClick(int pos) {
        fragment.callback.onItemSelected(pos);
    }

}
