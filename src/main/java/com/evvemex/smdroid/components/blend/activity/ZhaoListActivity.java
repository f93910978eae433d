/*
 * Shows the business-opportunity screen. initData asks the PBlend presenter for the category list
 * (tag -1) and for system messages of type 4 (tag -2). Results come back through showData, which
 * builds one ZhaoFragment tab per category and puts the first system message into a scrolling
 * notice bar. The toolbar menu button runs a series of checks before opening PostZhaoActivity:
 * login, then the verification and identity dialogs in isVerify, then an identity id of 4.
 * Presenter failures appear as a fail-icon tip.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.blend.fragment.ZhaoFragment;
import com.evvemex.smdroid.components.blend.model.ZhaoCatagory;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.main.activity.PostZhaoActivity;
import com.evvemex.smdroid.components.my.activity.ChooseRoleActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.ScrollTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhaoListActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;

    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.tab_search)
    QMUITabSegment mTabSegment;

    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    /**
     * Pages for the view pager, rebuilt from scratch on each category load so they stay
     * index-aligned with the tab titles.
     */
    private List<Fragment> mFragmentList;
    /**
     * Created on the first category load and reused afterwards; later loads hand it the new
     * fragments and titles instead of making a new adapter.
     */
    protected com.evvemex.smdroid.base.BaseFragmentAdapter stateAdapter;


    /**
     * Handles the toolbar's back and menu areas. The menu path does nothing for a logged-out user.
     * For a logged-in user, isVerify may stop it with a dialog; only an identity id of 4 reaches
     * PostZhaoActivity, and any other id gets a merchants-only notice.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                if (AccountManager.getInstance().isLogin(context)) {
                    // A true result means isVerify has already shown a dialog, so posting stops
                    // here.
                    if (isVerify("此功能仅对商人开放！")) return;
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() != 4) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("此功能仅对商人开放")
                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .create(R.style.QMUI_Dialog).show();
                    } else {
                        PostZhaoActivity.launch(context);
                    }
                }
                break;
        }
    }

    /**
     * Returns true when it has shown a blocking dialog and the caller should stop, and false when
     * the user passes both checks. The verification status is tested first, so a user who is
     * neither verified (status other than 2) nor has an identity type sees only the verification
     * prompt. notice is used only in the identity dialog, as a prefix to the request to pick a
     * role.
     */
    public boolean isVerify(String notice) {
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            UserVerifyActivity.launch(context);
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        // An identity type of -1 triggers the pick-a-role dialog, whose second button leads to
        // ChooseRoleActivity.
        if (AccountManager.getInstance().getUserInfo().getIdentityType() == -1) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage(notice + "请选择用户身份！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "选择身份", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            ChooseRoleActivity.launch(context);
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button closes the screen, as the back area does; other items go to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu inflated from menu_post show.
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ZhaoListActivity.class)
                .launch();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商机");
        tvMenu.setText("发布");
        getP().getZhaoCatagory(-1);
        Map<String, String> map = new HashMap<>();
        map.put("type","4");
        getP().getSysMsg(map,-2);
    }

    /**
     * Builds parallel lists, so for categories [A, B, C] the titles are [A, B, C] and fragment i
     * serves category i; tab i is created from titles.get(i). An empty list leaves the pager with
     * no pages and no tabs.
     */
    private void initTabAndPager(List<ZhaoCatagory.ResultBean> list) {
        List<String> titles = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        for (ZhaoCatagory.ResultBean bean : list) {
            titles.add(bean.getConsultationTypeName());
            mFragmentList.add(new ZhaoFragment(bean));
        }

        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),mFragmentList,titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(),mFragmentList,titles);
        }

        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mContentViewPager.setAdapter(stateAdapter);
        // Starts on the first page without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);

        for (int i = 0; i < mFragmentList.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));
            mTabSegment.addTab(tab);
        }


        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(0);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Passing false keeps the tabs added above rather than taking titles from the adapter,
        // while still linking tab selection to the pager.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);

    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push;
    }

    @Override
    public void showError(int tag, NetError error) {
        // The tag is ignored and a null error shows nothing; otherwise the error message appears
        // in a fail tip.
        if (error != null) QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object o) {
        // Tag -1 is the category response and is cast without a type check. A code of 200 builds
        // the tabs, and any other code shows the server message.
        if (tag == -1) {
            ZhaoCatagory msg = (ZhaoCatagory) o;
            if (msg.getCode() == 200) {
                initTabAndPager(msg.getResult());
            }else {
                QMUtil.showMsg(context,msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // System messages are matched by type rather than by tag -2. Only the first message's
        // content is shown, scrolled in the secondary text colour. An empty result hides the bar,
        // and a non-200 code shows the message as a failure tip without changing the bar.
        if (o instanceof SysMsg){
            SysMsg msg = (SysMsg) o;
            if (msg.getCode() == 200) {
                if (msg.getResult().size() > 0) {
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(msg.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                }else {
                    scrollTextView.setVisibility(View.GONE);
                }
            }else {
                QMUtil.showMsg(context,msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
