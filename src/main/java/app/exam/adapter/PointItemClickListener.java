/*
 * On a row tap, passes the bound position and the adapter's selectedPoint id as text to the point
 * click listener, if one is set. The id is the selected point's, not the tapped row's.
 */
package app.exam.adapter;

import android.view.View;

class PointItemClickListener implements View.OnClickListener {

    PointItemClickListener(ThreeLevelPointAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final ThreeLevelPointAdapter adapter;
    final int position;

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onPointClick(position
                    , "" + adapter.selectedPoint.getPointID());
    }
}
