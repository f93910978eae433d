/*
 * Shows a container screen with a fixed title and places BeautyMsgMyFragment in its content area;
 * the fragment supplies the whole page body. The activity itself only handles the back button and
 * makes no requests.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.fragment.BeautyMsgMyFragment;
import com.evvemex.smdroid.components.my.present.PMy;

/**
 * The personal page of a user with the common identity: their own details.
 */
public class CommonMyActivity extends XActivity<PMy> {
    @BindView(R.id.toolbar_title)
    TextView title;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(CommonMyActivity.class).launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("我的主页");
        // Adds the fragment into fl_content of activity_my_container. The transaction is
        // committed, not executed right away, so the fragment appears once the fragment manager
        // runs it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new BeautyMsgMyFragment()).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_container;
    }

    @Override
    public PMy newP() {
        return null;
    }
}
