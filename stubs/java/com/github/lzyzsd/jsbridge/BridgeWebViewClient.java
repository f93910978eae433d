// Stand-in for JsBridge (not served by any registry): the bridge's WebViewClient; pages load in the same WebView.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
