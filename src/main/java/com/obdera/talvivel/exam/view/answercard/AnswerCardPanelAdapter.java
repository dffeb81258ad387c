/*
 * Passes each part-answer delegate call unchanged to the delegate held by the given
 * AnswerCardView. These calls are part lookup, item model, per-part question count and item click.
 * The delegate field is read on every call, so the panel follows whatever delegate the view holds
 * at that moment.
 */
package com.obdera.talvivel.exam.view.answercard;

import com.obdera.talvivel.exam.entity.QuesPart;

class AnswerCardPanelAdapter extends PartAnswerCardPanel.PartAnswerDelegate {
    final AnswerCardView cardView;

    AnswerCardPanelAdapter(AnswerCardView view) {
        this.cardView = view;
    }

    @Override
    public QuesPart getQuesPart(int partIndex) {
        return this.cardView.delegate.getQuesPart(partIndex);
    }

    @Override
    public AnswerItemView.ItemModel getItemModel(int position) {
        return this.cardView.delegate.getItemModel(position);
    }

    @Override
    public void onItemClick(int position) {
        this.cardView.delegate.onItemClick(position);
    }

    @Override
    public int getQuestionCount(int partIndex) {
        return this.cardView.delegate.getQuestionCount(partIndex);
    }
}
