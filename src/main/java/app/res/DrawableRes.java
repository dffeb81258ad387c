/*
 * Maps drawable names to int resource IDs held as static constants, with no methods and no state
 * beyond them. Most fields carry a literal initializer, which makes each a constant variable that
 * javac copies into every class reading it. The four fields in the app block are instead blank
 * finals that a static initializer fills. Callers therefore read those four from this class at run
 * time, and touching one triggers its initialization.
 */
package app.res;

/**
 * Drawable resource IDs.
 */
public final class DrawableRes {

	static {

		// The static block sits above the fields it fills. Java allows this because each field
		// name appears only as the left side of a simple assignment; reading one of them here
		// before its declaration would be an illegal forward reference.
		vd_btn_bf = 2131231593;
		// Each blank final needs exactly one assignment across the static initializers. Deleting
		// one of these four lines leaves its field unassigned, and assigning one twice breaks
		// compilation as well.
		vd_btn_jiesuo = 2131231596;
		vd_btn_suo = 2131231600;
		vd_btn_zt = 2131231601;
	}

	// ///////app start/////////////////
	public static final int vd_btn_bf;
	/**
	 * Lacking an initializer, these four app fields are not constant expressions. None of them can
	 * be a switch case label, and a changed value here reaches callers without their being
	 * recompiled.
	 */
	public static final int vd_btn_jiesuo;
	public static final int vd_btn_suo;
	public static final int vd_btn_zt;

	// ///////app end/////////////////

	public static final int notification_tile_bg = 2131231361;

	/**
	 * From here on each field has a literal initializer. If one of these values changes, classes
	 * that read it keep the old number until they are recompiled, because the literal was inlined
	 * into them.
	 */
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

	public static final int abc_ratingbar_indicator_material = 2131230779;

	public static final int abc_item_background_holo_dark = 2131230764;

	public static final int notification_bg_low_pressed = 2131231355;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

	public static final int scrubber_primary_holo = 2131231457;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

	public static final int abc_control_background_material = 2131230742;

	public static final int abc_text_select_handle_right_mtrl_light = 2131230802;

	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

	public static final int abc_list_longpressed_holo = 2131230768;

	public static final int abc_dialog_material_background = 2131230743;

	public static final int notification_bg_normal = 2131231356;

	public static final int abc_btn_radio_material = 2131230734;

	public static final int abc_btn_borderless_material = 2131230728;

	/**
	 * Fields are listed in no particular order; callers reach them by name, so reordering or
	 * grouping them changes nothing at run time.
	 */
	public static final int mediacontroller_play02 = 2131231230;

	public static final int abc_spinner_textfield_background_material = 2131230791;

	public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

	public static final int notify_panel_notification_icon_bg = 2131231362;

	public static final int abc_text_select_handle_left_mtrl_light = 2131230798;

	public static final int abc_btn_default_mtrl_shape = 2131230733;

	public static final int abc_vector_test = 2131230808;

	public static final int abc_text_cursor_material = 2131230796;

	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;

	public static final int abc_list_pressed_holo_light = 2131230770;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;

	public static final int scrubber_control_selector_holo = 2131231456;

	public static final int notification_bg_normal_pressed = 2131231357;

	public static final int abc_ic_search_api_material = 2131230756;

	public static final int scrubber_control_disabled_holo = 2131231452;

	public static final int abc_list_pressed_holo_dark = 2131230769;

	public static final int abc_tab_indicator_material = 2131230794;

	public static final int abc_ic_star_half_black_16dp = 2131230760;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

	public static final int abc_list_selector_background_transition_holo_dark = 2131230771;

	public static final int abc_ic_ab_back_material = 2131230745;

	public static final int ic_launcher = 2131231083;

	public static final int abc_ratingbar_material = 2131230780;

	public static final int abc_action_bar_item_background_material = 2131230727;

	/**
	 * player_error_btn and player_error_btn_w further down are separate constants with different
	 * values, so swapping one name for the other selects a different drawable.
	 */
	public static final int player_error_btn = 2131231402;

	public static final int abc_list_focused_holo = 2131230767;

	public static final int scrubber_track_holo_dark = 2131231460;

	public static final int notification_action_background = 2131231351;

