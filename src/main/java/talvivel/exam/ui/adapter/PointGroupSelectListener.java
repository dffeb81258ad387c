package talvivel.exam.ui.adapter;

import android.view.View;

/**
 * Taps on a group's select icon report onGroupSelect with the group position; no-op without a
 * listener.
 */
class PointGroupSelectListener implements View.OnClickListener {
    private final PointCatalogAdapter adapter;
    private final int position;

    PointGroupSelectListener(PointCatalogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onGroupSelect(position);
        }
    }
}
