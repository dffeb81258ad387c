package app.core.main;

import com.talrivel.talvivel.R;

/**
 * Attribute sets that the custom views read with obtainStyledAttributes; the index of each attr
 * is its place in the array.
 */
public final class StyleableAttrs {

    /** areaColor, radius, lineColor, fillColor, pointRadius, lineWidth, textColor, textSize */
    public static final int[] RadarView = {
            R.attr.areaColor, R.attr.radius, R.attr.lineColor, R.attr.fillColor,
            R.attr.pointRadius, R.attr.lineWidth, R.attr.textColor, R.attr.textSize
    };

    private StyleableAttrs() {
    }
}
