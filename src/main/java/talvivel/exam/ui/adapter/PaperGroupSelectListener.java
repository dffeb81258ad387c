package talvivel.exam.ui.adapter;

import android.view.View;

/**
 * Taps on a group's select icon report onGroupSelect with the group position; no-op without a
 * listener.
 */
class PaperGroupSelectListener implements View.OnClickListener {
    private final PaperCatalogAdapter adapter;
    private final int position;

    PaperGroupSelectListener(PaperCatalogAdapter adapter, int position) {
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
