/*
 * Opens a URL given by the caller in the shared JavaScript web activity, with no title bar, no
 * title text and no JavaScript interface name. The URL travels in the "url" intent extra, and
 * initData trims it before getUrl hands it to the base class.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.X5JSWebActivity;

public class LoginCommonH5Activity extends X5JSWebActivity {
    private String url;

    public static void start(Context context, String url) {
        Intent intent=new Intent(context,LoginCommonH5Activity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {
        url=getIntent().getStringExtra("url");
        // Trimming happens only for a non-empty value, so a null URL is passed through unchanged.
        if (StringUtils.isNotEmpty(url)) {
            url=url.trim();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected String getJsInterfaceName() {
        return null;
    }
}
