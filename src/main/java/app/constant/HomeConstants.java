/*
 * Shared constants for home page requests: type codes as strings, the news category and page size
 * that NewsHolder sends, and two numeric result codes.
 */
package app.constant;

public class HomeConstants {
    public static String TYPE_COURSE = "1";
    public static String TYPE_LIVE = "1";
    public static String TYPE_MENU = "3";
    public static String TYPE_BANNER = "1";
    public static String NEWS_CATEGORY_TYPE = "1";
    public static String NEWS_PAGE_SIZE = "5";
    public static int ERROR_NONE = -1;
    public static int TOKEN_EXPIRED_CODE = -1004;
}
