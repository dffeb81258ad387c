/*
 * Stand-in for the AgentWeb 4.x library (com.just.agentweb), which no registry serves.
 * Holds how AgentWeb opens a link that belongs to another app.
 */
package com.just.agentweb;

public final class DefaultWebClient {

    public enum OpenOtherPageWays {
        /** Open the other app at once. */
        DIRECT,
        /** Ask the user first. */
        ASK,
        /** Never leave the page. */
        DISALLOW
    }

    private DefaultWebClient() {
    }
}
