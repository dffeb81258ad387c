package com.obdera.talvivel.exam.widget;

import android.widget.Chronometer;

class AntiChronometerTickListener implements Chronometer.OnChronometerTickListener {
        final SupportAntiChronometer panel;

        AntiChronometerTickListener(SupportAntiChronometer panel) {
            this.panel = panel;
        }

        /**
         * Counts down or up once per tick. When a countdown is already at 0, it stops and fires
         * onComplete without a per-second update. A negative value is clamped to 0 without
         * firing.
         */
        @Override
        public void onChronometerTick(Chronometer chronometer) {
            if (panel.countDown) {
                if (panel.currentTime <= 0) {
                    if (panel.currentTime == 0) {
                        panel.stop();
                        if (panel.timeCompleteListener != null) {
                            panel.timeCompleteListener.onComplete();
                        }
                    }
                    panel.currentTime = 0;
                    panel.updateText();
                    return;
                } else {
                    panel.currentTime--;
                }
            } else {
                panel.currentTime++;
            }
            if (panel.timeCompleteListener != null) {
                panel.timeCompleteListener.onUpdatePerSecond(panel.currentTime);
            }
            panel.updateText();
        }
    }
