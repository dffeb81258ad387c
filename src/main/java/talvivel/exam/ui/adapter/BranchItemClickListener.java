/*
 * Forwards a tap on one branch school row to the adapter's ProvinceSelectListener as
 * onProvinceSelected(position, 0), and does nothing while no listener is set.
 */
package talvivel.exam.ui.adapter;

import android.view.View;

class BranchItemClickListener implements View.OnClickListener {
    private final BranchSchoolAdapter adapter;
    private final int position;

    BranchItemClickListener(BranchSchoolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onProvinceSelected(position, 0);
        }
    }
}
