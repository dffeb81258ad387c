/*
 * Result listener that PlayerBottomBar hands to SpeedPopup; each reported speed is written to the
 * bar's label, e.g. 1.8 shows as "1.8X".
 */
package com.obdera.talvivel.course.widget;

import com.obdera.talvivel.course.service.ResultListener;

class SpeedCallback implements ResultListener<Float> {
    final PlayerBottomBar bottomBar;

    SpeedCallback(PlayerBottomBar bb) {
        super();
        bottomBar = bb;
    }

    @Override
    public void onResult(Float val) {
        bottomBar.speedText.setText(val + "X");
    }
}
