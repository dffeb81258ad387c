/*
 * Backs a list or grid of answer-card cells. Subclasses supply the question count, each position's
 * item model and the click handling. getView reuses or creates an AnswerItemView, fills it from
 * this adapter, and wires a click that calls back into onItemClick.
 */
package com.obdera.talvivel.exam.view.answercard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class AnswerCardAdapter extends BaseAdapter {
    private Context context;

    public AnswerCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view must be an AnswerItemView, because it is cast directly without a type
        // check.
        AnswerItemView v = (AnswerItemView) view;
        if (v == null) {
            v = new AnswerItemView(this.context);
        }

        v.setItemFromCard(this, position);
        // A new listener is set on every bind, so a recycled cell reports its current position
        // rather than the one it was created for.
        v.setOnClickListener(new AnswerItemClickListener(this, position));
        return v;
    }

    public abstract int getQuestionCount();

    public abstract AnswerItemView.ItemModel getAnswerItem(int position);

    public abstract void onItemClick(int position);
}
