package talvivel.exam.ui.adapter;

import android.view.View;

/**
 * Taps on a group row report onGroupClick with the group position from bind time; no-op without a
 * listener.
 */
class PointGroupClickListener implements View.OnClickListener {
    private final PointCatalogAdapter adapter;
    private final int position;

    PointGroupClickListener(PointCatalogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onGroupClick(position);
        }
    }
}
