/*
 * Starts the web page screen with the address and an empty title as extras, and does nothing when
 * the context is null or the address is empty.
 */
package shared.base.module.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.talvivel.user.activity.CommonWebActivity;

/**
 * Opens a web address in the app's web page screen.
 */
public final class WebPageHelper {

    private WebPageHelper() {
    }

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("commwebview_url", url);
        intent.putExtra("commwebview_title", "");
        // Android refuses to start an activity from a context that is not an Activity unless
        // FLAG_ACTIVITY_NEW_TASK is set, so an application or service context gets it here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
