/*
 * Lists the user's invite records. initData reads the InviteFriend passed by launch, sets up a
 * vertical recycler list with an empty view, and asks the PMy presenter for the records under tag
 * -1. showData fills in the invite count, the activity date range and the list, and sets the
 * button caption depending on whether any records came back. The enter button uses the passed
 * InviteFriend to build the same share card as the invite screen.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.main.model.InviteFriend;
import com.evvemex.smdroid.components.my.adapter.InviteRecordAdapter;
import com.evvemex.smdroid.components.my.model.InviteRecord;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InviteHistoryActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.btn_enter)
    TextView btnEnter;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @OnClick(R.id.btn_enter)
    public void click(View v) {
        if (v.getId() == R.id.btn_enter) {
            // Uses the InviteFriend read from the intent in initData. The share panel opens only
            // while its setting is active; otherwise an "activity ended" notice is shown.
            if (inviteFriend.getResult().getInsetting().isIsActive()) {
                UMWeb web = new UMWeb(inviteFriend.getResult().getUrl());
                web.setTitle(inviteFriend.getResult().getInsetting().getTitle());//标题
                web.setDescription(inviteFriend.getResult().getInsetting().getDesc());//描述
                UMImage thumb = new UMImage(context, "https://www.app.example/static/images/logo.jpg");
                web.setThumb(thumb);

                // Same five share targets and the same toast feedback as the invite screen.
                new ShareAction(context)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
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
                        }).open();
            } else {
                QMUtil.showMsg(context, "活动已结束", QMUITipDialog.Builder.ICON_TYPE_INFO);
            }
        }

    }

    /**
     * Read back from the "data" extra that launch puts into the intent.
     */
    private InviteFriend inviteFriend;


    /**
     * Created on first use in initAdapter and then reused, so showData can set its message before
     * showing it.
     */
    EmptyLayout emptyLayout;
    InviteRecordAdapter adapter;


    /**
     * The InviteFriend travels as a serializable extra under "data", and initData reads it back
     * with the same key.
     */
    public static void launch(Activity from, InviteFriend inviteFriend) {
        Router.newIntent(from)
                .to(InviteHistoryActivity.class)
                .putSerializable("data", inviteFriend)
                .launch();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and simply closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);   //给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setHomeButtonEnabled(true);        //使左上角图标是否可点击
        getSupportActionBar().setTitle("");

        // Must be read before any tap on the enter button, because click uses it without a lookup
        // of its own.
        inviteFriend = (InviteFriend) getIntent().getSerializableExtra("data");

        // The adapter is installed before the request is sent, so showData always finds the
        // adapter field set.
        initAdapter();

        getP().inviteRecord(-1);
    }


    /**
     * Attaches the empty view, a vertical layout manager and the shared adapter. It turns off
     * pull-to-refresh, since this screen requests the records only once, from initData. It also
     * adds dividers using the background colour and the dp_1 size.
     */
    private void initAdapter() {
        if (emptyLayout == null) {
            emptyLayout = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyLayout);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }


    /**
     * Creates a single InviteRecordAdapter on first call, so every caller gets the same instance
     * that showData fills.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new InviteRecordAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_history;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        // Only tag -1 is handled. A non-200 code updates nothing on screen.
        switch (tag) {
            case -1:
                InviteRecord inviteRecord = (InviteRecord) o;
                if (inviteRecord.getCode() == 200) {
                    tvNum.setText(inviteRecord.getResult().getNum() + "");
                    // The begin and end times are parsed with Long.valueOf and formatted as
                    // year-month-day. A non-numeric value would throw NumberFormatException.
                    tvTime.setText("活动时间：" + TimeUtil.timeStamp2Date(Long.valueOf(inviteRecord.getResult().getBeginTime()), "yyyy年MM月dd日") + "-" +
                            TimeUtil.timeStamp2Date(Long.valueOf(inviteRecord.getResult().getEndTime()), "yyyy年MM月dd日"));
                    adapter.setData(inviteRecord.getResult().getList());
                    // The count is taken after setData. An empty list shows the "no records"
                    // message and the caption "立即邀请"; otherwise the caption is "继续邀请".
                    if (adapter.getItemCount() == 0) {
                        emptyLayout.setMsg("还没有邀请记录，快去邀请吧！");
                        contentLayout.showEmpty();
                        btnEnter.setText("立即邀请");
                    } else {
                        btnEnter.setText("继续邀请");
                    }
                }
                break;
        }
    }
}
