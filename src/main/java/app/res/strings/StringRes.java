/*
 * Maps string names to int resource IDs as static constants, with no methods. Nearly all carry
 * literal initializers. install_wx_hint, share_file_not_exists and share_please_install_qq are
 * blank finals given literal values by the closing static block, so those three are read from this
 * class at run time rather than inlined into callers.
 */
package app.res.strings;

/**
 * String resource IDs.
 */
public final class StringRes {

	/**
	 * Literal entries are constant variables: they can be switch case labels, and changed values
	 * reach callers only after recompilation.
	 */
	public static final int param_is_null = 2131689982;

	public static final int read_error = 2131690117;

	public static final int init_fail = 2131689789;

	public static final int generic_server_down = 2131689730;

	public static final int pay_success = 2131690004;

	public static final int pay_repeat = 2131690002;

	public static final int pay_net_error = 2131689997;

	public static final int pay_other_error = 2131689998;

	public static final int pay_input_card_number = 2131689995;

	public static final int pay_processing = 2131689999;

	public static final int pay_get_sign_failed = 2131689994;

	public static final int pay_dialog_title = 2131689992;

	public static final int pay_recharge_failed = 2131690000;

	public static final int pay_cancel = 2131689988;

	public static final int pay_recharge_success = 2131690001;

	public static final int pay_result_query = 2131690003;

	public static final int pay_checking_secure_service_version = 2131689990;

	public static final int pay_check_result = 2131689989;

	public static final int pay_failed = 2131689993;

    /**
     * Order and grouping carry no meaning; callers refer to each constant by name.
     */
    public static final int pay_dialog_install_union_pay = 2131689991;
    public static final int pay_loading = 2131689996;
    public static final int generic_error = 2131689729;
    public static final int global_uploading = 2131689744;
    public static final int global_please_insert_sdcard = 2131689742;
    public static final int no_internet = 2131689967;
    public static final int remote_call_failed = 2131690122;
    public static final int global_error_params = 2131689738;
    public static final int global_no_space = 2131689740;

    public static final int confirm_install = 2131689593;
    public static final int confirm_install_hint = 2131689594;
    public static final int download_no_space = 2131689610;
    public static final int file_notexists = 2131689728;
    public static final int get_transaction_number_failed = 2131689736;
    public static final int global_please_use_wifi = 2131689743;
    public static final int global_play_use_wifi = 2131689741;
    /**
     * install_wx_hint has no initializer here; its value is assigned in the static block, so it is
     * not a constant expression and cannot label a switch case.
     */
    public static final int install_wx_hint;
    public static final int install_wx_version_low_hint = 2131689791;
    public static final int mp4file_notexists = 2131689866;
    /**
     * share_file_not_exists sits next to share_file_path_empty but holds a different value set in
     * the static block; the two names select different strings.
     */
    public static final int share_file_not_exists;
    public static final int share_file_path_empty = 2131690156;
    public static final int share_image_size_too_large = 2131690157;
    /**
     * share_please_install_qq, the third blank final, also receives its value only from the static
     * block.
     */
    public static final int share_please_install_qq;
    public static final int share_share_title = 2131690159;
    public static final int transaction_number_empty = 2131690198;
    public static final int transaction_verify_failed = 2131690199;
    public static final int upgrade_the_latest_version = 2131690207;



	// ////////////////////////////// 标准 string值
	// ///////////////////////////////////////////////

    public static final int abc_action_bar_home_description = 2131689478;
    public static final int abc_action_bar_up_description = 2131689479;
    public static final int abc_action_menu_overflow_description = 2131689480;
    public static final int abc_action_mode_done = 2131689481;
    public static final int abc_activity_chooser_view_see_all = 2131689482;
    public static final int abc_activitychooserview_choose_application = 2131689483;
    public static final int abc_capital_off = 2131689484;
    public static final int abc_capital_on = 2131689485;
    public static final int abc_search_hint = 2131689498;
    public static final int abc_searchview_description_clear = 2131689499;
    public static final int abc_searchview_description_query = 2131689500;
    public static final int abc_searchview_description_search = 2131689501;
    public static final int abc_searchview_description_submit = 2131689502;
    public static final int abc_searchview_description_voice = 2131689503;
    public static final int abc_shareactionprovider_share_with = 2131689504;
    public static final int abc_shareactionprovider_share_with_application = 2131689505;
    public static final int abc_toolbar_collapse_description = 2131689506;
    public static final int search_menu_title = 2131690142;
    public static final int status_bar_notification_info_overflow = 2131690161;


    /**
     * The seven cmbkb_ constants are plain literals like the rest; their placement under the
     * standard-string divider has no effect on their values.
     */
    public static final int cmbkb_back = 2131689584;
    public static final int cmbkb_caption = 2131689585;
    public static final int cmbkb_finish = 2131689586;
    public static final int cmbkb_more = 2131689587;
    public static final int cmbkb_please_input = 2131689588;
    public static final int cmbkb_publickey = 2131689589;
    public static final int cmbkb_safe_input = 2131689590;


	public static final int app_name = 2131689565;

	/**
	 * Cancel and Ensure start with capitals, unlike the other names; callers must match that case
	 * exactly, since Java identifiers are case-sensitive.
	 */
	public static final int Cancel = 2131689472;
	public static final int Ensure = 2131689473;

	static {
		// Assigns the three blank finals exactly once each when StringRes initializes. The values
		// are literals, yet callers still read them from this class, because a field assigned here
		// is not a constant variable.
		install_wx_hint = 2131689790;
		share_file_not_exists = 2131690155;
		share_please_install_qq = 2131690158;
	}

}
