/*
 * Lets the user recommend an article by copying its link. Each time the screen resumes it reads
 * the clipboard, and any URL found there is shown and sent to the presenter for parsing. A
 * successful parse fills mapSubmit with the article's fields and enables the submit button.
 * Submitting adds the user's description and sends the same map to one of three presenter calls,
 * chosen by whether the screen was opened for a circle and whether it has a blockId. Replies come
 * back through showData and showError, keyed by the tag passed with each request: -1 for the
 * parse, -2 for an in-circle publish and -3 for an outside publish.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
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
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleDetail;
import com.evvemex.smdroid.components.improve.model.WeixinArticle;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public class ArticleRecommendActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.tv_menu)
    TextView tvMenu;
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
     * Mirrors the submit button's enabled state set by checkPub; pub checks it too, so nothing is
     * submitted before a successful parse.
     */
    private boolean isPub;

    /**
     * Request body shared for the screen's whole lifetime: initData adds the circle keys, a
     * successful parse adds the article fields, and pub adds the description (and blockId) just
     * before sending.
     */
    Map<String, String> mapSubmit = new HashMap<>();
    private String link;
    private QMUITipDialog tipDialog;
    /**
     * Read from the launch bundle; when true, pub uses the in-circle publish paths and initData
     * adds circleId and outsideCircleFlag to the request.
     */
    private boolean isCircle;
    private String blockId;
    private String circleId;
    /**
     * Nothing here changes it, so in circle mode the request always carries outsideCircleFlag as
     * the string "true".
     */
    private boolean outsideCircleFlag = true;

    /**
     * Wraps the caller's bundle under the key "bundle", which initData reads back; it may hold
     * isCircle, blockId and circleId.
     */
    public static void launch(Activity from, Bundle bundle) {
        Router.newIntent(from)
                .to(ArticleRecommendActivity.class)
                .putBundle("bundle",bundle)
                .launch();
    }

    @OnClick({R.id.rl_back,R.id.rl_menu,R.id.btn_submit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.rl_menu:
                ArticleRecommendHelpActivity.launch(context);
                break;
            case R.id.btn_submit:
                pub();
                break;
        }
    }

    /**
     * Example routes: opened with isCircle true and blockId "5" adds blockId and calls
     * pubArticleInBlock with tag -2; isCircle true with no blockId calls pubArticleIn, also with
     * -2; isCircle false calls pubArticleOut with -3. Each path opens a loading dialog that
     * showData or showError dismisses.
     */
    private void pub() {
        if (!isPub) {
            return;
        }
        // The description is read at submit time, so later edits in the text box are included, and
        // it overwrites any value from an earlier attempt.
        mapSubmit.put("articleSourceDesc", edtRecommend.getText().toString());
        if(isCircle) {
            Log.e("hshhs",String.valueOf(blockId));
            if(!TextUtils.isEmpty(blockId)) {
                tipDialog = QMUtil.showLoading(context, "提交中...");
                mapSubmit.put("blockId", blockId);
                getP().pubArticleInBlock(-2, mapSubmit);
            } else {
                tipDialog = QMUtil.showLoading(context, "提交中...");
                getP().pubArticleIn(-2, mapSubmit);
            }

        } else {
            tipDialog = QMUtil.showLoading(context, "提交中...");
            getP().pubArticleOut(-3, mapSubmit);
        }
        Log.e("mappppp",mapSubmit.toString());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvMenu.setText("如何推荐？");
        tvTitle.setText("推荐文章");
        // Expects the activity to be started through launch, which supplies this bundle; isCircle
        // defaults to false when the key is absent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isCircle = bundle.getBoolean("isCircle",false);
        if(isCircle) {
            blockId = bundle.getString("blockId");
            circleId = bundle.getString("circleId");
            mapSubmit.put("circleId",circleId);
            mapSubmit.put("outsideCircleFlag",outsideCircleFlag+"");
        }
        // Submit starts disabled until a clipboard link has been parsed successfully.
        checkPub(false);
        edtLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only clearing the field completely resets the state, by disabling the button and
                // restoring the default hint; typing a link by hand starts no parse.
                if(s.length()==0) {
                    checkPub(false);
                    checkHint("请去微信中复制链接，在此会自动识别", R.color.text_secondary);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public void checkHint(String str, int color) {
        tvHint.setTextColor(ContextCompat.getColor(context, color));
        tvHint.setText(str);
    }

    /**
     * Reading the clipboard on every resume means that coming back from another app after copying
     * a link starts a new parse.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getClipboardData();
    }

    private void getClipboardData() {
        // Posting to the decor view runs the read on the UI thread after the current resume work.
        // Only text matching Android's WEB_URL pattern is used, so an empty clipboard, which
        // yields "", does nothing.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String str = getClipContent();
                if (Patterns.WEB_URL.matcher(str).matches()) {
                    edtLink.setText(str);
                    tvHint.setText("解析中...");
                    tvHint.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    Map<String, String> map = new HashMap<>();
                    map.put("url", str);
                    getP().weixinUrlParse(-1, map);
                }
            }
        });
    }

    /**
     * Returns the text of the first clipboard item. It returns an empty string when there is no
     * clipboard service, no clip, no item or empty text. It uses the application instance, so it
     * needs no activity.
     */
    public static String getClipContent() {
        ClipboardManager clipboardManager = (ClipboardManager) App.getInstance().getSystemService
                (Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip()
                .getItemCount() > 0) {
            String resultString = String.valueOf(clipboardManager.getPrimaryClip().getItemAt(0).getText());
            if (!TextUtils.isEmpty(resultString)) return resultString;
        }
        return "";
    }
    /**
     * Sets the flag that pub checks together with the button's clickability and background, which
     * keeps the three in step.
     */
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

    /**
     * A failed parse (tag -1) also disables submit and shows a retry hint. A failed publish only
     * shows the message and leaves the filled request in place, so the user can submit again.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if(error!=null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            if(tag==-1) {
                checkPub(false);
                checkHint("解析失败请重新进入页面！",R.color.colorPrimary);
            }
        }


    }

    /**
     * Every reply first closes the loading dialog. The tag decides how o is cast, so each tag must
     * match the model type the presenter returns for that request.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // On code 200 an outside publish posts event 101 carrying the new article with position 3,
        // then closes the screen; any other code shows the server message and stays.
        if(tagOrPage == -3) {
            ArticleDetail detail = (ArticleDetail) o;
            if(detail.getCode()==200) {
                ToastUtils.showShort("发布成功");
                ArticleEvent event = new ArticleEvent(101);
                event.setArticleItem(detail.getResult());
                event.setPosition(3);
                BusProvider.getBus().post(event);
                finish();
            } else {
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // On success an in-circle publish posts event 101 with position 1 and no article item
        // attached.
        if(tagOrPage == -2) {
            BaseModel model = (BaseModel) o;
            if(model.getCode()==200) {
                ToastUtils.showShort("发布成功");
                ArticleEvent event = new ArticleEvent(101);
                event.setPosition(1);
                BusProvider.getBus().post(event);
                finish();
            } else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrPage==-1) {
            WeixinArticle article = (WeixinArticle) o;
            // A successful parse enables submit and shows the title as the hint. It copies the
            // author, nickname, URL, body and title into the request, with articleSource fixed at
            // "1".
            if(article.getCode()==200) {
                checkPub(true);
                checkHint(article.getResult().getTitle(),R.color.text_secondary);
                String header = article.getResult().getHeader();
                String body = article.getResult().getBody();
                mapSubmit.put("articleSource","1");
                mapSubmit.put("articleSourceAuthor",article.getResult().getAuthor());
                mapSubmit.put("articleSourceNickname",article.getResult().getNickname());
                mapSubmit.put("articleSourceUrl",article.getResult().getUrl());
                mapSubmit.put("content",article.getResult().getBody());
                mapSubmit.put("title",article.getResult().getTitle());
            } else if(article.getCode()==11833) {
                checkPub(false);
                checkHint(article.getMsg(),R.color.colorPrimary);
            } else {
                QMUtil.showMsg(context,article.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
                checkPub(false);
                checkHint("解析失败请重新进入页面！",R.color.colorPrimary);
            }
        }

    }
}
