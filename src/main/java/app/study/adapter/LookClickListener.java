/*
 * Sends a tap on a row's look text to the download listener as onOpenFile with the bound position;
 * without a listener the tap does nothing.
 */
package app.study.adapter;

import android.view.View;

class LookClickListener implements View.OnClickListener {

    final StudyCourseDataInfoAdapter owner;
    final int position;

    LookClickListener(StudyCourseDataInfoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.downloadListener != null) {
            owner.downloadListener.onOpenFile(position);
        }
    }
}
