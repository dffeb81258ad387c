/*
 * Intent extra keys; this key has the same value NewsHolder uses when it opens a news detail
 * screen.
 */
package app.constant;

public class IntentKeys {
    /**
     * 新闻资讯详情传值key
     */
    public static String INFO_BEAN_KEY = "inforBean";
}
