/*
 * Reacts to a kick-offline broadcast by logging the user out and restarting MainActivity with the
 * kick message. It first compares the "pakagename" extra with the current process name and only
 * then checks the action. The context and intent are kept in fields so that
 * relaunchWithKickMessage can reuse them.
 */
package com.obdera.talvivel.login.recevier;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.home.activity.MainActivity;

import app.login.ui.LoginUtils;

/**
 * 被踢广播类
 *
 */
public class KickReceiver extends BroadcastReceiver {
    private static final String TAG = "KickReceiver";
    private Context context;
    private Intent intent;

    /**
     * Finds this process's name by matching its pid against the running app processes. It returns
     * an empty string when nothing matches, and then any non-empty target name in onReceive fails
     * the comparison.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            this.context = context;
            this.intent = intent;
            String targetPackageName = this.intent.getStringExtra("pakagename");
            // A broadcast that names a process is handled only in that process: a target of
            // "com.app:push" is ignored in process "com.app". A broadcast with no name is handled
            // by every process.
            if (StringUtils.isNotEmpty(targetPackageName)) {
                String processName = getProcessName(context);
                Logger.info(TAG, processName);
                Logger.info(TAG, targetPackageName);
                if (!targetPackageName.equalsIgnoreCase(processName)) {
                    return;
                }
            } else {
                Logger.info(TAG, "intent has no packagename");
            }
            if ("android.intent.action.BRAOADCAST_ACTION_KICK".equals(this.intent.getAction())) {
                Logger.info(TAG, "kick onReceive");
                // The incoming intent itself is retargeted at MainActivity and later launched, so
                // its existing extras go along with it. Nothing is started unless the message is
                // non-empty.
                this.intent.setClass(context, MainActivity.class);
                String msg = this.intent.getStringExtra("WatchDog_message");
                if (!TextUtils.isEmpty(msg)) {
                    relaunchWithKickMessage(msg);
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, TAG + "onReceive: " + ex.toString());
        }
    }

    private void relaunchWithKickMessage(String msg) {
        LoginUtils.logout();
        intent.putExtra("login", "KICKING_OFFLINE");
        intent.putExtra("WatchDog_message", msg);
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TASK drops the
        // existing task, so only the relaunched MainActivity remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
