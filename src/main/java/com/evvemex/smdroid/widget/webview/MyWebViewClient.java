/*
 * A WebViewClient that, after each page load, runs a script binding a click handler to every img
 * element.
 */
package com.evvemex.smdroid.widget.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成后给每张图片加上点击事件，交给 JS 接口 imagelistener 打开图片浏览。
 */
public class MyWebViewClient extends WebViewClient {

    /**
     * The script does nothing unless the page has a window.imagelistener object. Each click passes
     * the image's src to openImage, and only images present when it runs get the handler.
     */
    private static final String IMAGE_CLICK_JS = "javascript:(function(){"
            + "if(!window.imagelistener)return;"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){"
            + "imgs[i].onclick=function(){window.imagelistener.openImage(this.src);};"
            + "}})()";

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl(IMAGE_CLICK_JS);
    }
}
