/*
 * Shows the signed-in user's mini program code. initData sends the user's unique id as the scene
 * parameter through the PImprove presenter, and the presenter answers through showData or
 * showError from IntfImproveV. On a 200 code the returned result is handed to Glide and drawn into
 * the code image; any other code, or a network error, shows a failure tip instead.
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.model.MiniQrCode;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享小程序: the mini program code that brings others to the app, made for the user.
 */
public class AppShareActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(AppShareActivity.class).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("分享小程序");
        Map<String, String> map = new HashMap<>();
        // The current user's unique id becomes the scene, so the generated code is tied to this
        // user; getUserInfo must return a user here or this line throws.
        map.put("scene", AccountManager.getInstance().getUserInfo().getUniqueId());
        // The tag -1 comes back unchanged; this screen sends only this one request, so showData
        // never looks at the tag.
        getP().getMinQrCode(-1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_share;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // The cast relies on getMinQrCode being the only request whose reply reaches this screen.
        MiniQrCode miniQrCode = (MiniQrCode) data;
        if (miniQrCode.getCode() == 200) {
            Glide.with(context).load(miniQrCode.getResult()).into(ivCode);
        } else {
            QMUtil.showMsg(context, miniQrCode.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
