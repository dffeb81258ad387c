/*
 * Lays out one part's question cells as a grid built from horizontal rows. setAdapter clears the
 * old rows, gets the item count and the number of columns from the adapter, and adds one row per
 * group of columns. Cells are square and are sized from the screen width, not the view's measured
 * width.
 */
package com.obdera.talvivel.exam.view.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.framework.util.DeviceUtils;
import com.obdera.talvivel.exam.utils.DisplayUtils;

/**
 * 答题卡每个模块的View，用于显示每个区域中的题目部分
 *
 */
public class PartAnswerCardView extends LinearLayout {

    private AnswerCardAdapter adapter;
    /**
     * The screen width is read once, when the view is created, and all cell sizes are based on it.
     */
    private final int screenWidth = DeviceUtils.getScreenWidth(getContext());
    private final int horizontalPadding = DisplayUtils.dpToPx(getContext(),15);
    private final int verticalPadding = DisplayUtils.dpToPx(getContext(),5);

    public PartAnswerCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PartAnswerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(AnswerCardAdapter adapter) {
        this.adapter = adapter;
        // 先移除所有view控件
        removeAllViews();
        // 获得每个答题卡区域的总的题目数，然后根据每行显示的题目数计算行数
        int count = adapter.getCount();
        int perRow = adapter.getQuestionCount();
        // Ceiling division, so 23 items at 5 per row give 5 rows.
        int rows = (count + perRow - 1) / perRow;

        // Divides the inner width by perRow + 3. For example screen 1080 with padding 45 and 5 per
        // row gives 990 / 8 = 123 px per cell.
        int everyQuestionWidth = (screenWidth  -  horizontalPadding*2)/(perRow+3);   //平均值
        // The space left over is shared across the gaps between columns: (990 - 615) / 4 = 93 px.
        // perRow must be at least 2, otherwise this divides by zero.
        int questionMargin = (screenWidth-horizontalPadding*2-everyQuestionWidth*perRow)/(perRow-1); //间距
        for (int i = 0; i < rows; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(HORIZONTAL);
            linearLayout.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
            for (int j = 0; j < perRow; j++) {
                int pos = toIndex(i, j, perRow);
                // Stops the last row early when the items run out, so a partial row only holds the
                // remaining cells.
                if (pos + 1 > count) {
                    break;
                }
                View view = adapter.getView(pos, null, linearLayout);
                LayoutParams layoutParams  = new LayoutParams(everyQuestionWidth,everyQuestionWidth);
                // Equals zero only in the last column, so no right margin is added after the final
                // cell of a row.
                if((pos+1)%perRow != 0){
                    layoutParams.setMargins(0, 0, questionMargin, 0);
                }

                linearLayout.addView(view, layoutParams);
            }
            addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     *根据行和列获得此区域中题目的索引
     *
     */
    private int toIndex(int i, int j, int perRow) {
        return i * perRow + j;
    }

}
