/*
 * Edits an existing article recommendation. initData loads the ArticleItem passed in the launch
 * bundle, shows its link, title and description, and enables submit at once. Submitting sends only
 * the item's id and the current description through articleUpdate with tag -2. On success showData
 * closes the screen and notifies other screens with event 102. It reuses the recommend screen's
 * layout but neither binds the menu view nor reads the clipboard, so the link is never parsed
 * again.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public class ArticleRecommendUpdateActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.edt_link)
    MaterialEditText edtLink;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.edt_recommend)
    MaterialEditText edtRecommend;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Becomes true in initData and nothing here sets it back to false; pub still checks it before
     * sending.
     */
    private boolean isPub;

    /**
     * Holds only "id" from initData and "articleSourceDesc" from pub, so the link and title are
     * shown but never sent.
     */
    Map<String, String> mapSubmit = new HashMap<>();
    private QMUITipDialog tipDialog;

    /**
     * The bundle must carry the ArticleItem as a Serializable under "data".
     */
    public static void launch(Activity from, Bundle bundle) {
        Router.newIntent(from)
                .to(ArticleRecommendUpdateActivity.class)
                .putBundle("bundle",bundle)
                .launch();
    }

    @OnClick({R.id.rl_back,R.id.btn_submit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.btn_submit:
                pub();
                break;
        }
    }

    private void pub() {
        if (!isPub) {
            return;
        }
        // Read again on each tap, so the latest edit is sent and a retry overwrites the previous
        // value.
        mapSubmit.put("articleSourceDesc", edtRecommend.getText().toString());
        tipDialog = QMUtil.showLoading(context, "提交中...");
        getP().articleUpdate(-2, mapSubmit);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("修改推荐文章");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Needs the bundle to hold an ArticleItem under "data"; without it the cast or the next
        // line fails.
        ArticleItem item = (ArticleItem) bundle.getSerializable("data");
        mapSubmit.put("id",item.getId());
        checkPub(true);
        // Hiding the clear button keeps the user from emptying a link that this screen only
        // displays.
        edtLink.setShowClearButton(false);
        edtLink.setText(item.getArticleSourceUrl());
        checkHint(item.getTitle(), R.color.text_secondary);
        edtRecommend.setText(item.getArticleSourceDesc());
    }

    public void checkHint(String str, int color) {
        tvHint.setTextColor(ContextCompat.getColor(context, color));
        tvHint.setText(str);
    }

    public void checkPub(boolean isPub) {
        this.isPub = isPub;
        if (isPub) {
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundResource(R.drawable.shape_button_jb1);
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundResource(R.drawable.shape_button_no);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_article_recommend;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A failure closes the loading dialog and shows the message; the button stays enabled so
        // the user can try again.
        if(tipDialog!=null) {
            tipDialog.dismiss();
        }
        if(error!=null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if(tipDialog!=null) {
            tipDialog.dismiss();
        }
        // The screen finishes before event 102 is posted, and listeners receive only the event
        // type, not the changed item.
        if(tagOrPage==-2) {
            BaseModel model=  (BaseModel) o;
            if(model.getCode()==200) {
                ToastUtils.showShort("修改成功");
                finish();
                BusProvider.getBus().post(new ArticleEvent(102));
            } else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
