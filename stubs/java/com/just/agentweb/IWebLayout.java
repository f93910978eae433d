// Stand-in for AgentWeb (not served by any registry): a layout that supplies AgentWeb's WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
