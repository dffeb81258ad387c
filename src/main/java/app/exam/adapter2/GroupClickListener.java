/*
 * Click handler for a weak-practice course row that passes its captured group position to the
 * adapter's item click listener when one is registered.
 */
package app.exam.adapter2;

import android.view.View;

class GroupClickListener implements View.OnClickListener {
    final WeakPracticeAdapter outer;
    final int position;

    GroupClickListener(WeakPracticeAdapter outer, int position) {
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
