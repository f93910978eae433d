/*
 * Opens a screen whose layout holds a WebView and loads a bundled HTML page into it; there is no
 * presenter, so newP returns null.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;

public class TestHtml  extends XActivity {


    @BindView(R.id.webView)
    WebView webView;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(TestHtml.class).launch();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        webView.loadUrl("file:///android_asset/html/test.html");

    }

    @Override
    public int getLayoutId() {
        return R.layout.test;
    }

    @Override
    public Object newP() {
        return null;
    }
}
