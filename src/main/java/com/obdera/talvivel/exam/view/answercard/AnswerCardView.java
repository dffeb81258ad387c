/*
 * Stacks one PartAnswerCardPanel per exam part vertically. fillPanels reuses existing child
 * panels, adds any that are missing and removes any extra ones. It attaches panelDelegate to each
 * panel and passes it the index of that part's first question within the whole exam. The question
 * count for each part comes from the AnswerCardDelegate, which must be set before fillPanels is
 * called.
 */
package com.obdera.talvivel.exam.view.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obdera.talvivel.exam.entity.QuesPart;

/**
 * 答题卡的View
 *
  */
public class AnswerCardView extends LinearLayout {

    /**
     * Read by fillPanels for question counts, so it has to be set through setDelegate or
     * AnswerCardDelegate.attach first.
     */
    AnswerCardDelegate delegate;
    /**
     * 代理
     */
    private PartAnswerCardPanel.PartAnswerDelegate panelDelegate = new AnswerCardPanelAdapter(this);

    public AnswerCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AnswerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void fillPanels(int partCount, int columns) {
        // remove extra views
        for (int i = getChildCount() - 1; i >= partCount; i--) {
            removeViewAt(i);
        }
        int offset = 0;
        for (int i = 0; i < partCount; i++) {
            // Every child is assumed to be a PartAnswerCardPanel. getChildAt returns null past the
            // last child, which is where a new panel gets created.
            PartAnswerCardPanel panel = (PartAnswerCardPanel) getChildAt(i);
            if (panel == null) {
                panel = new PartAnswerCardPanel(getContext());
                addView(panel);
            }
            panelDelegate.attach(panel);
            panel.bindPart(getContext(), i, offset, columns);
            // Running offsets: part sizes of 10, 5 and 8 give starting indexes 0, 10 and 15.
            offset += delegate.getQuestionCount(i);
        }
    }


    public void setDelegate(AnswerCardDelegate delegate) {
        this.delegate = delegate;
    }

    public static abstract class AnswerCardDelegate {

        /**
         * Registers this delegate on the view, which is the same as calling setDelegate.
         */
        public void attach(AnswerCardView view) {
            view.setDelegate(this);
        }

        public abstract int getQuestionCount(int partIndex);

        public abstract AnswerItemView.ItemModel getItemModel(int index);

        public abstract QuesPart getQuesPart(int partIndex);

        public abstract void onItemClick(int index);
    }
}
