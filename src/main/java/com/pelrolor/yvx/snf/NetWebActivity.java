/*
 * Shows one web page chosen by the integer extra "pageValue", with a title that matches the page.
 * The page is hosted in an AgentWeb view placed inside lnWeb. Two callback objects move the
 * screen's own progress bar: the chrome client sets its value, and the view client shows it when a
 * page starts and hides it when the page finishes. The activity's pause, resume and destroy events
 * are passed on to the AgentWeb instance, and the back button finishes the activity.
 */
package com.pelrolor.yvx.snf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import lib.util.app.text.TitleHelper;

public class NetWebActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvPageTitle;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;

    public AgentWeb agentWeb;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // When the extra is absent it defaults to -1, and so does any value other than 1, 2 or 3.
        // In that case no case matches, the title text is left unchanged and url keeps its initial
        // value.
        int pageValue = getIntent().getIntExtra("pageValue", -1);
        String url = "";
        switch (pageValue) {
            case 1:
                tvPageTitle.setText(R.string.terms_of_use);
                url = "https://h5.provider.example/privacy/service-protocol.html";
                break;
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                // For example, pageValue 2 sets the privacy policy title and adds the statistical
                // app id from BFYConfig to the query string.
                url = "https://h5.provider.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            case 3:
                tvPageTitle.setText(TitleHelper.getTitle());
                url = "https://game.hdbaichuan.cn/show.htm?app_key=YOUR_APP_KEY";
                break;
        }
        //设置 参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // closeIndicator() turns off AgentWeb's own loading indicator, so progressBar is the only
        // one shown. The ASK setting applies to links that would open other apps.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(lnWeb, params)
                .closeIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_net_web;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * Field initializers run at construction, before initView, so both clients already exist when
     * the builder above reads them.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("webViewActivity", "onProgressChanged: "+newProgress);
            // The null checks cover callbacks that arrive after unbind() has nulled progressBar.
            if(progressBar!=null)progressBar.setProgress(newProgress);
        }
    };
    public WebViewClient webClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if(progressBar!=null)progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            // The bar is shown again at every page start, because onPageFinished hides it.
            if(progressBar!=null)progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers to AgentWeb's default link handling, which includes the ASK behaviour set in
            // initView.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    @OnClick({R.id.ivPageBack})
    public void onClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // agentWeb is assigned in initView, and these lifecycle calls use it so the web view
        // pauses, resumes and is destroyed along with the activity.
        agentWeb.getWebLifeCycle().onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }
    
}
