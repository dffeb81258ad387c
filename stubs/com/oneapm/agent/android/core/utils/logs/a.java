package com.oneapm.agent.android.core.utils.logs;

/**
 * Stand-in for an obfuscated OneAPM agent log holder: hands out the agent's log, which writes to
 * the Android log under the tag "OneAPM".
 */
public final class a {

    private static final AgentLog LOG = new AgentLog();

    private a() {
    }

    public static AgentLog getAgentLog() {
        return LOG;
    }
}
