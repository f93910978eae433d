/*
 * WebView for HTML bodies. Its settings are configured by passing a Rule, which applies itself to
 * getSettings().
 */
package com.evvemex.smdroid.widget.oschina;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.evvemex.smdroid.widget.Rule;

/**
 * 显示文章、问答等 HTML 正文的 WebView。
 */
public class OSCWebView extends WebView {

    public OSCWebView(Context context) {
        super(context);
    }

    public OSCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRule(Rule rule) {
        rule.apply(getSettings());
    }
}
