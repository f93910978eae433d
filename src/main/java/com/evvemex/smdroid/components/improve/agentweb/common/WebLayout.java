/*
 * Builds the web container handed to AgentWeb through IWebLayout: a TwinklingRefreshLayout
 * inflated from fragment_twk_web that holds the WebView. Both are created once in the constructor,
 * and getLayout and getWebView return those same instances.
 */
package com.evvemex.smdroid.components.improve.agentweb.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evvemex.smdroid.R;
import com.just.agentweb.IWebLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WebLayout implements IWebLayout {

    private WebView mWebView = null;
    private Activity mActivity;
    private final TwinklingRefreshLayout mTwinklingRefreshLayout;

    public WebLayout(Activity activity) {
        this.mActivity = activity;
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);
        // Pure scroll mode with auto load-more off leaves only the overscroll bounce, with no
        // refresh or load-more trigger.
        mTwinklingRefreshLayout.setPureScrollModeOn();
        mTwinklingRefreshLayout.setAutoLoadMore(false);
        mWebView = (WebView) mTwinklingRefreshLayout.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return mTwinklingRefreshLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }


}
