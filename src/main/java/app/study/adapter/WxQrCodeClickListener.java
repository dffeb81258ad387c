/*
 * Click handler for a course row's QR code view. It forwards its bound position through
 * onWxQrCodeClick, or does nothing when the adapter has no listener.
 */
package app.study.adapter;

import android.view.View;

class WxQrCodeClickListener implements View.OnClickListener {
    final MyCourseAdapter adapter;
    final int position;

    WxQrCodeClickListener(MyCourseAdapter myCourseAdapter, int position) {
        this.adapter = myCourseAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onWxQrCodeClick(position);
        }
    }
}
