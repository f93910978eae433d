/*
 * Applies text autosizing and automatic image loading to the WebSettings passed in; no other
 * setting changes.
 */
package com.evvemex.smdroid.widget;

import android.webkit.WebSettings;

/**
 * OSCWebView 显示正文时采用的排版规则：文字随屏幕宽度自动调整，图片自动加载。
 */
public class Rule {

    public void apply(WebSettings settings) {
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setLoadsImagesAutomatically(true);
    }
}
