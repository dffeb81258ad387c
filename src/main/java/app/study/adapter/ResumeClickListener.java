/*
 * Sends a tap on a row's resume icon to the download listener as onResumeDownload with the bound
 * position; without a listener the tap does nothing.
 */
package app.study.adapter;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {

    final StudyCourseDataInfoAdapter owner;
    final int position;

    ResumeClickListener(StudyCourseDataInfoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.downloadListener != null) {
            owner.downloadListener.onResumeDownload(position);
        }
    }
}
