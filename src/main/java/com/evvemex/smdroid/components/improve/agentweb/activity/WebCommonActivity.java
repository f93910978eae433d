/*
 * launch passes the url as the "url" extra. initData adds WebLayout's view to fl_web, configures
 * its WebView and loads that extra. No presenter is created, so all work happens inside the
 * activity.
 */
package com.evvemex.smdroid.components.improve.agentweb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.agentweb.common.WebLayout;

/**
 * 通用网页：打开 url，标题跟随网页，返回键先在网页内后退
 */
public class WebCommonActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.fl_web)
    FrameLayout flWeb;

    private WebView webView;

    public static void launch(Activity activity, String url) {
        Router.newIntent(activity).to(WebCommonActivity.class).putString("url", url).launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View v) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WebLayout webLayout = new WebLayout(context);
        flWeb.addView(webLayout.getLayout());
        webView = webLayout.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        // A missing extra gives null here, so the screen has to be opened through launch or with
        // the url set under the same key.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when history exists; otherwise default handling closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No presenter, since this screen makes no requests of its own.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_common;
    }
}
