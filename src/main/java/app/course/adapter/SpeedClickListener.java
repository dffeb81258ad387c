/*
 * Applies a chosen speed: posts it through PlayerEvents, redraws the list so the highlight is
 * worked out again, closes the popup, and then reports the speed to the listener if one is set.
 */
package app.course.adapter;

import android.view.View;

import app.animation.PlayerEvents;

class SpeedClickListener implements View.OnClickListener {
    final SpeedAdapter adapter;
    final float speed;

    SpeedClickListener(SpeedAdapter adapter, float speed) {
        this.adapter = adapter;
        this.speed = speed;
    }

    @Override
    public void onClick(View view) {
        PlayerEvents.postSpeed(speed);
        adapter.notifyDataSetChanged();
        adapter.popup.dismiss();

        if (adapter.listener != null) {
            adapter.listener.onResult(speed);
        }
    }
}
