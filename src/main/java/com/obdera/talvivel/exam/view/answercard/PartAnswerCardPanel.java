/*
 * One exam part on the answer card: a title line ("numeral、name") above a grid of question cells.
 * bindPart needs a PartAnswerDelegate, which is set through setDelegate or attach. It sets the
 * title from the delegate's QuesPart and gives the grid a new PartAnswerAdapter. That adapter
 * turns the part's local indexes into exam-wide ones by adding the part's offset before it calls
 * the delegate.
 */
package com.obdera.talvivel.exam.view.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.talvivel.exam.entity.QuesPart;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.exam.utils.ExamRecordUtils;
import com.talrivel.talvivel.R;

/**
 * 每个模块的答题卡Panel
 *
 */
public class PartAnswerCardPanel extends LinearLayout {

    /**
     * 代理
     */
    private PartAnswerDelegate delegate;

    private TextView titleView;

    private PartAnswerCardView cardView;

    public PartAnswerCardPanel(Context context) {
        super(context);
        initLayout(context);
    }


    public PartAnswerCardPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * Field initializers run before the constructor body, so these paddings are already set when
     * initLayout calls createTitleView, even though they are declared below the constructors.
     */
    private final int  titlePaddingH = DisplayUtils.dpToPx(getContext(), 15);
    private final int  titlePaddingV = DisplayUtils.dpToPx(getContext(), 10);
    /**
     * 初始化视图
     *
     */
    private void initLayout(Context context) {
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, 0);
        // The order of the addView calls puts the title above the grid.
        titleView = createTitleView(context);
        cardView = new PartAnswerCardView(context);
        addView(titleView);
        addView(cardView);
    }

    public void setDelegate(PartAnswerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 创建标题的textView
     *
     */
    private TextView createTitleView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.color_555555));
        textView.setTextAppearance(context, R.style.exam_normal_text);
        textView.setPadding(titlePaddingH, titlePaddingV, titlePaddingH, titlePaddingV);
        return textView;
    }

    /**
     * 绑定模块的标题和题目
     */
    public void bindPart(Context context, int partIndex, int offset, int itemCountPerRow) {
        // table header view (title)
        setTitle(delegate.getQuesPart(partIndex), partIndex);

        // table content view (numbers)
        PartAnswerAdapter adapter = new PartAnswerAdapter(context, partIndex, offset, itemCountPerRow);

        cardView.setAdapter(adapter);
    }

    /**
     * 设置标题
     */
    private void setTitle(QuesPart part, int partIndex) {

        double score = part.getScore();

        if (score / 0.5 % 2 == 1) {
            String.valueOf(part.getScore());
        } else {
            String.valueOf(((int) part.getScore()));
        }

        String format;
        format = "%s、%s";

        // partIndex is zero-based, so the first part is numbered with the Chinese numeral for 1.
        String title = String.format(format, ExamRecordUtils.toChineseNumeral(partIndex + 1), part.getName());
        titleView.setText(title);
    }

    /**
     * 答案适配器
     *
     */
    private class PartAnswerAdapter extends AnswerCardAdapter {

        /**
         * 所在试题的索引
         */
        private final int partIndex;
        /**
         * 偏移量
         */
        private final int offset;

        private final int  perRow;
        public PartAnswerAdapter(Context context, int partIndex, int offset,int perRow) {
            super(context);
            this.partIndex = partIndex;
            this.offset = offset;
            this.perRow = perRow;
        }

        /**
         * Converts a cell index within this part to an exam-wide index, for example offset 10 and
         * local index 2 give 12.
         */
        private int toGlobalIndex(int index) {
            return index + offset;
        }

        @Override
        public AnswerItemView.ItemModel getAnswerItem(int index) {
            return delegate.getItemModel(toGlobalIndex(index));
        }

        @Override
        public void onItemClick(int index) {
            delegate.onItemClick(toGlobalIndex(index));
        }

        @Override
        public int getCount() {
            // The number of cells in this part, taken from the delegate on each call.
            return delegate.getQuestionCount(partIndex);
        }

        @Override
        public int getQuestionCount() {
            // Returns the number of cells per row, which PartAnswerCardView uses as its column
            // count.
            return perRow;
        }
    }



    /**
     * Supplies the question counts, item models and part data, and handles item clicks, all by
     * exam-wide index except for the part lookups.
     */
    public static abstract class PartAnswerDelegate {

        public void attach(PartAnswerCardPanel panel) {
            panel.setDelegate(this);
        }

        public abstract int getQuestionCount(int partIndex);

        public abstract AnswerItemView.ItemModel getItemModel(int index);

        public abstract QuesPart getQuesPart(int partIndex);

        public abstract void onItemClick(int index);
    }
}
