/*
 * A JavaScript bridge that opens the image gallery for a clicked image. It holds the page's image
 * URL list and the context used to start the gallery.
 */
package com.evvemex.smdroid.widget.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;

import java.util.Arrays;

/**
 * 网页中点击图片时由 JS 调用（注册名 imagelistener），打开图片浏览并定位到被点的图片。
 */
public class MJavascriptInterface {

    private final Context context;
    private final String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface
    public void openImage(String img) {
        // indexOf compares whole strings, so the src must match a list entry exactly. An image
        // outside the list is opened alone at index 0.
        int position = Arrays.asList(imageUrls).indexOf(img);
        if (position < 0) {
            ImageGalleryActivity.show(context, img, 0);
        } else {
            ImageGalleryActivity.show(context, imageUrls, position);
        }
    }
}
