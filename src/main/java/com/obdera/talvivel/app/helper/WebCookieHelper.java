/*
 * Drives hidden X5WebViews to keep web cookies in step with the app session: syncWebCookies loads
 * the ADD_COOKIE page with the current session values, and logoutWebSession loads the logout page,
 * whose cookies are saved once it finishes, then the CLEAR_COOKIE page. Each call builds a fresh
 * WebView that is never attached to a window, and a null context does nothing.
 */
package com.obdera.talvivel.app.helper;

import android.content.Context;

import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.web.widget.X5WebView;

import java.util.HashMap;
import java.util.Map;

public class WebCookieHelper {

    public static void syncWebCookies(Context context) {
        if (context != null) {
            loadAddCookieUrl(context);
        }
    }

    public static void logoutWebSession(Context context) {
        if (context != null) {
            // Both loads start without waiting for each other, so the logout page's cookie save
            // and the clear page may finish in either order.
            openLogoutPage(context);
            clearWebCookies(context);
        }
    }

    private static void openLogoutPage(Context context) {
        X5WebView webView = new X5WebView(context);
        String urlStr = AppConfig.getInstance().getProperty("lawapi") + "/m_member/mycenter/logout.shtm";
        webView.setWebViewClient(new CookieSyncWebViewClient());

        try {
            webView.loadUrl(urlStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadAddCookieUrl(Context context) {
        String urlStr = AppConfig.getInstance().getProperty("courseapi") + AppConfig.getInstance().getProperty("ADD_COOKIE");
        Map<String, String> parameters = new HashMap<>();
        // Session values from PageExtra are added as sid, cdeluid and username parameters by
        // StringUtils.appendParams.
        parameters.put("sid", PageExtra.getSid());
        parameters.put("cdeluid", PageExtra.getUid());
        parameters.put("username", PageExtra.getUserName());

        String newUrl = StringUtils.appendParams(urlStr, parameters);

        X5WebView webView = new X5WebView(context);
        webView.setWebViewClient(new NoNavigationWebViewClient());
        webView.loadUrl(newUrl);

    }

    private static void clearWebCookies(Context context) {
        String urlStr = AppConfig.getInstance().getProperty("courseapi") + AppConfig.getInstance().getProperty("CLEAR_COOKIE");

        X5WebView webView = new X5WebView(context);
        webView.setWebViewClient(new ClearCookieWebViewClient());

        try {
            webView.loadUrl(urlStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
