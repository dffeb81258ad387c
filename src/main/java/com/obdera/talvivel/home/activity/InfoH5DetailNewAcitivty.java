/*
 * Shows one news article in an embedded X5 web view and lets the user share it. The news item
 * arrives as a serializable intent extra in initPresenters. initViews looks up the views and
 * builds the retry overlay. initTheme then attaches listeners, so it needs initViews and
 * createTitleBar to have run first. initListeners starts the first page load. The back key walks
 * the web view's history before the activity closes. Sharing appends a query built from the item's
 * fields to the article's file path.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.activity.BaseModelActivity;
import com.obdera.talvivel.app.entity.ShareMessage;
import com.obdera.talvivel.app.helper.ShareHelper;
import com.obdera.talvivel.app.widget.WebTitleBarView;
import com.obdera.talvivel.home.entity.HomeNews;
import com.obdera.talvivel.home.widget.LoadingView;
import com.obdera.web.widget.X5ProgressWebView;
import com.talrivel.talvivel.R;

import app.constant.IntentKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class InfoH5DetailNewAcitivty<S> extends BaseModelActivity implements View.OnClickListener {
    /**
     * Read from the intent in initPresenters. It must be non-null by the time loadNewsPage runs,
     * because that method reads its file path without a check; shareNews does check it.
     */
    private HomeNews.ListBean newsItem;
    private RelativeLayout rootLayout;
    /**
     * Created in initViews and laid over the whole root layout. It starts hidden and is hidden
     * again on every loadNewsPage call.
     */
    private LoadingView retryView;
    private TextView favView;
    private TextView shareView;
    private X5ProgressWebView webView;
    /**
     * Kept as a field so that initTheme can attach the share click to its right button after
     * createTitleBar has built it.
     */
    WebTitleBarView toolbar;

    /**
     * Steps back through the web view's history first, so the activity only finishes once the page
     * has no earlier entry.
     */
    final void goBackOrFinish() {
        if (this.webView.x5WebView.canGoBack()) {
            this.webView.x5WebView.goBack();
        } else {
            finish();
        }

    }

    /**
     * Hiding the retry overlay first means a reload started from the retry listener shows the web
     * page again. The file path is used as the URL unchanged.
     */
    final void loadNewsPage() {
        this.retryView.getView().setVisibility(View.GONE);
        String newsURL = this.newsItem.getFilepath();
        this.webView.x5WebView.loadUrl(newsURL);
    }

    /**
     * The title, time, file path and user are URL-encoded. Type and id are concatenated as they
     * are. Example: type 1 and id 5 start the query with "messageFlag=1&newsID=5". If UTF-8
     * encoding throws, the query is empty.
     */
    private String buildShareQuery() {
        String shareUrl;
        try {
            // String.valueOf turns a null title, time or user into the text "null". The file path
            // is encoded directly, and shareNews only calls this when that path is non-empty.
            shareUrl = "messageFlag=" + this.newsItem.getArticleType() + "&newsID=" + this.newsItem.getId() + "&newsTitle=" + URLEncoder.encode(String.valueOf(this.newsItem.getTitle()), "UTF-8") + "&newsUpTime=" + URLEncoder.encode(String.valueOf(this.newsItem.getUptime()), "UTF-8") + "&newsFilepath=" + URLEncoder.encode(this.newsItem.getFilepath(), "UTF-8") + "&newsUser=" + URLEncoder.encode(String.valueOf(this.newsItem.getNewuser()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            shareUrl = "";
        }

        return shareUrl;
    }

    /**
     * Does nothing when no news item was passed in. The content is the article title, and the
     * popup title is the web page's title, falling back to the info string.
     */
    private void shareNews() {
        if (this.newsItem != null) {
            ShareMessage message = new ShareMessage();
            message.setContent(this.newsItem.getTitle());
            String titleText;
            if (!StringUtils.isEmpty(this.webView.x5WebView.getTitle())) {
                titleText = this.webView.x5WebView.getTitle();
            } else {
                titleText = getResources().getString(R.string.info);
            }
            message.setTitle(titleText);

            String infoShareUrl;
            // An empty file path gives an empty share URL, so no query is built on a missing path.
            if (!StringUtils.isEmpty(this.newsItem.getFilepath())) {
                if (this.newsItem.getFilepath().contains("?")) {
                    infoShareUrl = buildShareUrl(true);
                } else {
                    infoShareUrl = buildShareUrl(false);
                }
            } else {
                infoShareUrl = "";
            }
            message.setUrl(infoShareUrl);
            ShareHelper.showSharePopup(this, message, "share_web");
        }

    }


    @Override
    protected void initPresenters() {
        // getSerializableExtra returns null when the extra is absent, which leaves newsItem null.
        this.newsItem = (HomeNews.ListBean) getIntent().getSerializableExtra
                (IntentKeys.INFO_BEAN_KEY);

    }

    @Override
    public TitleBar createTitleBar() {
        this.toolbar = new WebTitleBarView(this);
        this.toolbar.setTitleBarBackgroundColor(this.getResources().getColor(com.just.agentweb.R.color.white));

        // The "title" extra is used when non-empty; otherwise the title falls back to the
        // info_detail string.
        String titleText = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(titleText)) {
            toolbar.setTitle(titleText);
        } else {
            toolbar.setTitle(this.getResources().getString(R.string.info_detail));
        }

        toolbar.getTitleView().setTextColor(this.getResources().getColor(R.color.text_color_222222));
        toolbar.closeView.setOnClickListener(new FinishClickListener(this));
        toolbar.getLeftButton().setBackgroundResource(R.drawable.nav_btn_back_f);
        toolbar.getRightButton().setVisibility(View.VISIBLE);
        // Shows the right button as a 22dip square share icon. Its click goes to onClick through
        // initTheme.
        ViewGroup.LayoutParams params = toolbar.getRightButton().getLayoutParams();
        params.width = (int) this.getResources().getDimension(R.dimen.dip_22);
        params.height = (int) this.getResources().getDimension(R.dimen.dip_22);
        toolbar.getRightButton().setLayoutParams(params);
        toolbar.getRightButton().setBackgroundResource(R.drawable.nav_btn_fx);

        return toolbar;
    }


    @Override
    protected void parseArguments() {
        // The layout must be set here, before initViews looks up views in it.
        this.setContentView(R.layout.infoh5_detail_new_activity);
    }

    @Override
    protected void initTheme() {
        // All three views route to onClick, which acts only on the id bar_right_btn.
        this.favView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
        toolbar.getRightButton().setOnClickListener(this);

        this.titleBar.getLeftButton().setOnClickListener(new InfoH5DetailBackClickListener(this));
        this.retryView.setRetryListener(new InfoH5DetailRetryClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Delegates instead of calling super, so the hardware back key pops web history first.
        this.goBackOrFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_right_btn:
                this.shareNews();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where initViews never assigned the web view. The web view
        // is hidden before it is destroyed.
        if (this.webView != null && this.webView.x5WebView != null) {
            this.webView.x5WebView.setVisibility(View.GONE);
            this.webView.x5WebView.destroy();
        }
    }

    @Override
    protected void initViews() {
        this.webView = (X5ProgressWebView) this.findViewById(R.id.x5_progress_webview);
        this.favView = (TextView) this.findViewById(R.id.tv_fav);
        this.shareView = (TextView) this.findViewById(R.id.tv_share);
        this.rootLayout = (RelativeLayout) this.findViewById(R.id.rl_info_root_layout);
        // The retry overlay is built in code rather than in the layout. It fills the root layout
        // with MATCH_PARENT on both axes and stays hidden until shown.
        this.retryView = new LoadingView(this);
        this.retryView.getView().setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.rootLayout.addView(this.retryView.getView(), layoutParams);


    }

    @Override
    protected void initListeners() {
        // Starts the first load once views and listeners are in place.
        this.loadNewsPage();
    }

    // Appends the share query to the file path, with "&" if it already has a query string
    private String buildShareUrl(boolean hasParams) {
        // Example: path "a/b?x=1" gives "a/b?x=1&messageFlag=..."; path "a/b" gives
        // "a/b?messageFlag=...".
        return hasParams ? this.newsItem.getFilepath() + "&" + this.buildShareQuery() : this.newsItem.getFilepath() + "?" + this.buildShareQuery();
    }


}
