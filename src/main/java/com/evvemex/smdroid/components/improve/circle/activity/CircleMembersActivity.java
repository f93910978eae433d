/*
 * Shows a circle's members in a paged, pull-to-refresh list and lets the viewer follow members or,
 * as creator or admin, manage them. initData reads circleId and the two role flags, builds the
 * adapter and list header, then sends the first member request. Every presenter call carries an
 * int tag that comes back to showData: 1 and above are page numbers, -1 is the pending-audit
 * count, -2 is an admin or blacklist change and -10 is a follow change. The po field records which
 * row an action came from, so the result of that action can update the same row.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleMemberAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleAuditNumber;
import com.evvemex.smdroid.components.improve.circle.model.CircleMembers;
import com.evvemex.smdroid.components.improve.circle.model.CircleOpreation;
import com.evvemex.smdroid.components.improve.model.Member;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.activity.PersonManageSearchActivity;
import com.evvemex.smdroid.components.message.activity.MsgCircleAuditActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.commondialog.BaseDialog;
import com.evvemex.smdroid.widget.commondialog.CommonDialog;
import com.evvemex.smdroid.widget.commondialog.ViewConvertListener;
import com.evvemex.smdroid.widget.commondialog.ViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class CircleMembersActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    private String circleId;
    private Boolean adminFlag;
    private Boolean createFlag;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    CircleMemberAdapter adapter;
    private QMUITipDialog tipDialog;
    /**
     * Query parameters shared by every member-list request: circleId, pageSize and, for admins,
     * blackFlag stay fixed, while refresh and load-more only rewrite pageNum.
     */
    Map<String,String> map=new HashMap<>();
    private RelativeLayout rlNumber;
    private Badge badge;
    /**
     * Row index of the last member acted on. The adapter listeners and onActivityResult set it;
     * showData's -10 branch and the tag-screen launch read it.
     */
    private int po;

    /**
     * The flags travel as serializable extras, and initData casts them back to Boolean under the
     * same keys.
     */
    public static void launch(Activity activity, String circleId, Boolean adminFlag,Boolean createFlag) {
        Router.newIntent(activity)
                .to(CircleMembersActivity.class)
                .putString("circleId", circleId)
                .putSerializable("adminFlag",adminFlag)
                .putSerializable("createFlag",createFlag)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("成员");
        adminFlag = (Boolean) getIntent().getSerializableExtra("adminFlag");
        createFlag = (Boolean) getIntent().getSerializableExtra("createFlag");
        circleId = getIntent().getStringExtra("circleId");
        // initAdapter uses both flags read above to set the adapter's operation mode and to decide
        // on the header, so it must run after them; initRequest then sends page 1.
        initAdapter();
        initRequest();
    }

    @OnClick(R.id.rl_back)
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1105 is the request code the tag action in showOperation passes to CircleTagSetActivity.
        // The result carries the edited member and its row, and the row defaults to 0 if po is
        // absent.
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK){
            Member member=(Member) data.getSerializableExtra("member");
            po=data.getIntExtra("po",0);
            adapter.updateElement(member,po);
        }
    }

    /**
     * Builds the bottom action dialog for one member; which actions appear depends on the viewer
     * and on the member's role. A creator viewer sees tag, admin and blacklist for ordinary
     * members, tag and admin for admins, and only tag for the creator. A non-creator viewer sees
     * tag and blacklist for ordinary members, and only tag for admins or the creator.
     */
    private void showOperation(Member item) {
        CommonDialog.newInstance().setLayoutId(R.layout.popup_circle_operation).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseDialog dialog) {
                if(createFlag){
                    if(item.isAdminFlag()||item.isCreateFlag()){
                        if(item.isAdminFlag()){
                            holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                        }
                        // Runs after the admin block, so a member flagged as both admin and
                        // creator ends up with only the tag action shown.
                        if(item.isCreateFlag()){
                            holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                            holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                        }
                    }else{
                        holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);
                    }
                }else{
                    if(item.isAdminFlag()||item.isCreateFlag()){
                        if(item.isAdminFlag()){
                            holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                            holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                        }
                        if(item.isCreateFlag()){
                            holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                            holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                        }
                    }else{
                        holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                        holder.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);
                    }
                }
                TextView textView = (TextView) holder.getView(R.id.btn_set_manager);
                // One button both grants and revokes, so its label follows the member's current
                // admin state.
                if (item.isAdminFlag()) {
                    textView.setText("取消管理员");
                } else {
                    textView.setText("设为管理员");
                }
                holder.setOnClickListener(R.id.ll_cancel, v -> {
                    dialog.dismiss();
                });
                holder.setOnClickListener(R.id.ll_set_manager, v -> {
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", circleId);
                    map.put("uniqueId", item.getUser().getUniqueId());
                    // Sends the opposite of the current state; for example, an admin member yields
                    // adminFlag=false. Tag -2 makes showData reload page 1 on success.
                    map.put("adminFlag", !item.isAdminFlag() + "");
                    getP().circleSetAdmin(-2, map);
                });
                holder.setOnClickListener(R.id.ll_add_black, v -> {
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", circleId);
                    map.put("uniqueId", item.getUser().getUniqueId());
                    map.put("blackFlag", "true");
                    getP().circleSetBlack(-2, map);

                });
                holder.setOnClickListener(R.id.ll_set_tag, view -> {
                    dialog.dismiss();
                    // po was set by the adapter's operation listener before this dialog opened,
                    // and 1105 routes the edited member back through onActivityResult.
                    CircleTagSetActivity.launch(context,item,po,1105);
                });

            }
        }).setDimAmout(0.3f).setShowBottom(true).setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    private void initAdapter() {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_circle_member_head,
                null, false);
        // Kept as the anchor view for the pending-audit badge built in addBadgeAt.
        rlNumber=view.findViewById(R.id.rl_number);
        view.findViewById(R.id.ll_search).setOnClickListener((listener)->{
            PersonManageSearchActivity.launch(context,adminFlag,createFlag,circleId);
        });
        view.findViewById(R.id.ll_circle_black).setOnClickListener((listener)->{
            CircleBlackListActivity.launch(context,circleId,adminFlag);
        });
        view.findViewById(R.id.ll_circle_audit).setOnClickListener((listener)->{
            MsgCircleAuditActivity.launch(context,circleId);
        });

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh and load-more also pass the page number as the request tag, so showData replaces
        // the list for page 1 and appends for later pages. For example, onLoadMore(3) sets pageNum
        // to "3", and the reply is appended and followed by setPage(3, totalPage).
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum", "" + 1);
                getP().circleMembers(1, map);

            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().circleMembers(page, map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Only admins get the header with the search, blacklist and audit entries and the rlNumber
        // badge anchor; initRequest likewise asks for the audit count only when adminFlag is set.
        if(adminFlag){
            contentLayout.getRecyclerView().addHeaderView(view);
        }

    }

    /**
     * Creates the adapter on first use and returns the same one afterwards; initAdapter and
     * showData both go through here. Each row listener stores its position in po before acting,
     * because the follow reply and the tag screen use po to find the row.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleMemberAdapter(context);
            adapter.setOperation(adminFlag);
            adapter.setOnMemberOperationListener((item, po) -> {
                this.po = po;
                showOperation(item);
            });
            adapter.setOnFocusListener((user,position)->{
                this.po = position;
                focus(user,-10);
            });
            adapter.setOnCancelFocusListener((user,position)->{
                this.po = position;
                cancelFocus(user,-10);
            });
        }
        return adapter;
    }

    private void cancelFocus(User user,int flag) {
        Map<String,String> map=new HashMap<>();
        map.put("uniqueId",user.getUniqueId());
        getP().focusCancel(flag,map);
        // The loading dialog is shown only when a user token exists; showData or showError
        // dismisses it when the reply arrives.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
        }
    }

    private void focus(User user,int flag) {
        Map<String,String> map=new HashMap<>();
        map.put("uniqueId",user.getUniqueId());
        getP().focusUser(flag,map);
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
        }
    }
    /**
     * 设置 LayoutManager
     *
     * @param recyclerView recyclerView
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    public void initRequest() {
        if(adminFlag){
            // Only admins send blackFlag=false with the member query; other viewers send no
            // blackFlag.
            map.put("blackFlag", "false");
        }
        map.put("circleId", circleId);
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        getP().circleMembers(1, map);
        if(adminFlag) {
            // A separate local map, so the circleId-only audit query adds no keys to the shared
            // member-list map; tag -1 routes the count to the badge.
            Map<String, String> map = new HashMap<>();
            map.put("circleId", circleId);
            getP().circleAuditNumber(-1, map);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Clears any loading dialog left by a follow action before reporting the failure.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Member pages arrive with their page number as the tag: 1 replaces the list and any other
        // value appends. setPage then gives the list the current page and the total page count.
        if(o instanceof CircleMembers){
            CircleMembers result=(CircleMembers) o;
            if(tagOrPage==1){
                getAdapter().setData(result.getResult().getList());
            }else{
                getAdapter().addData(result.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, result.getResult().getPagination().getTotalPage());
        }
        // Admin or blacklist change: on code 200 the list is reloaded from page 1 so the new roles
        // and removals appear; otherwise the server's message is shown.
        if(tagOrPage==-2){
            CircleOpreation result=(CircleOpreation) o;
            if(result.getCode()==200){
                QMUtil.showMsg(context,"操作成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "" + 1);
                getP().circleMembers(1, map);
            }else{
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if(tagOrPage==-1){
            CircleAuditNumber result=(CircleAuditNumber) o;
            if(result.getCode()==200){
                // The badge view is created on the first audit count; later counts only update its
                // number.
                if(badge==null){
                    badge=addBadgeAt(result.getResult());
                }else{
                    badge.setBadgeNumber(result.getResult());
                }
            }else{
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrPage==-10){
            UserResult result= (UserResult) o;
            if(result.getCode()==200){
                // Puts the returned user into the member at row po, refreshes that row and posts a
                // FocusEvent on the bus.
                Member obj = adapter.getDataSource().get(po);
                obj.setUser(result.getResult());
                adapter.updateElement(obj,po);
                BusProvider.getBus().post(new FocusEvent());
            }else{
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }
    /**
     * Attaches a centered count badge to the header's rlNumber view; the drag-state listener does
     * nothing.
     */
    private Badge addBadgeAt(int number) {
        // add badge
        return new QBadgeView(this)
                .setBadgeNumber(number)
                .setBadgeGravity(Gravity.CENTER  )
                .bindTarget(rlNumber)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    }
                });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
