/*
 * Shows a fixed information screen whose toolbar title is set once in initData and whose rows open
 * web pages. The user agreement, privacy policy and about rows each put a URL, a title and a
 * fixed-title flag into a Bundle and pass it to WebExplorerActivity. The ICP row hands a web
 * address to the system through an ACTION_VIEW intent instead. Every click goes through the one
 * click method, chosen by view id, and the back row just finishes the activity.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;

public class AboutShangmiActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @OnClick({R.id.rl_back,
            R.id.ll_user_agreement,
            R.id.tv_icp,
            R.id.ll_private_policy,
            R.id.ll_about
    })
    public void click(View view) {
        // Each case must match an id listed in @OnClick above; an id listed there without a case
        // here is ignored without error.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.ll_user_agreement:
                //用户协议
                Bundle userAargeement = new Bundle();
                // The three web rows use the same three keys, and they must be spelled exactly as
                // WebExplorerActivity reads them, including EXTRA_FIXD_TITLE.
                userAargeement.putString("EXTRA_URL", "https://admin.portal.example/static/agreement/websitelink.html?id=1bb35ebd91474e7fa6a3acd738682ee1");
                userAargeement.putString("EXTRA_TITLE", "用户协议");
                userAargeement.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(context, userAargeement);
                break;
            case R.id.tv_icp:
                Uri uri = Uri.parse("https://beian.miit.gov.cn");//指定网址
                // ACTION_VIEW with a web URI lets the system choose an app to open it; if no app
                // can handle it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.ll_private_policy:
                //隐私政策
                Bundle map = new Bundle();
                map.putString("EXTRA_URL", "https://admin.portal.example/static/agreement/websitelink.html?id=25108705aa294f0593f142babdd560c5");
                map.putString("EXTRA_TITLE", "隐私政策");
                map.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(context, map);

                break;
            case R.id.ll_about:
                //关于我们
                Bundle abour = new Bundle();
                abour.putString("EXTRA_URL", "https://admin.portal.example/static/agreement/websitelink.html?id=2920221828aa4ad189cbf6fcce44e010");
                abour.putString("EXTRA_TITLE", "关于我们");
                abour.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(context, abour);

                break;
        }
    }

    /**
     * Opens this screen from the given activity with no extras; nothing is read back from the
     * intent.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(AboutShangmiActivity.class)
                .launch();
    }

    @Override
    public void showError(int tag, NetError error) {

    }

    @Override
    public void showData(int tagOrPage, Object o) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("关于商联会");
    }

    @Override
    public PMy newP() {
        // No presenter is created, and no handler in this class calls getP().
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_shangmi;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