	public static final int abc_seekbar_thumb_material = 2131230787;

	public static final int notification_bg = 2131231352;

	public static final int notification_icon_background = 2131231358;

	/**
	 * A field of the same name in IdRes holds a view ID, not a drawable; the class a caller
	 * imports decides which of the two numbers it receives.
	 */
	public static final int player_loading_bar = 2131231405;

	public static final int abc_spinner_mtrl_am_alpha = 2131230790;

	public static final int abc_btn_check_material = 2131230729;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;

	public static final int abc_ic_menu_overflow_material = 2131230752;

	public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;

	public static final int abc_ic_star_black_48dp = 2131230759;

	public static final int notification_bg_low_normal = 2131231354;

	public static final int player_thumb = 2131231412;

	public static final int abc_ic_clear_material = 2131230747;

	public static final int abc_ic_star_black_16dp = 2131230757;

	public static final int abc_ic_star_black_36dp = 2131230758;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

	public static final int notification_template_icon_bg = 2131231359;

	public static final int mediacontroller_play01 = 2131231229;

	public static final int scrubber_control_normal_holo = 2131231454;

	public static final int abc_ic_go_search_api_material = 2131230749;

	public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

	public static final int abc_ic_star_half_black_36dp = 2131230761;

	public static final int abc_ratingbar_small_material = 2131230781;

	public static final int notification_template_icon_low_bg = 2131231360;

	public static final int abc_btn_colored_material = 2131230732;

	public static final int abc_edit_text_material = 2131230744;

	public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;

	public static final int abc_ic_voice_search_api_material = 2131230763;

	public static final int scrubber_secondary_holo = 2131231459;

	public static final int notification_bg_low = 2131231353;

	public static final int abc_textfield_activated_mtrl_alpha = 2131230803;

	public static final int abc_ic_star_half_black_48dp = 2131230762;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

	public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;

	public static final int scrubber_control_pressed_holo = 2131231455;

	public static final int abc_switch_thumb_material = 2131230792;

	public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

	public static final int abc_list_divider_mtrl_alpha = 2131230766;

	public static final int abc_list_selector_disabled_holo_light = 2131230774;

	public static final int player_error_btn_w = 2131231403;

	public static final int abc_list_selector_holo_light = 2131230776;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;

	public static final int abc_list_selector_holo_dark = 2131230775;

	public static final int abc_list_selector_background_transition_holo_light = 2131230772;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

	public static final int abc_item_background_holo_light = 2131230765;

	/**
	 * Nothing in this class checks that the values are distinct or that a resource exists for
	 * each; a duplicated literal still compiles.
	 */
	public static final int mediacontroller_bg = 2131231225;

	public static final int player_seekbar_bg = 2131231411;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

	public static final int abc_cab_background_internal_bg = 2131230739;

	public static final int abc_cab_background_top_material = 2131230740;

	public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

	public static final int abc_list_selector_disabled_holo_dark = 2131230773;

	public static final int abc_popup_background_mtrl_mult = 2131230778;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;

	public static final int abc_scrubber_track_mtrl_alpha = 2131230786;

	public static final int abc_seekbar_tick_mark_material = 2131230788;

	public static final int abc_seekbar_track_material = 2131230789;

	public static final int abc_switch_track_mtrl_alpha = 2131230793;

	public static final int abc_textfield_default_mtrl_alpha = 2131230804;

	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;

	public static final int abc_textfield_search_material = 2131230807;

	/**
	 * mediacontroller_pause01, pause02 and pause_button are three separate IDs, as are the play01,
	 * play02 and play_button entries; each suffix names its own constant, so code must use the
	 * exact name it needs.
	 */
	public static final int mediacontroller_pause01 = 2131231226;

	public static final int mediacontroller_pause02 = 2131231227;

	public static final int mediacontroller_pause_button = 2131231228;

	public static final int mediacontroller_play_button = 2131231231;

	public static final int player_loading = 2131231404;

	public static final int scrubber_control_focused_holo = 2131231453;

	/**
	 * Being final, the class cannot be subclassed. It still has the default public constructor,
	 * but every member is static, so callers use the class name directly.
	 */
	public static final int scrubber_progress_horizontal_holo_dark = 2131231458;

}
