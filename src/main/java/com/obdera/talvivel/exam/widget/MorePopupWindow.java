/*
 * Bottom tools popup for the question screen: it toggles eye mode and auto-skip, switches between
 * day and night skins, picks a font size and opens the calculator. create inflates the layout. The
 * constructor loads the two persisted flags and the popup settings in initState, then bindViews
 * wires the clickable views to this window's onClick and the slider to a FontSizeSlideListener,
 * and redraws icons from the current state. Eye-mode, text-size and calculator actions go out
 * through MoreActionListener, while skin changes go straight to SkinManager.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.exam.utils.ExamSettings;
import com.obdera.talvivel.exam.view.SlideView;
import com.talrivel.talvivel.R;

import skin.manager.SkinManager;
import skin.manager.config.SkinConfig;

public class MorePopupWindow extends PopupWindow implements View.OnClickListener {


    private TextView nightModeView;
    private TextView dayModeView;
    private SlideView slideView;
    private ToggleButton skipToggle;
    private ImageView eyeModeIcon;
    private TextView eyeModeLabel;
    private LinearLayout eyeModeLayout;


    /**
     * Package-visible so FontSizeSlideListener can resolve dimension sizes; it comes from the
     * application context, not from the context passed to create.
     */
    Resources resources = ModelApplication.getContext().getResources();
    /**
     * In-memory copies of the persisted auto-skip and eye-mode preferences, flipped on click and
     * written back at once.
     */
    private boolean autoSkip;
    private boolean eyeMode;
    /**
     * Dereferenced without a null check in onClick and in FontSizeSlideListener, so it must be set
     * before the user touches the popup.
     */
    MoreActionListener actionListener;

    private MorePopupWindow(View popupView) {
        super(popupView);
        // initState must run before bindViews, because refreshModeIcons inside bindViews reads the
        // eyeMode field that initState loads.
        initState();
        bindViews(popupView);
    }

    /**
     * Picks the selected or unselected eye icon from eyeMode. The night-specific day/night icons
     * are used only when the active skin name is exactly night; an empty or other name gets the
     * day set.
     */
    private void refreshModeIcons() {
        if (eyeMode) {
            eyeModeIcon.setBackgroundResource(R.drawable.exam_pop_icon_eye_s);
        } else {
            eyeModeIcon.setBackgroundResource(R.drawable.exam_pop_icon_eye_n);

        }
        String currentMode = SkinConfig.getInstance().getSkinName();
        if (!TextUtils.isEmpty(currentMode) && "night".equals(currentMode)) {
            setDrawableTop(nightModeView, R.drawable.exam_pop_icon_night_s_night);
            setDrawableTop(dayModeView, R.drawable.exam_pop_icon_day_n_night);
        } else {
            setDrawableTop(dayModeView, R.drawable.exam_pop_icon_day_s);
            setDrawableTop(nightModeView, R.drawable.exam_pop_icon_night_n);
        }
    }

    /**
     * Selects the slider position that matches the stored text size, checking xlarge, then large,
     * then normal; a stored size equal to none of them leaves the slider's index unchanged.
     */
    private void syncTextSizeSelection() {
        int userTextSize = Preference.getInstance().readUserTextSize();
        if (userTextSize == resources.getDimensionPixelSize(R.dimen.text_xlarge)) {
            slideView.setSelectedIndex(2);
        } else if (userTextSize == resources.getDimensionPixelSize(R.dimen.text_large)) {
            slideView.setSelectedIndex(1);
        } else if (userTextSize == resources.getDimensionPixelSize(R.dimen.text_normal)) {
            slideView.setSelectedIndex(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Flip, persist, notify, then redraw, so the icon reflects the value just saved.
            case R.id.ll_eye_mode:
                eyeMode = !eyeMode;
                Preference.getInstance().setIsOpenEyeMode(eyeMode);
                actionListener.onEyeModeChanged(eyeMode);
                refreshModeIcons();
                break;
            case R.id.do_ques_calculator:
                actionListener.onCalculatorClick();

                break;
            // Day restores the default skin; night loads the skin named night, the same name
            // refreshModeIcons checks for.
            case R.id.tv_day_mode:
                AnalyticsTracker.trackEventWithParam("点击习题-具体做题详情-更多工具", "亮度模式",
                        "日间");
                SkinManager.getInstance().restoreDefaultSkin();
                break;
            case R.id.tv_night_mode:
                AnalyticsTracker.trackEventWithParam("点击习题-具体做题详情-更多工具", "亮度模式",
                        "夜间");
                SkinManager.getInstance().loadSkin("night", 1);
                break;
            // The setting is persisted and mirrored to ExamSettings.autoSkipToNext, which
            // SingleOptionCheckListener reads when an option is checked. The toggle image is then
            // redrawn from the stored preference.
            case R.id.tb_skip:
                autoSkip = !autoSkip;
                Preference.getInstance().setAutoSkip2Next(autoSkip);
                ExamSettings.autoSkipToNext = autoSkip;
                refreshAutoSkip();

                break;

            default:
                break;
        }
    }

    /**
     * Inflates with a null parent, so the XML root's layout params are not applied; width and
     * height come from initState instead.
     */
    public static MorePopupWindow create(Context context) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.exam_view_do_ques_more, null);
        return new MorePopupWindow(popupView);
    }

    /**
     * Reads the stored preference rather than the autoSkip field, so the toggle shows what was
     * actually saved.
     */
    private void refreshAutoSkip() {
        boolean next = Preference.getInstance().getAutoSkip2Next();
        if (next) {
            skipToggle.setButtonDrawable(R.drawable.settings_btn_on);
        } else {
            skipToggle.setButtonDrawable(R.drawable.settings_btn_off);
        }
    }

    private void initState() {
        autoSkip = Preference.getInstance().getAutoSkip2Next();
        eyeMode = Preference.getInstance().getIsOpenEyeMode();

        // Full width, height of the content. A non-null background together with outside-touchable
        // and focusable lets an outside touch or the back key dismiss the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.PopupAnimation);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void bindViews(View contentView) {
        LinearLayout rootLayout = (LinearLayout) contentView.findViewById(R.id.root_content);
        slideView = (SlideView) contentView.findViewById(R.id.sv);
        eyeModeLabel = (TextView) contentView.findViewById(R.id.tv_eye_mode);
        eyeModeIcon = (ImageView) contentView.findViewById(R.id.iv_eye_mode);
        eyeModeLayout = (LinearLayout) contentView.findViewById(R.id.ll_eye_mode);
        dayModeView = (TextView) contentView.findViewById(R.id.tv_day_mode);
        nightModeView = (TextView) contentView.findViewById(R.id.tv_night_mode);
        skipToggle = (ToggleButton) contentView.findViewById(R.id.tb_skip);
        contentView.findViewById(R.id.do_ques_calculator).setOnClickListener(this);
        skipToggle.setOnClickListener(this);
        dayModeView.setOnClickListener(this);
        nightModeView.setOnClickListener(this);
        eyeModeLayout.setOnClickListener(this);

        // The slide listener is attached before syncTextSizeSelection sets the initial index.
        slideView.setOnSelectIndexChangedListener(new FontSizeSlideListener(this));
        syncTextSizeSelection();
        refreshModeIcons();
        refreshAutoSkip();

    }

    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so they are first set to its
     * minimum size. Only the top slot is filled, and any other compound drawables are cleared.
     */
    private void setDrawableTop(TextView modeView, int resId) {
        Drawable drawable = resources.getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        modeView.setCompoundDrawables(null, drawable, null, null);
    }


    public void setActionListener(MoreActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface MoreActionListener {
        void onEyeModeChanged(boolean eyeMode);

        void onTextSizeChanged(int textSizePx);


        void onCalculatorClick();

    }
}
