/*
 * Full-window popup offering two definition choices, built entirely in its constructor. It
 * inflates its layout, highlights the choice matching the definition stored in PlayerSettings, and
 * wires three click handlers: the two choice views report 1 or 0 to the supplied listener and
 * close the popup, while the background only closes it. The highlight is read once here, so a
 * popup reflects the setting as of when it was built.
 */
package com.obdera.talvivel.course.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.talvivel.R;

import player.settings.PlayerSettings;

public class DefinitionPopup extends PopupWindow {

    private View rootView;
    private RelativeLayout background;
    private TextView hdText;
    private TextView sdText;

    public DefinitionPopup(Context context, PlayerBottomBar.DefinitionListener dl) {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.course_player_difinition_view, null);
        hdText = (TextView) rootView.findViewById(R.id.tv_dfhd);
        sdText = (TextView) rootView.findViewById(R.id.tv_dfsd);
        background = (RelativeLayout) rootView.findViewById(R.id.df_bg);

        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // ARGB color: semi-transparent black that dims the content behind the popup.
        setBackgroundDrawable(new ColorDrawable(0x44000000));
        setTouchable(true);

        int df = PlayerSettings.getInstance().getPlayerDefinition();
        // Stored value 1 highlights the hd view; any other value, such as 0, highlights the sd
        // view.
        if (1 == df) {
            hdText.setTextColor(context.getResources().getColor(R.color.main_color));
            sdText.setTextColor(context.getResources().getColor(R.color.text_color_8d96a3));
        } else {
            sdText.setTextColor(context.getResources().getColor(R.color.main_color));
            hdText.setTextColor(context.getResources().getColor(R.color.text_color_8d96a3));
        }

        hdText.setOnClickListener(new DefinitionHdListener(this, dl));
        sdText.setOnClickListener(new DefinitionSdListener(this, dl));
        background.setOnClickListener(new DefinitionDismissListener(this));
    }
}
