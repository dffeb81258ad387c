package com.obdera.talvivel.estudy.activity;

import com.just.agentweb.WebViewClient;

/**
 * Web client of the pay page. It keeps AgentWeb's handling, so a link to the pay app's scheme is
 * handed to that app as the page's OpenOtherPageWays says.
 */
class StudyAliPayWebViewClient extends WebViewClient {

    final StudyAliPayActivity activity;

    StudyAliPayWebViewClient(StudyAliPayActivity activity) {
        this.activity = activity;
    }
}
