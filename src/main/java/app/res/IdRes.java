/*
 * Maps names to int IDs as static constants, with no methods. Most entries carry literal values
 * and are constant variables that javac inlines into readers. The rest are blank finals that the
 * trailing static initializer copies from the matching R.id fields when IdRes initializes. Literal
 * constants can be read without initializing this class, but the first read of an R-backed field
 * runs the whole static block.
 */
package app.res;

/**
 * The class is final and holds only static fields, so it is used through its name. Adding an
 * R-backed entry takes both a declaration without an initializer here and one assignment in the
 * static block.
 */
public final class IdRes {

	/**
	 * Literal fields such as this one are constant expressions and may serve as switch case
	 * labels; a changed literal reaches callers only once they are recompiled.
	 */
	public static final int action0 = 2131296284;
	public static final int action_bar = 2131296287;
	public static final int action_bar_activity_content = 2131296288;
	public static final int action_bar_container = 2131296289;
	public static final int action_bar_root = 2131296290;
	public static final int action_bar_spinner = 2131296291;
	public static final int action_bar_subtitle = 2131296292;
	public static final int action_bar_title = 2131296293;
	public static final int action_container = 2131296294;
	public static final int action_context_bar = 2131296295;
	public static final int action_divider = 2131296296;
	public static final int action_image = 2131296297;
	public static final int action_menu_divider = 2131296298;
	public static final int action_menu_presenter = 2131296299;
	public static final int action_mode_bar = 2131296300;
	public static final int action_mode_bar_stub = 2131296301;
	public static final int action_mode_close_button = 2131296302;
	public static final int action_text = 2131296304;
	public static final int actions = 2131296306;
	public static final int activity_chooser_view_content = 2131296307;
	public static final int add = 2131296309;
	public static final int alertTitle = 2131296327;
	public static final int always = 2131296333;
	/**
	 * bar_right is the first of the fields without an initializer. Its value is whatever
	 * R.id.bar_right holds when the static block runs, it cannot be a case label, and reading it
	 * triggers initialization of IdRes.
	 */
	public static final int bar_right;
	public static final int base_content = 2131296367;
	public static final int base_title = 2131296368;
	public static final int beginning = 2131296378;
	public static final int bottom = 2131296398;
	public static final int bottom_bar;
	public static final int buttonPanel = 2131296437;
	public static final int cancel_action = 2131296440;
	public static final int change_model_btn = 2131296464;
	public static final int checkbox = 2131296479;
	public static final int chronometer = 2131296480;
	public static final int collapseActionView = 2131296497;
	public static final int contentPanel = 2131296502;
	public static final int custom = 2131296526;
	public static final int customPanel = 2131296527;
	public static final int decor_content_parent = 2131296531;
	public static final int default_activity_button = 2131296536;
	public static final int disableHome = 2131296554;
	public static final int dl_start_view;
	public static final int dl_surfaceView;
	/**
	 * dl_tv_paper keeps a literal while its dl_ neighbours come from R.id. The choice made per
	 * field decides whether callers embed the number at compile time or read it from this class at
	 * run time.
	 */
	public static final int dl_tv_paper = 2131296559;
	public static final int dlplayer_error_view;
	public static final int dlplayer_loading;
	public static final int dlplayer_netchoose;
	public static final int edit_query = 2131296600;
	public static final int end = 2131296604;
	public static final int end_padder = 2131296605;
	public static final int expand_activities_button = 2131296637;
	public static final int expanded_menu = 2131296638;
	public static final int home = 2131296702;
	public static final int homeAsUp = 2131296703;
	public static final int icon = 2131296706;
	public static final int icon_group = 2131296708;
	public static final int ifRoom = 2131296715;
	public static final int image = 2131296716;
	public static final int info = 2131296730;
	public static final int line1 = 2131296846;
	public static final int line3 = 2131296847;
	public static final int listMode = 2131296856;
	public static final int list_item = 2131296857;
	/**
	 * lock_bar, like the other R-backed entries, is not a compile-time constant, so it cannot
	 * appear as a case label in a switch on view IDs.
	 */
	public static final int lock_bar;
	public static final int media_actions = 2131296974;
	public static final int mediacontroller_file_name = 2131296975;
	public static final int mediacontroller_play_pause = 2131296976;
	public static final int mediacontroller_seekbar = 2131296977;
	public static final int mediacontroller_time_current = 2131296978;
	public static final int mediacontroller_time_total = 2131296979;
	public static final int middle = 2131296985;
	public static final int multiply = 2131296989;
	public static final int never = 2131297012;
	public static final int none = 2131297031;
	public static final int normal = 2131297032;
	public static final int notification_background = 2131297034;
	public static final int notification_main_column = 2131297035;
	public static final int notification_main_column_container = 2131297036;
	public static final int paper_layout;
	public static final int parentPanel = 2131297068;
	public static final int player_bar_layout = 2131297101;
	public static final int player_error_message;
	/**
	 * player_loading_bar also names a drawable in DrawableRes; this field is the view ID, assigned
	 * from R.id in the static block, not from the drawable table.
	 */
	public static final int player_loading_bar;
	public static final int progress_circular = 2131297145;
	public static final int progress_horizontal = 2131297146;
	public static final int radio = 2131297236;
	public static final int right_icon = 2131297284;
	public static final int right_side = 2131297285;
	public static final int screen = 2131297418;
	public static final int scrollIndicatorDown = 2131297420;
	public static final int scrollIndicatorUp = 2131297421;
	public static final int scrollView = 2131297422;
	public static final int search_badge = 2131297425;
	public static final int search_bar = 2131297426;
	public static final int search_button = 2131297429;
	public static final int search_close_btn = 2131297430;
	public static final int search_edit_frame = 2131297431;
	public static final int search_go_btn = 2131297432;
	public static final int search_mag_icon = 2131297433;
	public static final int search_plate = 2131297434;
	public static final int search_src_text = 2131297435;
	public static final int search_voice_btn = 2131297436;
	public static final int select_dialog_listview = 2131297440;
	public static final int shortcut = 2131297451;
	public static final int showCustom = 2131297452;
	public static final int showHome = 2131297453;
	public static final int showTitle = 2131297455;
	public static final int spacer = 2131297467;
	public static final int split_action_bar = 2131297478;
	public static final int src_atop = 2131297480;
	public static final int src_in = 2131297481;
	public static final int src_over = 2131297482;
	public static final int status_bar_latest_event_content = 2131297487;
	public static final int submenuarrow = 2131297709;
	public static final int submit_area = 2131297710;
	public static final int tabMode = 2131297721;
	public static final int text = 2131297734;
	public static final int text2 = 2131297735;
	public static final int textSpacerNoButtons = 2131297736;
	public static final int time = 2131297750;
	public static final int title = 2131297752;
	public static final int title_template = 2131297760;
	public static final int toast_message;
	public static final int toolbar_view;
	public static final int top = 2131297770;
	public static final int topPanel = 2131297771;
	/**
	 * The ten tv_ fields from here through tv_player_xiufu all come from R.id. Each has the same
	 * spelling as the R.id field it copies, so renaming one side means editing the matching static
	 * line too.
	 */
	public static final int tv_buid_tag;
	public static final int tv_build_num;
	public static final int tv_loading_msg;
	public static final int tv_net_alwayes;
	public static final int tv_net_msg;
	public static final int tv_net_only;
	public static final int tv_player_cancel;
	public static final int tv_player_loadurl;
	public static final int tv_player_re;
	public static final int tv_player_xiufu;
	/**
	 * Literal constants resume here and need no entry in the static block. Giving one an
	 * assignment there as well would fail to compile, because a final field cannot be assigned
	 * twice.
	 */
	public static final int up = 2131298076;
	public static final int useLogo = 2131298081;
	public static final int withText = 2131298147;
	public static final int wrap_content = 2131298148;

