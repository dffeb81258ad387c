/*
 * Passes a tap on a classify row to the adapter's ItemClickListener as onItemClick, with the row
 * position from bind time, and does nothing while no listener is set.
 */
package talvivel.exam.ui.adapter;

import android.view.View;

class ClassifyClickListener implements View.OnClickListener {
    private final ClassifyAdapter adapter;
    private final int position;

    ClassifyClickListener(ClassifyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
