/*
 * Runnable that sends two replay statistics reports in turn: a login report, then a play report
 * with result "1". Both take userid, roomid and recordid from the player's statisticsMap, while
 * viewerid and upid are sent as fixed literal strings. LinkedHashMap keeps the parameters in
 * insertion order.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.util.ReportHelper;

import java.util.LinkedHashMap;
import java.util.Map;

class LoginReportTask implements Runnable {

    private final DWReplayPlayer.StatisticsReporter reporter;

    LoginReportTask(DWReplayPlayer.StatisticsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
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
        // PlayReportTask sends the same report with result "0".
        playMap.put("result", "1");
        ReportHelper.sendReplayPlayReport(playMap);
    }

}
