/*
 * Id resource values kept as int constants, sorted by name in ASCII order, so that for instance
 * ivPoint precedes iv_right, with values rising in that same order. Three entries, scan_help_txt,
 * surfaceview and viewfinderview, are blank finals assigned in the static block; all the rest are
 * compile-time constants.
 */
package resources;

/**
 * id 资源 ID
 * */
public final class IdRes {

	/**
	 * Because these initialized fields are constant expressions, their values are copied into the
	 * classes that use them and may serve as switch case labels; an edited value takes effect
	 * elsewhere only after those classes are rebuilt.
	 */
	public static final int about_app_content=	2131296274;
	public static final int about_app_icon=	2131296275;
	public static final int about_app_name=	2131296276;
	public static final int about_app_version=	2131296277;
	public static final int auto=	2131296347;
	public static final int auto_focus=	2131296350;
	public static final int backButton=	2131296352;
	public static final int bar_left=	2131296362;
	public static final int bar_right=	2131296364;
	public static final int bar_title=	2131296366;
	public static final int base_content=	2131296367;
	public static final int base_title=	2131296368;
	public static final int base_web_title_view=	2131296371;
	public static final int base_web_wenView=	2131296372;
	public static final int decode=	2131296528;
	public static final int decode_failed=	2131296529;
	public static final int decode_succeeded=	2131296530;
	public static final int dialog_buttom=	2131296546;
	/**
	 * dialog_lin and dialog_line are separate ids with consecutive values; using one where the
	 * other is meant still compiles, so the compiler will not catch the mix-up.
	 */
	public static final int dialog_lin=	2131296548;
	public static final int dialog_line=	2131296549;
	public static final int dialog_msg=	2131296550;
	public static final int dialog_title=	2131296551;
	public static final int dilog_left=	2131296552;
	public static final int dilog_right=	2131296553;
	public static final int encode_failed=	2131296602;
	public static final int encode_succeeded=	2131296603;
	public static final int feedback_btn_commit=	2131296649;
	public static final int feedback_contact=	2131296650;
	public static final int feedback_content=	2131296651;
	public static final int image_doteroot=	2131296717;
	public static final int image_viewpager=	2131296723;
	public static final int item_touch_helper_previous_elevation=	2131296739;
	public static final int ivPoint=	2131296740;
	public static final int iv_right=	2131296808;
	public static final int launch_product_query=	2131296835;
	public static final int leftButton=	2131296841;
	public static final int ll_navigation_bar=	2131296912;
	/**
	 * navigation_bar also exists in LayoutRes with a different value, so callers must qualify the
	 * name with the class they mean.
	 */
	public static final int navigation_bar=	2131297007;
	public static final int nextButton=	2131297029;
	public static final int playButton=	2131297096;
	public static final int player_txt_biger=	2131297124;
	public static final int player_txt_smaller=	2131297125;
	public static final int previousButton=	2131297132;
	public static final int progressTextView=	2131297143;
	public static final int quit=	2131297235;
	public static final int restart_preview=	2131297276;
	public static final int return_scan_result=	2131297279;
	public static final int rightButton=	2131297281;
	/**
	 * Blank final whose value comes from the static block, so it is read at run time and cannot be
	 * a case label.
	 */
	public static final int scan_help_txt;
	public static final int search_book_contents_failed=	2131297427;
	public static final int search_book_contents_succeeded=	2131297428;
	public static final int showToolButton=	2131297456;
	public static final int speedButton=	2131297468;
	/**
	 * Likewise blank; its value is set in the static block rather than here.
	 */
	public static final int surfaceview;
	public static final int titleTextView=	2131297754;
	public static final int titlebarTextView=	2131297762;
	public static final int top_layout=	2131297772;
	public static final int trackSeekbar=	2131297774;
	public static final int tv_open_light=	2131297967;
	public static final int update_btn=	2131298077;
	public static final int update_close=	2131298078;
	public static final int update_message=	2131298079;
	public static final int update_version=	2131298080;
	/**
	 * Also blank and assigned in the static block; it sorts between update_version and
	 * web_bar_left in both name and value.
	 */
	public static final int viewfinderview;
	/**
	 * web_bar_left, web_bar_right and web_bar_title parallel bar_left, bar_right and bar_title in
	 * name but carry different values.
	 */
	public static final int web_bar_left=	2131298133;
	public static final int web_bar_right=	2131298134;
	public static final int web_bar_title=	2131298135;
	public static final int web_error_layout=	2131298137;
	public static final int web_error_msg=	2131298138;
	public static final int web_error_retry=	2131298139;
	public static final int web_progressBar=	2131298142;
	public static final int webview=	2131298143;
	public static final int xlistview_footer_content=	2131298165;
	public static final int xlistview_footer_hint_textview=	2131298166;
	public static final int xlistview_footer_progressbar=	2131298167;
	public static final int xlistview_header_arrow=	2131298168;
	public static final int xlistview_header_content=	2131298169;
	public static final int xlistview_header_hint_textview=	2131298170;
	public static final int xlistview_header_progressbar=	2131298171;
	public static final int xlistview_header_text=	2131298172;
	public static final int xlistview_header_time=	2131298173;
	public static final int xlistview_header_userinfo=	2131298174;

	static {
		// Assigns each of the three blank finals exactly once, as the compiler requires; dropping
		// or repeating an assignment is a compile error.
		scan_help_txt=	2131297411;
		surfaceview=	2131297713;
		viewfinderview=	2131298125;
	}
}
