/*
 * Shows one circle's detail screen. It reads the circle id from the launch intent, requests the
 * detail through the PImprove presenter, and builds the screen in showData once the reply arrives.
 * Request tags carry the purpose of each request: -1 is the first load that fills the toolbar and
 * adds the home fragment, -2 is a silent refresh started by a bus event, and -3 merges only the
 * block lists into the detail already held. The fetched CircleItem in resultData is the shared
 * state that the search menu, share and posting check read.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.fragment.CircleHomeFragment;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.search.CircleContentSearchActivity;
import com.evvemex.smdroid.components.my.activity.BindSetActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CircleActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.iv_icon)
    ImageView ivMenu;
    @BindView(R.id.ll_content_delete)
    LinearLayout llDelete;
    /**
     * Set from a reply with code 200 for tags -1 and -2, and null until then; tag -3 only changes
     * its block lists in place.
     */
    private CircleItem resultData;//详情
    /**
     * Kept because initInfo runs later, in the network callback, and needs it to tell a recreated
     * activity from a fresh start.
     */
    private Bundle savedInstanceState;
    private String circleId;
    private Disposable busDisposable;

    /**
     * Either found by the tag "shop" after recreation or created in initInfo.
     */
    private Fragment circleHomeFragment;//首页

    /**
     * Starts the screen with the circle id under the "circleId" extra, which initData reads back.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CircleActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    /**
     * One handler for the four views wired in the view binding. The menu opens content search with
     * the current detail, and the two floating buttons pass only the circle id.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.float_btn_invite, R.id.float_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                CircleContentSearchActivity.launch(context, resultData);
                break;
            case R.id.float_btn_invite:
                CircleCreatePhotoActivity.launch(context, circleId);
                break;
            case R.id.float_btn:
                CircleMoreActivity.launch(context, circleId);
                break;
        }
    }

    /**
     * Check run before posting. With no detail loaded it does nothing. An empty account prompts
     * the user to bind a phone and stops there. Otherwise, when the circle requires verification
     * and the user's verify status is anything other than 2, it prompts the user to verify.
     * Passing both checks shows nothing.
     */
    private void pubBoard() {
        if (resultData == null) return;
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return;
        }//判断是否要求验证
        if (resultData.isUserVerifyFlag()) {
            if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("该商圈发布内容需实名认证")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("去认证", (dialog, index) -> {
                            UserVerifyActivity.launch(context);
                            dialog.dismiss();
                        })
                        .create(R.style.QMUI_Dialog).show();
            }
        }
    }

    /**
     * Shares the circle to WeChat as a mini-program card. Its page path carries the circle id, the
     * sharer's unique id and fixed pageType and isShare values. The thumbnail and title come from
     * resultData, and the outcome is reported through umShareListener.
     */
    public void share() {
        //二维码 小程序
        UMMin umMin = new UMMin("pages/index/index?circleId=" + resultData.getCircleId() + "&shareId=" + AccountManager.getInstance().getUserInfo().getUniqueId() + "&pageType=1&isShare=true");
        umMin.setThumb(new UMImage(context, resultData.getCirclePhoto().getThumb()));// 小程序消息封面图片
        umMin.setTitle(resultData.getCircleName());// 小程序消息title
        umMin.setDescription("中国商人社群分享平台");// 小程序消息描述
        //小程序页面路径
        umMin.setPath("pages/index/index?circleId=" + resultData.getCircleId() + "&shareId=" + AccountManager.getInstance().getUserInfo().getUniqueId() + "&pageType=1&isShare=true");
        // 小程序原始id
        umMin.setUserName("MINI_PROGRAM_ORIGINAL_ID");
        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                .withMedia(umMin)
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    /**
     * Turns each share outcome into a tip: a loading tip passed 2000L on start, a success icon on
     * result, and a failure icon for both error and cancel.
     */
    UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            QMUtil.showLoading(context,"启动分享...",2000L);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            QMUtil.showMsg(context,"分享成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            QMUtil.showMsg(context,"分享失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            QMUtil.showMsg(context,"取消分享",QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    };


    /**
     * Order matters here: the id must be read before initRequest puts it in the request map.
     * savedInstanceState is stored for initInfo, which runs only when the -1 reply comes back.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        circleId = getIntent().getStringExtra("circleId");
        initRequest(-1);
        receiveBus();
    }

    /**
     * The tag goes through the presenter and comes back to showData or showError, which is how
     * showData tells a first load (-1) from a refresh (-2).
     */
    private void initRequest(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(tag, map);
    }

    /**
     * Listens for CircleEvent on the shared bus. Tag 103 closes the screen. Tag 107 requests the
     * detail again under tag -2, unless the context is empty or finishing, so no request starts
     * for a closing screen. The subscription is kept in busDisposable for onDestroy.
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class)
                .subscribe(event -> {
                    if (event.getTag() == 103) {
                        finish();
                    }
                    if (event.getTag() == 107) {
                        if (ObjectUtil.isEmpty(context)) return;
                        if (context.isFinishing()) return;
                        initRequest(-2);//刷新
                    }
                });
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Disposes the bus subscription before super, so later events can no longer call finish or
     * start requests for this instance.
     */
    @Override
    protected void onDestroy() {
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * A failed request of any tag only shows the error message; resultData keeps its previous
     * value.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Each reply is cast to CircleDetail according to its tag. A code other than 200 shows the
     * server message and changes nothing.
     */
    @Override
    public void showData(int tag, Object o) {
        if (tag == -1) {
            CircleDetail circleDetail = (CircleDetail) o;
            if (circleDetail.getCode() == 200) {
                resultData = circleDetail.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        //小圈动态刷新
        if (tag == -2) {
            // Replaces the stored detail without calling initInfo, so the title, menu icon and
            // fragment stay as they were.
            CircleDetail circleDetail = (CircleDetail) o;
            if (circleDetail.getCode() == 200) {
                resultData = circleDetail.getResult();
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        //刷新
        if (tag == -3) {
            CircleDetail circleDetail = (CircleDetail) o;
            if (circleDetail.getCode() == 200) {
                // Copies only the selected and unselected block lists into the existing detail, so
                // this branch relies on resultData from an earlier successful load.
                resultData.setSelectedBlockList(circleDetail.getResult().getSelectedBlockList());
                resultData.setUnselectedBlockList(circleDetail.getResult().getUnselectedBlockList());
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Sets the toolbar title to the circle name and shows a search icon. A circle status of 2
     * shows the delete panel and hides the menu; any other status sets up the home fragment.
     */
    private void initInfo() {
        tvTitle.setText(resultData.getCircleName());
        ivMenu.setImageResource(R.mipmap.home_icon_search);
        ivMenu.setVisibility(View.VISIBLE);
        //如果是已删除
        if (resultData.getCircleStatus() == 2) {
            llDelete.setVisibility(View.VISIBLE);
            rlMenu.setVisibility(View.GONE);
        } else {
            llDelete.setVisibility(View.GONE);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // After recreation, the fragment manager has already restored the fragment added
            // earlier under "shop", so it is looked up instead of added again, which would stack a
            // second copy. On a fresh start the fragment is built from the circle id and the
            // detail's admin flag.
            if (savedInstanceState != null) {
                circleHomeFragment = fm.findFragmentByTag("shop");
            } else {
                circleHomeFragment = CircleHomeFragment.instantiate(circleId, resultData.isAdminFlag());
                transaction.add(R.id.content, circleHomeFragment, "shop");
            }
            transaction.commit();
            transaction.show(circleHomeFragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
