/*
 * Click handler that forwards a fixed start and end index, captured when it was built, to the
 * ErrorPaperAdapter's listener, and ignores the click if no listener is set.
 */
package app.exam.adapter2;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
    final ErrorPaperAdapter outer;
    final int startIndex;
    final int endIndex;

    IndexClickListener(ErrorPaperAdapter outer, int startIndex, int endIndex) {
        this.outer = outer;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void onClick(View v) {
        if (outer.listener != null) {
            outer.listener.onItemClick(startIndex, endIndex);
        }
    }
}
