/*
 * Click listener bound to one answer-card cell. It keeps the position given at bind time and
 * passes it to the adapter's onItemClick on each tap.
 */
package com.obdera.talvivel.exam.view.answercard;

import android.view.View;

class AnswerItemClickListener implements View.OnClickListener {
    final AnswerCardAdapter adapter;
    final int position;

    AnswerItemClickListener(AnswerCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onItemClick(this.position);
    }
}
