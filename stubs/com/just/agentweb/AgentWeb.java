package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Stand-in for the AgentWeb library (com.just.agentweb): the builder chain NetWebActivity calls.
 * go(url) puts a plain android WebView with the given clients into the parent and loads the url;
 * there is no progress indicator and no handling of links to other apps.
 */
public class AgentWeb {

    private final Builder builder;
    private WebView webView;

    private AgentWeb(Builder builder) {
        this.builder = builder;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Kept for the call chain: the web view is made in go(). */
    public AgentWeb ready() {
        return this;
    }

    /** Creates the WebView, sets the clients, adds it to the parent and loads url. */
    public AgentWeb go(String url) {
        // The WebView keeps Android's default settings, so JavaScript stays off; AgentWeb's
        // default settings turn it on.
        webView = new WebView(builder.activity);
        webView.setWebViewClient(builder.webViewClient);
        webView.setWebChromeClient(builder.webChromeClient);
        builder.parent.addView(webView, builder.layoutParams);
        webView.loadUrl(url);
        return this;
    }

    /** Passes the activity's pause / resume / destroy on to the WebView. */
    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** The WebView's share of the activity lifecycle. */
    public class WebLifeCycle {

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.destroy();
        }
    }

    /** Collects the settings; closeIndicator() and setOpenOtherPageWays(..) are accepted as no-ops. */
    public static class Builder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder closeIndicator() {
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
