/*
 * Shows a profile card and lets it be shared as a web link through the UMeng share panel. The card
 * holds an avatar, name, account, introduction, job, company, and work and education lists.
 * initData sets the title, attaches both list adapters and asks the PMy presenter for the profile.
 * The presenter answers through showData or showError from IntfMyV. The Info received in showData
 * is kept in personInfo, and the share button reads it, so sharing does nothing until a profile
 * has arrived.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.my.adapter.EduAdapter;
import com.evvemex.smdroid.components.my.adapter.WorkAdapter;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

/**
 * 名片
 * */
public class MipActivity extends XActivity<PMy> implements IntfMyV {

    /**
     * ButterKnife fills these fields from the listed ids when the layout is bound. A missing id
     * makes binding fail rather than leave a null.
     */
    @BindView(R.id.tv_title)
    TextView titleBar;
    @BindView(R.id.iv_head_icon)
    QMUIRadiusImageView head; //头像
    @BindView(R.id.tv_name)
    TextView tvName; //姓名
    @BindView(R.id.tv_phone)
    TextView tvPhone; //账号
    @BindView(R.id.tv_content)
    TextView tvContent; //个人介绍
    @BindView(R.id.tv_job)
    TextView tvJob; //职位
    @BindView(R.id.tv_company)
    TextView tvCompany; //公司

    @BindView(R.id.tv_no_work)
    TextView tvNoWork; //无工作经历
    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork; //工作经历
    @BindView(R.id.tv_no_edu)
    TextView tvNoEdu; //无教育经历
    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu; //教育经历

    /**
     * Dismissed, when set, as soon as any reply or error arrives.
     */
    private QMUITipDialog tipDialog;
    /**
     * Holds the last Info passed to showData, kept even when its code is not 200. The share branch
     * reads it and returns early while it or its result is null.
     */
    private Info personInfo; //个人信息
    int po;

    WorkAdapter workAdapter;
    EduAdapter eduAdapter;

    /**
     * Both ids share this handler, and the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.rl_back,R.id.rl_share})
    public void click(View view){
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_share:
                // Without a loaded profile there is no card URL or name to share, so the tap is
                // ignored.
                if (personInfo == null || personInfo.getResult() == null) break;
                UMWeb web = new UMWeb(personInfo.getResult().getVisitingCartUrl());
                // The conditional picks between two whole strings. An empty name gives the
                // nickname alone; otherwise the name is followed by the card suffix. For example,
                // name "" with nickname "Lee" gives "Lee".
                web.setTitle(ObjectUtil.isEmpty(personInfo.getResult().getName()) ? personInfo.getResult().getNickname() : personInfo.getResult().getName()+"的名片");//标题
                // Joins company and position with a dot. Java string concatenation turns a null
                // field into the text "null".
                web.setDescription(personInfo.getResult().getCompany() + "." + personInfo.getResult().getPosition());//描述
                UMImage umImage = new UMImage(context,personInfo.getResult().getAvatar());
                web.setThumb(umImage);  //缩略图
                // Opens the share panel limited to five targets. The callback only shows a tip for
                // each outcome and changes no state.
                new ShareAction(context)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                QMUtil.showLoading(context, "启动分享...", 2000);
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                            }
                        })
                        .open();
                break;
        }
    }

    //标题栏返回按钮
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up arrow, and it closes the screen like the back row.
        // Any other item falls through to the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts this screen with no extras and no request code, so all it shows comes from the
     * presenter reply.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MipActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("个人名片");
        initAdapter(); //绑定适配器

        Map<String, String> map = new HashMap<>();
        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");

        // The profile arrives later in showData, which reacts to any Info whatever its tag.
        getP().myInfo(-1);
    }

    /**
     * Must run before showData, which writes straight into workAdapter and eduAdapter. The getters
     * create both here, so those fields are non-null by the time a reply comes.
     */
    private void initAdapter() {
        LinearLayoutManager workLayoutManager = new LinearLayoutManager(context);
        workLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWork.setLayoutManager(workLayoutManager);
        recyclerWork.setAdapter(getWorkAdapter());

        LinearLayoutManager eduLayoutManager = new LinearLayoutManager(context);
        eduLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerEdu.setLayoutManager(eduLayoutManager);
        recyclerEdu.setAdapter(getEduAdapter());
    }

    /**
     * Creates the adapter on first use and returns the same instance afterwards. setType(1) is
     * applied only at creation.
     */
    public SimpleRecAdapter getWorkAdapter() {
        if (workAdapter == null) {
            workAdapter = new WorkAdapter(context);
            workAdapter.setType(1);
        }
        return workAdapter;
    }

    /**
     * Same lazy pattern as getWorkAdapter, for the education list.
     */
    public SimpleRecAdapter getEduAdapter() {
        if (eduAdapter == null) {
            eduAdapter = new EduAdapter(context);
            eduAdapter.setType(1);
        }
        return eduAdapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Hides any open tip, then shows the error text. A null error only hides the tip.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog != null) tipDialog.dismiss();

        if (error != null) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if(tipDialog != null) tipDialog.dismiss();

        // Only Info replies are handled, whatever the tag, and other objects are ignored.
        if (o instanceof Info) {
            personInfo = (Info) o;
            // Code 200 fills the card. Any other code shows the reply's message and leaves the
            // views as they were.
            if (personInfo.getCode() == 200) {
                // Loads the avatar into the round head view with no fade, keeping the memory cache
                // on and storing the original download on disk. The override only defers to the
                // default behaviour.
                Glide.with(context).load(personInfo.getResult().getAvatar())
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(head) {
                            @Override
                            public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                                super.onResourceReady(drawable, anim);
                            }
                        });
                tvName.setText(personInfo.getResult().getName());
                tvPhone.setText(personInfo.getResult().getAccount());
                tvContent.setText(personInfo.getResult().getAboutme());

                // A null or empty list shows the no-work text instead. setData runs only for a
                // non-empty list, so the adapter keeps any earlier rows.
                if(personInfo.getResult().getWorkList() != null && personInfo.getResult().getWorkList().size() > 0){
                    tvNoWork.setVisibility(View.GONE);
                    workAdapter.setData(personInfo.getResult().getWorkList());
                }else tvNoWork.setVisibility(View.VISIBLE);
                if(personInfo.getResult().getEducationList() != null && personInfo.getResult().getEducationList().size() > 0){
                    tvNoEdu.setVisibility(View.GONE);
                    eduAdapter.setData(personInfo.getResult().getEducationList());
                }else tvNoEdu.setVisibility(View.VISIBLE);

                tvJob.setText(personInfo.getResult().getPosition());
                tvCompany.setText(personInfo.getResult().getCompany());
            }else{
                QMUtil.showMsg(context, personInfo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mip;
    }
}
