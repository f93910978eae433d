/*
 * In-app browser. launch wraps the caller's Bundle under the "bundle" extra. initData unpacks it
 * to set the title, enable JavaScript, keep navigation inside the WebView and load EXTRA_URL. A
 * subclass can reuse this flow by passing its own class to the protected launch.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;

/**
 * Shows the web page EXTRA_URL under the title EXTRA_TITLE; without EXTRA_FIXD_TITLE the title
 * follows the page's own.
 */
public class WebExplorerActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.webView)
    WebView webView;

    @OnClick({R.id.rl_back})
    public void click(View v) {
        finish();
    }

    public static void launch(Activity activity, Bundle bundle) {
        launch(activity, WebExplorerActivity.class, bundle);
    }

    /**
     * Takes the page class so that a subclass opens itself with the same bundle layout.
     */
    protected static void launch(Activity activity, Class<? extends WebExplorerActivity> page, Bundle bundle) {
        Router.newIntent(activity)
                .to(page)
                .putBundle("bundle", bundle)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must have passed a Bundle, since every setting below is read from it.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        titleBar.setText(bundle.getString("EXTRA_TITLE"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // EXTRA_FIXD_TITLE defaults to false. Unless it is set to true, each title the page
        // reports replaces EXTRA_TITLE.
        if (!bundle.getBoolean("EXTRA_FIXD_TITLE", false)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    titleBar.setText(title);
                }
            });
        }
        webView.loadUrl(bundle.getString("EXTRA_URL"));
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_explorer;
    }
}
