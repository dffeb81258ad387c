/*
 * Bottom control bar of the video player. initialize inflates its layout, and initViews then looks
 * up the inherited control fields and the speed and definition labels, which only works once that
 * layout is inflated. Both labels start from values in PlayerSettings. Choices made in the
 * definition popup go to the DefinitionListener set through setDfChangeLisener. The bar keeps at
 * most one definition popup and one speed popup, both created lazily and released by
 * dismissPopups.
 */
package com.obdera.talvivel.course.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.player.playerui.PlayerControlLayout;
import com.talrivel.talvivel.R;

import io.vov.vitamio.utils.CPUUtils;

import player.settings.PlayerSettings;

public class PlayerBottomBar extends PlayerControlLayout {

    private String cpuAbi;
    private DefinitionPopup definitionPopup;
    private SpeedPopup speedPopup;
    private DefinitionListener definitionListener;
    public TextView speedText;
    public TextView definitionText;

    public PlayerBottomBar(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        inflateLayout(R.layout.player_bottom_view);
    }

    @Override
    public void initViews() {
        playView = findViewById(R.id.player_fullScreenBar);
        pauseView = findViewById(R.id.player_poriBar);
        primaryIcon = (ImageView) findViewById(R.id.playButton);
        secondaryIcon = (ImageView) findViewById(R.id.player_btn_pro);

        progressBar = (SeekBar) findViewById(R.id.tv_seek_bar);
        bufferBar = (SeekBar) findViewById(R.id.small_seekbar);
        positionAltView = (TextView) findViewById(R.id.tv_position_p);
        positionView = (TextView) findViewById(R.id.tv_position_f);
        durationAltView = (TextView) findViewById(R.id.tv_time_f);
        durationView = (TextView) findViewById(R.id.tv_small_time);
        extraView = findViewById(R.id.full_screen_iv);
        // 倍速
        speedText = (TextView) findViewById(R.id.player_tv_speed);
        // 清晰度
        definitionText = (TextView) findViewById(R.id.player_tv_hd);

        float speedVal = PlayerSettings.getInstance().getPlaySpeed();
        // Shows the stored speed with a trailing X, e.g. 1.5 becomes "1.5X" and 1.0 becomes
        // "1.0X".
        speedText.setText(speedVal + "X");

        // Speed control is only offered on ARM CPUs that Vitamio supports
        cpuAbi = Build.CPU_ABI;
        // The Vitamio check runs only when the lower-cased ABI contains arm, e.g. armeabi-v7a
        // passes while x86 hides the label without calling CPUUtils.
        if (cpuAbi.toLowerCase().contains("arm") && CPUUtils.isVitamioSupport()) {
            speedText.setVisibility(View.VISIBLE);
        } else {
            speedText.setVisibility(View.GONE);
        }
        speedText.setOnClickListener(new SwitchPlayerListener(this));

        int df = PlayerSettings.getInstance().getPlayerDefinition();
        // Value 1 gets the first label and any other value gets the second, the same split the
        // popup uses for its highlight.
        if (df == 1) {
            definitionText.setText("高清");
        } else {
            definitionText.setText("清晰");
        }
        definitionText.setOnClickListener(new DefinitionToggleListener(this));
    }

    public void hideDefinitionText() {
        definitionText.setVisibility(View.GONE);
    }

    public void setDfChangeLisener(DefinitionListener listener) {
        definitionListener = listener;
    }

    /**
     * Each call ends with a newly built popup shown: the first call creates and shows one, and
     * later calls dismiss and drop the old one, then recurse once into the null branch. The new
     * popup gets whatever listener is set at that moment.
     */
    final void toggleDefinitionPopup() {
        if (definitionPopup == null) {
            definitionPopup = new DefinitionPopup(getContext(), definitionListener);
            definitionPopup.showAtLocation(definitionText, Gravity.TOP, 0, 0);
        } else {
            // Rebuild the popup so it reflects the current definition
            if (definitionPopup.isShowing()) {
                definitionPopup.dismiss();
            }
            definitionPopup = null;
            toggleDefinitionPopup();
        }
    }

    final void toggleSpeedPopup() {
        // The speed popup is created once and reused: later calls alternate between dismissing and
        // re-showing the same instance until dismissPopups drops it.
        if (speedPopup == null) {
            speedPopup = new SpeedPopup(getContext(), new SpeedCallback(this));
            speedPopup.showAtLocation(speedText, Gravity.TOP, 0, 0);
        } else if (speedPopup.isShowing()) {
            speedPopup.dismiss();
        } else {
            speedPopup.showAtLocation(speedText, Gravity.TOP, 0, 0);
        }
    }

    public void dismissPopups() {
        if (definitionPopup != null && definitionPopup.isShowing()) {
            definitionPopup.dismiss();
        }
        if (speedPopup != null && speedPopup.isShowing()) {
            speedPopup.dismiss();
        }
        // Clearing both references makes the next toggle build fresh popups.
        definitionPopup = null;
        speedPopup = null;
    }

    /**
     * Receives 1 from the hd choice and 0 from the sd choice of DefinitionPopup.
     */
    public interface DefinitionListener {
        public void onDefinitionSelected(int p);
    }
}
