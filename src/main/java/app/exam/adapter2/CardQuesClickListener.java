/*
 * Forwards a tap on an answer-card cell to the adapter's item listener with the question bound to
 * that cell, and does nothing when no listener is set.
 */
package app.exam.adapter2;

import android.view.View;

import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;

class CardQuesClickListener implements View.OnClickListener {
    final SectionedAnswerCardAdapter adapter;
    final NewExamQuesShowBean question;

    CardQuesClickListener(SectionedAnswerCardAdapter adapter, NewExamQuesShowBean question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onCardClick(question);
        }
    }
}
