/*
 * Stand-in for the AgentWeb 4.x library (com.just.agentweb), which no registry serves.
 * Puts a WebView (with a thin progress bar on top and a hidden error view) into a parent view and
 * loads a URL in it, through the builder chain
 * with(activity).setAgentWebParent(..).useDefaultIndicator().setWebChromeClient(..)
 * .setWebViewClient(..).setMainFrameErrorView(..).setSecurityType(..).setOpenOtherPageWays(..)
 * .interceptUnkownUrl().createAgentWeb().ready().go(url). back() steps back in the page history;
 * getWebLifeCycle().onDestroy() takes the WebView down with its screen.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        /** Leave the WebView's JavaScript bridges as they are. */
        DEFAULT_CHECK,
        /** Remove the bridges old WebViews expose to pages. */
        STRICT_CHECK
    }

    private final Activity activity;
    private final WebView webView;
    private final ProgressBar indicator;
    private final View errorView;
    private final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    private final boolean interceptUnknownUrl;

    private AgentWeb(AgentBuilder builder) {
        activity = builder.activity;
        openOtherPageWays = builder.openOtherPageWays;
        interceptUnknownUrl = builder.interceptUnknownUrl;
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useIndicator) {
            // A plain platform horizontal ProgressBar, three density-independent pixels high,
            // takes the place of the library's own indicator view.
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        if (builder.errorLayoutId != 0) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayoutId, frame, false);
            errorView.setVisibility(View.GONE);
            View reload = builder.errorClickId != -1 ? errorView.findViewById(builder.errorClickId) : null;
            (reload != null ? reload : errorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.reload();
                }
            });
            frame.addView(errorView);
        } else {
            errorView = null;
        }
        if (builder.securityType == SecurityType.STRICT_CHECK && Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        chromeClient.agentWeb = this;
        webView.setWebChromeClient(chromeClient);
        WebViewClient viewClient = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        viewClient.agentWeb = this;
        webView.setWebViewClient(viewClient);
        builder.parent.addView(frame, builder.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Goes one page back when there is one; false when the WebView is at its first page. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Each call wraps the WebView in a new WebLifeCycle that offers only onDestroy, whereas the
     * library keeps one lifecycle object per AgentWeb that also has onPause and onResume.
     */
    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    void showProgress(int progress) {
        if (indicator == null) {
            return;
        }
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    void onPageStarted() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    void onMainFrameError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /** True when the URL is not for the WebView: it went to another app, or was dropped. */
    boolean handleUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)) {
            return false;
        }
        final Intent intent;
        try {
            intent = "intent".equalsIgnoreCase(scheme)
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (java.net.URISyntaxException e) {
            return interceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return interceptUnknownUrl;
        }
        switch (openOtherPageWays) {
            case DIRECT:
                startOtherApp(intent);
                return true;
            case ASK:
                new AlertDialog.Builder(activity)
                        .setMessage("是否离开当前页面，打开其他应用？")
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startOtherApp(intent);
                            }
                        })
                        .show();
                return true;
            default:
                return true;
        }
    }

    private void startOtherApp(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // The app went away between the check and the start; the page stays.
        }
    }

    /** Collects the settings of an AgentWeb. */
    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayoutId;
        private int errorClickId = -1;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            useIndicator = true;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        /** The layout shown when the main page fails; a tap on clickId (-1: anywhere) reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutId, int clickId) {
            errorLayoutId = layoutId;
            errorClickId = clickId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        /** Links of a scheme no app handles are dropped instead of loaded. */
        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** An AgentWeb whose WebView is in place, before a URL is loaded. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** Applies the WebView settings pages need: JavaScript, DOM storage, fitted wide pages. */
        public PreAgentWeb ready() {
            if (!ready) {
                WebSettings settings = agentWeb.webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                ready = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
