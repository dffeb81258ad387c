/*
 * Sends a tap on a row's download icon to the adapter's download listener as onStartDownload with
 * the bound position; without a listener the tap does nothing.
 */
package app.study.adapter;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final StudyCourseDataInfoAdapter owner;
    final int position;

    DownloadClickListener(StudyCourseDataInfoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.downloadListener != null) {
            owner.downloadListener.onStartDownload(position);
        }
    }
}
