/*
 * Drawable resource ids kept as int constants, listed by name in ASCII order, with values that
 * rise in that same order. Every entry except qr_scan_line is initialized in its declaration and
 * is therefore a compile-time constant, which the compiler copies into each class that reads it; a
 * change to one of these values reaches other classes only once they are recompiled.
 */
package resources;

/** drawable 资源 ID */
public final class DrawableRes {
	public static final int blue_btn_background=	2131230843;
	public static final int common_load=	2131230915;
	public static final int dialog_loading=	2131230952;
	public static final int drop_down_list_arrow=	2131230980;
	public static final int exit_dialog_background=	2131231058;
	public static final int ic_friend_normal=	2131231082;
	public static final int ic_launcher=	2131231083;
	public static final int ic_qq_normal=	2131231098;
	public static final int ic_qqzone_normal=	2131231099;
	public static final int ic_wechat_high=	2131231102;
	public static final int ic_wechat_normal=	2131231103;
	public static final int icon_arrow=	2131231109;
	public static final int icon_jpush_category_hot=	2131231123;
	public static final int icon_new=	2131231124;
	public static final int image=	2131231129;
	public static final int image_dote_blue=	2131231130;
	public static final int image_dote_white=	2131231131;
	public static final int image_loading=	2131231133;
	public static final int image_pager_loading=	2131231134;
	public static final int jpush_icon_clock=	2131231153;
	public static final int jpush_icon_new=	2131231154;
	public static final int jpush_icon_none_data=	2131231155;
	public static final int load_err=	2131231194;
	public static final int loading_background=	2131231208;
	public static final int navigationbar_back_selector=	2131231283;
	public static final int navigationbar_share_selector=	2131231284;
	public static final int progress_blue=	2131231422;
	public static final int progress_xlistview = 2131231423;
	public static final int progressbar_bg=	2131231425;
	public static final int pubic_btn_back_highlight=	2131231427;
	public static final int pubic_btn_back_normal=	2131231428;
	public static final int public_btn_normal=	2131231429;
	public static final int public_btn_pressed=	2131231430;
	/**
	 * Declared blank and given its value in the static block, so it is not a constant expression:
	 * readers load it at run time once DrawableRes initializes, and it cannot serve as a switch
	 * case label.
	 */
	public static final int qr_scan_line;
	public static final int retry_background_selector=	2131231449;
	public static final int  scan_icon_help=	2131231450;
	public static final int scan_icon_light=	2131231451;
	public static final int shenji_bg_bottom=	2131231481;
	public static final int shenji_bg_top=	2131231482;
	public static final int shenji_btn_closed=	2131231483;
	public static final int sx_refresh=	2131231519;
	public static final int sx_refresh_pulldown=	2131231520;
	public static final int sx_refresh_pullup=	2131231521;
	public static final int title_btn_share_normal=	2131231543;
	public static final int title_btn_share_pressed=	2131231544;
	public static final int title_new_message=	2131231546;
	public static final int titleright_textcolor_selector=	2131231547;
	public static final int update_btn_bg=	2131231578;
	public static final int update_version_bg=	2131231579;
	public static final int xlistview_arrow=	2131231636;
	public static final int yellow_btn_background=	2131231652;

	static {
		// A blank static final must be assigned exactly once in a static initializer or the class
		// fails to compile; the value keeps the ascending order, between public_btn_pressed and
		// retry_background_selector.
		qr_scan_line=	2131231432;
	}
}
