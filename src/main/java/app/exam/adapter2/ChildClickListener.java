/*
 * Click handler for a weak-practice child row that reports the group position it was built with,
 * not the child's own position, to the adapter's listener when one is set.
 */
package app.exam.adapter2;

import android.view.View;

class ChildClickListener implements View.OnClickListener {
    final WeakPracticeAdapter outer;
    final int position;

    ChildClickListener(WeakPracticeAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (outer.itemClickListener != null) {
            outer.itemClickListener.onItemClick(position);
        }
    }
}
