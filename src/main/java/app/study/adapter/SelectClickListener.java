/*
 * Sends a tap on a row's select icon to the download listener as onToggleSelect with the bound
 * position; without a listener the tap does nothing.
 */
package app.study.adapter;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

    final StudyCourseDataInfoAdapter owner;
    final int position;

    SelectClickListener(StudyCourseDataInfoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.downloadListener != null) {
            owner.downloadListener.onToggleSelect(position);
        }
    }
}
