/*
 * Maps layout names to int resource IDs as static constants. Most are literal constant variables
 * inlined into readers. payer_base_layout and player_toast are blank finals that the static block
 * copies from the matching R.layout fields when LayoutRes initializes, so only reading those two
 * triggers that initialization.
 */
package app.res;

public final class LayoutRes {
	/**
	 * Literal entries are compile-time constants usable as switch case labels; a changed value
	 * reaches readers only after they are recompiled.
	 */
	public static final int abc_action_bar_title_item = 2131427328;
	public static final int abc_action_bar_up_container = 2131427329;
	public static final int abc_action_menu_item_layout = 2131427330;
	public static final int abc_action_menu_layout = 2131427331;
	public static final int abc_action_mode_bar = 2131427332;
	public static final int abc_action_mode_close_item_material = 2131427333;
	public static final int abc_activity_chooser_view = 2131427334;
	public static final int abc_activity_chooser_view_list_item = 2131427335;
	public static final int abc_alert_dialog_button_bar_material = 2131427336;
	public static final int abc_alert_dialog_material = 2131427337;
	public static final int abc_dialog_title_material = 2131427339;
	public static final int abc_expanded_menu_layout = 2131427340;
	public static final int abc_list_menu_item_checkbox = 2131427341;
	public static final int abc_list_menu_item_icon = 2131427342;
	public static final int abc_list_menu_item_layout = 2131427343;
	public static final int abc_list_menu_item_radio = 2131427344;
	public static final int abc_popup_menu_header_item_layout = 2131427345;
	public static final int abc_popup_menu_item_layout = 2131427346;
	public static final int abc_screen_content_include = 2131427347;
	public static final int abc_screen_simple = 2131427348;
	public static final int abc_screen_simple_overlay_action_mode = 2131427349;
	public static final int abc_screen_toolbar = 2131427350;
	public static final int abc_search_dropdown_item_icons_2line = 2131427351;
	public static final int abc_search_view = 2131427352;
	public static final int abc_select_dialog_material = 2131427353;
	public static final int activity_base = 2131427357;
	public static final int dl_controller_view = 2131427473;
	public static final int dlplayer_loading_view = 2131427475;
	public static final int mediacontroller = 2131427602;
	public static final int notification_action = 2131427661;
	public static final int notification_action_tombstone = 2131427662;
	public static final int notification_media_action = 2131427663;
	public static final int notification_media_cancel_action = 2131427664;
	public static final int notification_template_big_media = 2131427665;
	public static final int notification_template_big_media_custom = 2131427666;
	public static final int notification_template_big_media_narrow = 2131427667;
	public static final int notification_template_big_media_narrow_custom = 2131427668;
	public static final int notification_template_custom_big = 2131427669;
	public static final int notification_template_icon_group = 2131427670;
	public static final int notification_template_lines_media = 2131427671;
	public static final int notification_template_media = 2131427672;
	public static final int notification_template_media_custom = 2131427673;
	public static final int notification_template_part_chronometer = 2131427674;
	public static final int notification_template_part_time = 2131427675;
	/**
	 * payer_base_layout is spelled as it stands and has no initializer; its value is taken from
	 * R.layout.payer_base_layout in the static block.
	 */
	public static final int payer_base_layout;
	public static final int player_error_layout = 2131427710;
	public static final int player_netchoose_layout = 2131427711;
	/**
	 * player_toast likewise has no initializer, so it is not a constant expression and cannot
	 * label a switch case.
	 */
	public static final int player_toast;
	public static final int player_voice_view = 2131427717;
	public static final int select_dialog_item_material = 2131427737;
	public static final int select_dialog_multichoice_material = 2131427738;
	public static final int select_dialog_singlechoice_material = 2131427739;
	public static final int support_simple_spinner_dropdown_item = 2131427782;

    static {
        // The block must give each of the two blank finals exactly one assignment, or compilation
        // stops. Adding an R-backed layout means both a declaration and a line here.
        payer_base_layout = com.talrivel.talvivel.R.layout.payer_base_layout;
        // If this block throws while reading R.layout, LayoutRes stays uninitialized and every
        // later use of the class fails with an error.
        player_toast = com.talrivel.talvivel.R.layout.player_toast;
    }
}
