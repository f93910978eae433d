/*
 * Reads the share URL from AccountManager's cached user info and shows it both as text and as a QR
 * image built by ZXingUtils. No requests are made, so newP returns null.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.ZXingUtils;

/**
 * Recommends the app: the user's share link and its QR code.
 */
public class RecommandActivity extends XActivity<PMy> {
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_url)
    TextView tvUrl;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(RecommandActivity.class).launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once when the screen opens; a later change to the user info only shows after the
        // screen is reopened.
        String url = AccountManager.getInstance().getUserInfo().getShareUrl();
        tvUrl.setText(url);
        // The same URL string is encoded, with 400 and 400 as the width and height given to
        // createQRImage.
        ivQr.setImageBitmap(ZXingUtils.createQRImage(url, 400, 400));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommand;
    }

    @Override
    public PMy newP() {
        return null;
    }
}
