package com.just.agentweb;

/** Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): only its OpenOtherPageWays enum. */
public final class DefaultWebClient {

    private DefaultWebClient() {
    }

    /** How a link to another app would be opened: directly, after asking, or not at all. */
    public enum OpenOtherPageWays {
        DIRECT,
        ASK,
        DISALLOW
    }
}
