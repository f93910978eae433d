/*
 * Shows a preview of one circle, chosen by the circleId extra, before the user has joined it, and
 * walks a logged-in user through joining it. initData starts two presenter requests: the circle
 * detail (tag -1) and page 1 of the member list. Scrolling to the bottom loads the next member
 * page. The same scroll listener fades the toolbar in. Every presenter call passes a tag, and
 * results come back through showData or showError, which branch on that tag. The detail stored in
 * resultData drives the screen text and each gate in enter(). Bus subscriptions reload the detail,
 * open the joined circle or refresh the stored profile; onDestroy cancels them.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleMemberAdapter;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.CircleMembers;
import com.evvemex.smdroid.components.improve.model.Member;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.my.activity.EdtWorkActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.commondialog.BaseDialog;
import com.evvemex.smdroid.widget.commondialog.CommonDialog;
import com.evvemex.smdroid.widget.commondialog.ViewConvertListener;
import com.evvemex.smdroid.widget.commondialog.ViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class CirclePreviewActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_official)
    ImageView ivOfficial;
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.tvUserNum)
    TextView tvUserNum;
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tvArticleNum)
    TextView tvArticleNum;
    @BindView(R.id.tvDynamicNum)
    TextView tvDynamicNum;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_id)
    TextView tvCircleId;
    @BindView(R.id.tv_members)
    TextView tvMembers;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.ll_content_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_circle_info)
    TextView tvTvCircleInfo;
    @BindView(R.id.recycler_member)
    XRecyclerView recyclerView;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.rl_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.bj)
    RelativeLayout bj;


    /**
     * Created lazily by getAdapter(), so initAdapter and showData share one instance.
     */
    CircleMemberAdapter adapter;

    /**
     * Read from the "circleId" extra that launch() writes, and sent with every request this screen
     * makes.
     */
    private String circleId;

    /**
     * Loading dialog shown while the invite code is being verified; showData and showError dismiss
     * it when any response arrives.
     */
    private QMUITipDialog tipDialog;

    /**
     * Kept so the tag -4 success branch in showData can close the invite-code sheet before opening
     * the next join dialog.
     */
    private BaseDialog codeDialog;

    /**
     * Null until the first successful detail response; enter() returns early while it is null, so
     * the join button does nothing before then.
     */
    private CircleItem resultData;
    /**
     * Holds the bus subscriptions from receiveBus(); onDestroy clears them so their callbacks stop
     * after the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The "circleId" key must match the one initData reads back.
     */
    public static void launch(Activity fromActivity, String circleId) {
        Router.newIntent(fromActivity)
                .to(CirclePreviewActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    /**
     * One handler for both bound clicks: the join button runs the entry checks and the back area
     * closes the screen.
     */
    @OnClick({R.id.btn_enter,R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                enter();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Runs the join gates in a fixed order, and each gate that fires ends the method: circle
     * closed to new users, job info required but the stored company is empty, application already
     * under review, then invite code. Only if none of these fire does it choose between the review
     * dialog and the direct-join dialog. If the user is not logged in, nothing happens at all.
     */
    private void enter() {
        if(resultData==null) return;
        if(AccountManager.getInstance().isLogin(context)) {
            if(resultData.isForbidUserFlag()) {
                QMUtil.showMsg(context,"该商圈已禁止新用户加入", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            //需填写职务信息
            if(resultData.isNeedWorkFlag()) {
                // The company is read from the locally stored profile. It is refreshed through the
                // UpdateInfoEvent subscription and the tag -18 branch, so this check can pass once
                // the user has filled in the job info.
                if(TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getCompany())) {
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("提示")
                            .setMessage("进入该商圈需填写职务信息")
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction("去填写", (dialog, index) -> {
                                EdtWorkActivity.launch(context,"ADD",null);
                                dialog.dismiss();
                            })
                            .create(com.evvemex.smdroid.R.style.QMUI_Dialog).show();
                    return;
                }
            }

            // Placed before the invite-code check, so a user whose application is pending is not
            // asked for a code again.
            if(resultData.isAuditFlag()) {
                QMUtil.showMsg(context,"请耐心等待管理员审核",QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }

            //是否需要邀请码
            if(resultData.isInviteCodeFlag()) {
                // Once the code is verified, the tag -4 branch in showData makes the same review
                // or no-review choice that follows here.
                showCode();
                return;
            }

            //是否需要审核
            if(resultData.isEnterCircleFlag()) {
                showJoinAudit();
            }else {
                showJoinNoAudit();
            }
        }
    }

    /**
     * Framework setup entry. Bindings are already in place, since the views are used directly
     * here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");
        // The detail request and the first member page are sent independently, and their responses
        // may arrive in either order.
        initCircle();
        initAdapter();

        // The map is kept in a field because the scroll listener reuses it, updating only pageNum
        // for each later page.
        map = new HashMap<>();
        map.put("circleId",circleId);
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().circleMembers(1,map);

        // The screen starts fully scrolled up, so the title stays hidden and the toolbar stays
        // flat until the user scrolls.
        tvTitle.setVisibility(View.GONE);
        toolbar.setElevation(0);
        //设置滚动监听
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // True only at the exact bottom. For example, with content 2000 px tall in a 1200 px
            // viewport, scrollY 800 asks for the next page. The page number is bumped before the
            // request; showData later sets it to the page that actually returned.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                Log.e("hah","haha");
                page++;
                map.put("pageNum",page+"");
                getP().circleMembers(page,map);
            }
            startOffset = 0;
            // The fade range ends where the header background, minus the toolbar height, has
            // scrolled away. For example, a 600 px header with a 150 px toolbar gives endOffset
            // 450.
            endOffset = bj.getHeight()  - toolbar.getHeight();
            // Offset adds up the scroll deltas rather than reading scrollY directly, so it tracks
            // the total movement since the listener was set.
            offset += (scrollY - oldScrollY);
            Log.e("ssss",toolbar.getHeight()+":"+scrollY+":"+oldScrollY);
            if (offset <= startOffset) {
                toolbar.setBackgroundResource(R.color.transparent);
                toolbar.setElevation(0);
                ivBack.setImageResource(R.mipmap.icon_stander_back);
                tvTitle.setVisibility(View.GONE);

            } else if (offset > startOffset && offset < endOffset) {
                // The alpha grows linearly across the range. With endOffset 450 and offset 300,
                // scale is 0.667 and the alpha rounds to 170, giving a toolbar that is about
                // two-thirds opaque white.
                float scale = (float) (offset - startOffset) / endOffset;
                float alpha = 255 * scale;
                int round = Math.round(alpha);
                tvTitle.setVisibility(View.VISIBLE);
                toolbar.setElevation(0);
                // In the first third of the range (offset below 150 in the example above), the
                // title shows in white and the background colour is left as it was. Beyond that
                // point the white background fades in and the title turns black.
                if (offset < (endOffset / 3)) {
                    ivBack.setImageResource(R.mipmap.icon_stander_back);
                    tvTitle.setTextColor(ContextCompat.getColor(context,R.color.white));
                } else {
                    toolbar.setBackgroundColor(Color.argb(round, 255, 255, 255));
                    ivBack.setImageResource(R.mipmap.icon_stander_back);
                    tvTitle.setTextColor(ContextCompat.getColor(context,R.color.black));
                }
            } else if (offset >= endOffset) {
                // Past the range the toolbar is solid white with elevation, so it stands out from
                // the content scrolling underneath.
                toolbar.setElevation(1);
                toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                ivBack.setImageResource(R.mipmap.icon_stander_back);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(ContextCompat.getColor(context,R.color.black));
            }
        });


        receiveBus();
    }

    /**
     * Subscribes to bus events from other screens. Each handler first checks that the context
     * exists and is not finishing, so no dialog or launch is attempted on a closing screen.
     */
    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(CircleEvent.class)
                .subscribe(circle -> {
                    // Tag 108 gives the same result as a successful tag -5 response: a notice plus
                    // a reload of the detail, so resultData and the button reflect the new state.
                    if(circle.getTag()==108) {
                        if (ObjectUtil.isEmpty(context)) {
                            return;
                        }
                        if (context.isFinishing()) {
                            return;
                        }
                        QMUtil.showMsg(context, "已提交申请，请等待审核", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                        initCircle();
                    }
                    // Tag 105 opens the circle itself for this circleId without closing the
                    // preview.
                    if(circle.getTag()==105) {
                        if (ObjectUtil.isEmpty(context)) {
                            return;
                        }
                        if (context.isFinishing()) {
                            return;
                        }
                        CircleActivity.launch(context,circleId);
                    }
                }));

        // After the profile changes elsewhere, the profile is fetched again with tag -18, and
        // showData saves the result through AccountManager.
        disposables.add(BusProvider.getBus().toFlowable(UpdateInfoEvent.class)
                .subscribe(update -> {
                    if(ObjectUtil.isEmpty(context)||context.isFinishing()) return;
                    getP().myInfo(-18);
                }));
    }

    /**
     * Builds a fresh map with only the circleId so the paging map is not changed; the response
     * arrives in showData under tag -1.
     */
    private void initCircle() {
        Map<String ,String>map=new HashMap<>();
        map.put("circleId",circleId);
        getP().circleDetail(-1,map);
    }

    /**
     * The refresh and load-more callbacks are empty because paging is driven by the scroll
     * listener in initData, not by the list widget.
     */
    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
            }
        });
        LayoutInflater inflater = LayoutInflater.from(context);
        View footView = inflater.inflate(R.layout.layout_load_more_1, null);
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Member taps only show a notice that members become viewable after joining, so no navigation
     * happens from this list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleMemberAdapter(context);
            // Passes true to the adapter's setOutFlag before any data is set.
            adapter.setOutFlag(true);
            adapter.setRecItemClick(new RecyclerItemCallback<Member, CircleMemberAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Member model, int tag, CircleMemberAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    QMUtil.showMsg(context,"进入商圈可查看！",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Scroll state for the toolbar fade, updated on each scroll callback. offset is the running
     * sum of deltas, and endOffset is recalculated every time from the current view heights.
     */
    private int offset = 0;
    private int startOffset = 0;
    private int endOffset = 0;

    /**
     * Current member page. It starts at 1 to match the first request and is overwritten by
     * showData with the page each response reports.
     */
    int page=1;
    private Map<String, String> map;

    /**
     * Bottom sheet asking for an invite code. Confirming with an empty field only shows a hint;
     * otherwise it shows the loading dialog and sends joinCodeVerify with tag -4, and the sheet
     * stays open until showData reports success.
     */
    private void showCode() {
        codeDialog=CommonDialog.newInstance()
                    .setLayoutId(R.layout.popup_join_circle_invite_code)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseDialog dialog) {
                            TextView price=holder.getView(R.id.tv_price);
                            TextView name=holder.getView(R.id.tv_circle_name);
                            EditText edit = holder.getView(R.id.edt_code);
                            QMUIRadiusImageView iv=holder.getView(R.id.iv_photo);
                            name.setText(resultData.getCircleName());
                            // A paid circle shows its cost after the ¥ sign, for example 99 gives
                            // "价格：¥99"; a free circle shows the free label.
                            if(resultData.isPayFlag()) {
                                price.setText("价格：¥"+resultData.getCost());
                            }else {
                                price.setText("价格：免费");
                            }
                            // Loads the circle thumbnail into the sheet's round image. The target
                            // override only calls the parent, so it behaves like the default image
                            // target.
                            Glide.with(context)
                                    .load(resultData.getCirclePhoto().getThumb())
                                    .dontAnimate()
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(new GlideDrawableImageViewTarget(iv) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                                            super.onResourceReady(resource, glideAnimation);
                                        }
                                    });

                            holder.setOnClickListener(R.id.btn_cancel, v -> {
                                dialog.dismiss();
                            });

                            holder.setOnClickListener(R.id.btn_enter, v -> {
                                String s=edit.getText().toString();
                                if(TextUtils.isEmpty(s)) {
                                    QMUtil.showMsg(context,"请填写邀请码", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    return;
                                }
                                tipDialog=QMUtil.showLoading(context,"验证中...");
                                Map<String,String> map=new HashMap<>();
                                map.put("circleId",circleId);
                                map.put("inviteCode",s);
                                // The map is local to this click, so the code and circleId do not
                                // leak into the member paging map.
                                getP().joinCodeVerify(-4,map);
                            });
                        }
                    })
                    .setDimAmout(0.3f)
                    .setShowBottom(true)
                    .setAnimStyle(R.style.EnterExitAnimation)
                    .show(getSupportFragmentManager());
    }

    /**
     * Bottom sheet for circles that need an application. Both the paid and the free paths need
     * non-empty application text. A paid circle passes that text on to the pre-pay screen, and a
     * free one submits it for review with tag -5.
     */
    private void showJoinAudit() {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.popup_join_circle_audit)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        TextView price=holder.getView(R.id.tv_price);
                        TextView name=holder.getView(R.id.tv_circle_name);
                        TextView time=holder.getView(R.id.tv_time);
                        LinearLayout llApply=holder.getView(R.id.ll_apply);
                        EditText edit = holder.getView(R.id.edt_apply);
                        View protocol=holder.getView(R.id.tv_protocol);
                        protocol.setOnClickListener(view -> toProtocol());
                        QMUIRadiusImageView iv=holder.getView(R.id.iv_photo);
                        //必须填写申请信息
                        if(resultData.isEnterCircleFlag()) {
                            // Both callers reach this dialog only when isEnterCircleFlag is true,
                            // so on those paths the application field is always shown.
                            llApply.setVisibility(View.VISIBLE);
                        }else {
                            llApply.setVisibility(View.GONE);
                        }
                        name.setText(resultData.getCircleName());
                        if(resultData.isPayFlag()) {
                            price.setText("价格：¥"+resultData.getCost());
                            // The validity line depends only on payFlag: paid circles show one
                            // year and free circles show permanent.
                            time.setText("2、有效期：1年");
                        }else {
                            price.setText("价格：免费");
                            time.setText("2、有效期：永久");
                        }
                        Glide.with(context)
                                .load(resultData.getCirclePhoto().getThumb())
                                .dontAnimate()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(new GlideDrawableImageViewTarget(iv) {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                                        super.onResourceReady(resource, glideAnimation);
                                    }
                                });

                        holder.setOnClickListener(R.id.btn_cancel, v -> {
                            dialog.dismiss();
                        });

                        holder.setOnClickListener(R.id.btn_enter, v -> {
                            dialog.dismiss();
                            //去支付
                            if(resultData.isPayFlag()) {
                                // The application text is handed to the pre-pay screen together
                                // with resultData, so payment and the application go through one
                                // flow.
                                String s=edit.getText().toString();
                                if(TextUtils.isEmpty(s)) {
                                    QMUtil.showMsg(context, "请填写申请信息", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    return;
                                }
                                PrePayJoinCircleActivity.launch(context,resultData,s);
                            }else {
                                //提交审核
                                String s=edit.getText().toString();
                                if(TextUtils.isEmpty(s)) {
                                    QMUtil.showMsg(context, "请填写申请信息", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    return;
                                }
                                Map<String,String> map=new HashMap<>();
                                map.put("circleId",circleId);
                                map.put("reviewContent",s);
                                // On success, showData shows the pending-review notice and reloads
                                // the detail.
                                getP().joinCircleAudit(-5,map);
                            }
                        });
                    }
                })
                .setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Bottom sheet for circles that need no application. A paid circle goes to the pre-pay screen
     * with empty application text, and a free one joins at once with tag -3.
     */
    private void showJoinNoAudit() {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.popup_join_circle_no_audit)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        TextView price=holder.getView(R.id.tv_price);
                        TextView name=holder.getView(R.id.tv_circle_name);
                        TextView time=holder.getView(R.id.tv_time);
                        View protocol=holder.getView(R.id.tv_protocol);
                        protocol.setOnClickListener(view -> toProtocol());
                        QMUIRadiusImageView iv=holder.getView(R.id.iv_photo);
                        // The name, price, validity and thumbnail are filled in the same way as in
                        // the review dialog.
                        name.setText(resultData.getCircleName());
                        if(resultData.isPayFlag()) {
                            price.setText("价格：¥"+resultData.getCost());
                            time.setText("2、有效期：1年");
                        }else {
                            price.setText("价格：免费");
                            time.setText("2、有效期：永久");
                        }
                        Glide.with(context)
                                .load(resultData.getCirclePhoto().getThumb())
                                .dontAnimate()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(new GlideDrawableImageViewTarget(iv) {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                                        super.onResourceReady(resource, glideAnimation);
                                    }
                                });

                        holder.setOnClickListener(R.id.btn_cancel, v -> {
                            dialog.dismiss();
                        });

                        holder.setOnClickListener(R.id.btn_enter, v -> {
                            dialog.dismiss();
                            //去支付
                            if(resultData.isPayFlag()) {
                                // An empty string is passed as the application text because this
                                // path has no application field.
                                PrePayJoinCircleActivity.launch(context,resultData,"");
                            }else {
                                //直接加入
                                Map<String,String> map=new HashMap<>();
                                map.put("circleId",circleId);
                                // On success, showData opens the circle and closes this preview.
                                getP().joinCircleNoAudit(-3,map);
                            }
                        });
                    }
                })
                .setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Opens the user agreement in the in-app web screen, with a fixed title.
     */
    public void toProtocol() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_URL", "https://admin.example/static/agreement/websitelink.html?id=1bb35ebd91474e7fa6a3acd738682ee1");
        bundle.putString("EXTRA_TITLE", "用户协议");
        bundle.putBoolean("EXTRA_FIXD_TITLE", true);
        WebExplorerActivity.launch(context, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_preview;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy stops the bus callbacks from running on views that are
        // being torn down.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * The loading dialog is dismissed whatever the tag, so a failed code check does not leave the
     * spinner up. A null error dismisses it silently.
     */
    @Override
    public void showError(int page, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if(error!=null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches every successful response. The member list is matched by type and the other
     * results by the negative tag of their request. The branches are independent ifs, and the
     * casts depend on each tag's response type.
     */
    @Override
    public void showData(int page, Object data) {
        if(tipDialog != null) {
            tipDialog.dismiss();
        }

        // Page 1 replaces the list and any later page appends to it. setPage gets the total page
        // count from the pagination data so the list widget knows whether more pages exist.
        if(data instanceof CircleMembers) {
            CircleMembers members=(CircleMembers)data;
            this.page=page;
            if(page==1) {
                getAdapter().setData(members.getResult().getList());
            }else {
                getAdapter().addData(members.getResult().getList());
            }
            recyclerView.setPage(page,members.getResult().getPagination().getTotalPage());
        }
        // A code of 200 stores the detail and redraws the screen; any other code shows the server
        // message and leaves resultData as it was.
        if(page==-1) {
            CircleDetail res=(CircleDetail)data;
            if(res.getCode()==200) {
                resultData=res.getResult();
                fillData();
            }else {
                QMUtil.showMsg(context,res.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        if(page==-4) {
            //验证邀请码
            BaseModel res=(BaseModel)data;
            if(res.getCode()==200) {
                // Success closes the invite-code sheet and moves on to the same review or
                // no-review choice that enter() makes, without running the earlier gates again.
                codeDialog.dismiss();
                //进一步验证
                if(resultData.isEnterCircleFlag()) {
                    showJoinAudit();
                }else {
                    showJoinNoAudit();
                }
            }else {
                QMUtil.showMsg(context,res.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(page==-3) {
            CircleDetail res=(CircleDetail)data;
            if(res.getCode()==200) {
                // The screen finishes after the launch so that pressing back from the circle does
                // not return to this preview.
                CircleActivity.launch(context,circleId);
                finish();
            }else {
                QMUtil.showMsg(context,res.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(page==-5) {
            BaseModel res=(BaseModel)data;
            if(res.getCode()==200) {
                QMUtil.showMsg(context,"已提交申请，请等待审核",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // Reloading the detail refreshes resultData and the join button after the
                // application is sent.
                initCircle();
            }else {
                QMUtil.showMsg(context,res.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(page==-18) {
            Info info=(Info)data;
            // Only a successful profile response is saved locally; the save is what the company
            // check in enter() later reads through AccountManager.
            if(info.getCode()==200) {
                //保存本地
                AccountManager.getInstance().saveUser(info.getResult());
            }
        }
    }

    /**
     * Fills the header from resultData. A circle with status 2 shows the deletion notice and
     * returns early, so its counts, photo and join button text are left unfilled.
     */
    private void fillData() {
        tvTvCircleInfo.setText(resultData.getCircleInfo());
        tvCircleName.setText(resultData.getCircleName());
        tvCircleId.setText("商圈ID:"+resultData.getCircleId());
        tvTitle.setText(resultData.getCircleName());
        tvMembers.setText("商圈成员");
        if(resultData.getCircleStatus()==2) {
            llDelete.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(context,R.color.qmui_config_color_pure_black));
            return;
        }else {
            llDelete.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns each number into text for the counters.
        tvDynamicNum.setText(""+resultData.getTrendsCount());
        tvArticleNum.setText(""+resultData.getArticleCount());
        tvGoodsNum.setText(""+resultData.getProductCount());
        tvUserNum.setText(""+resultData.getUserCount());
        Glide.with(context)
                .load(resultData.getCirclePhoto().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivPhoto));

        if(resultData.isPayFlag()) {
            //收费
            if(resultData.isEnterCircleFlag()) {
                // The button text combines payFlag and isEnterCircleFlag. For example, a paid
                // circle costing 99 that needs an application shows "¥99/年 申请加入", and a free
                // circle without review shows "免费 加入商圈".
                btnEnter.setText("¥"+resultData.getCost()+"/年 申请加入");
            }else {
                btnEnter.setText("¥"+resultData.getCost()+"/年 加入商圈");
            }
        }else {
            if(resultData.isEnterCircleFlag()) {
                btnEnter.setText("免费 申请加入");
            }else {
                btnEnter.setText("免费 加入商圈");
            }
        }

        // The official badge shows only when certStatus is exactly 2; every other value hides it.
        if(resultData.getCertStatus()==2) {
            ivOfficial.setVisibility(View.VISIBLE);
        }else {
            ivOfficial.setVisibility(View.GONE);
        }
    }
}
