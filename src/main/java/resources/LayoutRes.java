/*
 * Layout resource ids as int constants, sorted by name with rising values; activity_capture alone
 * is blank and assigned in the static block, so it is not a compile-time constant. navigation_bar
 * here is distinct from IdRes.navigation_bar.
 */
package resources;

/**
 * layout 资源 ID
 * */
public final class LayoutRes {

	public static final int activity_base=	2131427357;
	public static final int activity_baseweb_layout=	2131427358;
	public static final int activity_camera=	2131427360;
	public static final int activity_capture;
	public static final int base_activity_layout=	2131427415;
	public static final int exitdialog_view=	2131427530;
	public static final int fragment_baseweb_layout=	2131427536;
	public static final int image_pager_layout=	2131427549;
	public static final int navigation_bar=	2131427606;
	public static final int update_layout=	2131427794;
	public static final int xlistview_footer=	2131427806;
	public static final int xlistview_header=	2131427807;

	static {
		activity_capture=	2131427361;
	}
}