	static {
		// Runs once, when IdRes is first initialized, after its literal constants already hold
		// their values. It gives each of the 23 blank finals exactly one assignment, and any field
		// left out would fail compilation.
		bar_right = com.talrivel.talvivel.R.id.bar_right;
		bottom_bar = com.talrivel.talvivel.R.id.bottom_bar;
		dl_start_view = com.talrivel.talvivel.R.id.dl_start_view;
		dl_surfaceView = com.talrivel.talvivel.R.id.dl_surfaceView;
		dlplayer_error_view = com.talrivel.talvivel.R.id.dlplayer_error_view;
		dlplayer_loading = com.talrivel.talvivel.R.id.dlplayer_loading;
		dlplayer_netchoose = com.talrivel.talvivel.R.id.dlplayer_netchoose;
		lock_bar = com.talrivel.talvivel.R.id.lock_bar;
		paper_layout = com.talrivel.talvivel.R.id.paper_layout;
		player_error_message = com.talrivel.talvivel.R.id.player_error_message;
		player_loading_bar = com.talrivel.talvivel.R.id.player_loading_bar;
		toast_message = com.talrivel.talvivel.R.id.toast_message;
		toolbar_view = com.talrivel.talvivel.R.id.toolbar_view;
		tv_buid_tag = com.talrivel.talvivel.R.id.tv_buid_tag;
		tv_build_num = com.talrivel.talvivel.R.id.tv_build_num;
		tv_loading_msg = com.talrivel.talvivel.R.id.tv_loading_msg;
		tv_net_alwayes = com.talrivel.talvivel.R.id.tv_net_alwayes;
		tv_net_msg = com.talrivel.talvivel.R.id.tv_net_msg;
		tv_net_only = com.talrivel.talvivel.R.id.tv_net_only;
		tv_player_cancel = com.talrivel.talvivel.R.id.tv_player_cancel;
		tv_player_loadurl = com.talrivel.talvivel.R.id.tv_player_loadurl;
		tv_player_re = com.talrivel.talvivel.R.id.tv_player_re;
		// If this block throws, IdRes fails to initialize: the first access sees
		// ExceptionInInitializerError and later accesses see NoClassDefFoundError.
		tv_player_xiufu = com.talrivel.talvivel.R.id.tv_player_xiufu;
	}
}
