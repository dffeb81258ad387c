/*
 * Holds the container, label and value views of the volume and brightness overlay, which its
 * builder assigns directly. Every method uses them without null checks, so all three must be set
 * before the touch handlers use the hud.
 */
package com.obdera.player.playerui;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class VolumeBrightnessHud {

    public ViewGroup container;
    public TextView labelView;
    public TextView valueView;

    public void setContainerVisible(boolean isVisible) {
        if (isVisible) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public void setValueText(String text) {
        valueView.setText(text);
    }

    public void setLabelText(String text) {
        labelView.setText(text);
    }

    public ViewGroup getContainer() {
        return this.container;
    }

    /**
     * Parses the value as HTML before showing it, unlike setValueText.
     */
    public void setValueHtml(String value) {
        valueView.setText(Html.fromHtml(value));
    }
}
