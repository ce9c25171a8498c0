package com.just.agentweb;

/** Stand-in for AgentWeb's WebViewClient (com.just.agentweb): the plain android.webkit one. */
public class WebViewClient extends android.webkit.WebViewClient {
}
