/*
 * Exposes string resource IDs from R.string as public constants under their R names, so code can
 * fetch text through one class. Each constant is only an ID; code turns it into text through a
 * Context or a helper such as ToastUtils.
 */
package app.res2;

/**
 * 资源ID的外观模式类. 统一存放, 统一读取.
 * 
 */
public final class StringRes {

	/**
	 * The share classes import a StringRes from the app.res.strings package, not this one. Keys
	 * they use, such as share_please_install_qq and install_wx_hint, are not declared here, so
	 * adding a share string does not require a field in this class.
	 */
	public static final int about_error_not_found_file = R.string.about_error_not_found_file;
	public static final int about_title = R.string.about_title;
	public static final int app_name = R.string.app_name;
	public static final int cancel = R.string.cancel;
	public static final int download_no_space = R.string.download_no_space;
	public static final int feedback_error = R.string.feedback_error;
	public static final int feedback_success = R.string.feedback_success;
	public static final int feedback_title = R.string.feedback_title;
	public static final int file_notexists = R.string.file_notexists;
	public static final int generic_error = R.string.generic_error;
	public static final int generic_server_down = R.string.generic_server_down;
	public static final int global_error_params = R.string.global_error_params;
	public static final int global_no_space = R.string.global_no_space;
	public static final int global_play_use_wifi = R.string.global_play_use_wifi;
	public static final int global_please_insert_sdcard = R.string.global_please_insert_sdcard;
	public static final int global_please_use_wifi = R.string.global_please_use_wifi;
	public static final int global_uploading = R.string.global_uploading;
	public static final int mp4file_notexists = R.string.mp4file_notexists;
	public static final int no_internet = R.string.no_internet;
	public static final int read_error = R.string.read_error;
	public static final int recommand_title = R.string.recommand_title;
	public static final int update = R.string.update;
	public static final int update_force = R.string.update_force;
}
