/*
 * Static help screen opened from the recommend screen's menu; it takes no bundle. It only sets its
 * title and closes on either the back view or the submit button. It shares the presenter and view
 * interface of the other article screens but sends no requests, so showData ignores its input and
 * showError only displays a message.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class ArticleRecommendHelpActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;


    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(ArticleRecommendHelpActivity.class)
                .launch();
    }

    /**
     * Both bound views end the activity, so the submit button works as a second close button.
     */
    @OnClick({R.id.rl_back,R.id.btn_submit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.btn_submit:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("如何推荐");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_how_recommend;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if(error!=null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * This screen sends no request, so there is no reply to handle.
     */
    @Override
    public void showData(int tagOrPage, Object o) {

    }
}
