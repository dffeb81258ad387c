/*
 * Handles taps on a row's rating stars the same way as row taps. The bound position and the
 * selectedPoint id, as text, go to the adapter's listener when one is set.
 */
package app.exam.adapter;

import android.view.View;

class RatingClickListener implements View.OnClickListener {

    RatingClickListener(ThreeLevelPointAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final ThreeLevelPointAdapter adapter;
    final int position;

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onPointClick(position
                    , "" + adapter.selectedPoint.getPointID());
        }
    }
}
