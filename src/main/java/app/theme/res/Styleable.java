package app.theme.res;

import com.talrivel.talvivel.R;

/**
 * Attribute sets that the custom views read with obtainStyledAttributes; the index of each attr
 * is its place in the array.
 */
public final class Styleable {

    /** indicatorColor */
    public static final int[] IndicatorLinearLayout = {R.attr.indicatorColor};

    private Styleable() {
    }
}
