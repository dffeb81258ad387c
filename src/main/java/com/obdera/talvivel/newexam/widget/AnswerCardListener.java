package com.obdera.talvivel.newexam.widget;

import android.view.View;

import app.ui.adapter.ItemClickListener;

/**
 * Hands a tapped answer-card cell on to the card view's item listener as its question.
 */
class AnswerCardListener implements ItemClickListener {

    final NewExamAnswerCardView cardView;

    AnswerCardListener(NewExamAnswerCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (cardView.itemListener == null || position < 0 || position >= cardView.cardAdapter.getItems().size()) {
            return;
        }
        cardView.itemListener.onItemClick(cardView.cardAdapter.getItems().get(position));
    }
}
