/*
 * Sends a tap on a row's pause icon to the download listener as onPauseDownload with the bound
 * position; without a listener the tap does nothing.
 */
package app.study.adapter;

import android.view.View;

class PauseClickListener implements View.OnClickListener {

    final StudyCourseDataInfoAdapter owner;
    final int position;

    PauseClickListener(StudyCourseDataInfoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.downloadListener != null) {
            owner.downloadListener.onPauseDownload(position);
        }
    }
}
