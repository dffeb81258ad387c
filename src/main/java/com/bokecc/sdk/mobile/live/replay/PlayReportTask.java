/*
 * Runnable that sends the replay login report, then a play report with result "0". It sends them
 * only when the player's isFirstPlay flag is set and the network is available. Parameters come
 * from the player's statisticsMap, with viewerid and upid as fixed strings, in insertion order.
 * LoginReportTask sends the same pair unconditionally with result "1".
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.util.NetworkUtils;
import com.bokecc.sdk.mobile.live.util.ReportHelper;

import java.util.LinkedHashMap;
import java.util.Map;

class PlayReportTask implements Runnable {

    private final DWReplayPlayer.PlayReporter reporter;

    PlayReportTask(DWReplayPlayer.PlayReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        // If either check fails nothing is sent. This task does not change isFirstPlay, so every
        // run while it stays true sends both reports again.
        if (reporter.player.isFirstPlay && NetworkUtils.isNetworkAvailable(reporter.player.context)) {
            Map<String, String> paramMap = new LinkedHashMap<String, String>();
            paramMap.put("userid", reporter.player.statisticsMap.get("userid"));
            paramMap.put("roomid", reporter.player.statisticsMap.get("roomid"));
            paramMap.put("recordid", reporter.player.statisticsMap.get("recordid"));
            paramMap.put("viewerid", "viewerid");
            paramMap.put("upid", "upid");
            ReportHelper.sendReplayLoginReport(paramMap);

            Map<String, String> playMap = new LinkedHashMap<String, String>();
            playMap.put("userid", reporter.player.statisticsMap.get("userid"));
            playMap.put("roomid", reporter.player.statisticsMap.get("roomid"));
            playMap.put("recordid", reporter.player.statisticsMap.get("recordid"));
            playMap.put("upid", "upid");
            playMap.put("viewerid", "viewerid");
            playMap.put("result", "0");
            ReportHelper.sendReplayPlayReport(playMap);
        }
    }

}
