/*
 * Linearly blends two colors channel by channel, giving the color at a given step out of a fixed
 * step count.
 */
package com.obdera.baseui.color;

import android.graphics.Color;

public class ColorInterpolator {

    private int startColor;
    private int endColor;
    private int[] startChannels;//ARGB
    private int[] endChannels;//ARGB
    private int steps;

    public ColorInterpolator(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
        startChannels = toChannels(startColor);
        endChannels = toChannels(endColor);
    }

    private int[] toChannels(int color) {
        return new int[]{Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
    }

    public int colorAt(int step) {
        int[] resultChannels = new int[4];//ARGB
        for (int i = 0; i < endChannels.length; i++) {
            // Each ARGB channel is interpolated in double and truncated: red from 0 to 255 over 10
            // steps gives 76 at step 3 (76.5 truncated), and step 0 gives the start channel.
            resultChannels[i] = (int) (startChannels[i] + (endChannels[i] - startChannels[i]) * 1.0 / steps * step);
        }
        return Color.argb(resultChannels[0], resultChannels[1], resultChannels[2], resultChannels[3]);
    }
}
