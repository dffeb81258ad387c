package com.oneapm.agent.android;

/**
 * Stand-in for the OneAPM agent entry point (com.oneapm.agent.android.OneApmAgent), an analytics
 * service that is not rebuilt here. Nothing in the app starts the agent, so it never counts as
 * started.
 */
public final class OneApmAgent {

    private OneApmAgent() {
    }

    public static boolean isStarted() {
        return false;
    }
}
