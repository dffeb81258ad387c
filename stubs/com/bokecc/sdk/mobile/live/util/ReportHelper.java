package com.bokecc.sdk.mobile.live.util;

import com.bokecc.sdk.mobile.live.logging.LogHelper;

import java.util.Map;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the
 * vendor's replay statistics reports, an analytics service that is not rebuilt here. A report is
 * written to the SDK log only.
 */
public final class ReportHelper {

    private ReportHelper() {
    }

    public static void sendReplayLoginReport(Map<String, String> params) {
        LogHelper.getInstance().writeLog("replay login report " + HttpUtil.createQueryString(params));
    }

    public static void sendReplayPlayReport(Map<String, String> params) {
        LogHelper.getInstance().writeLog("replay play report " + HttpUtil.createQueryString(params));
    }
}
