/*
 * Shows one circle's members in a pull-to-refresh, paged list with a header for search, audit and
 * blacklist entries, and lets the viewer follow members or manage them from a bottom dialog.
 * Arguments from instantiate drive initData, which builds the adapter once and fires the first
 * requests through the presenter. Every presenter reply comes back through showData or showError,
 * and the integer tag picks the branch: a page number for member pages, -1 for the audit count, -2
 * for admin or blacklist changes, and -10 for follow changes. The shared map, page, isRefreshing
 * and po fields carry state between a request and its reply, so requests that share a tag must not
 * overlap.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.improve.circle.activity.CircleBlackListActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleTagSetActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleMemberSpAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleAuditNumber;
import com.evvemex.smdroid.components.improve.circle.model.CircleMembers;
import com.evvemex.smdroid.components.improve.circle.model.CircleOpreation;
import com.evvemex.smdroid.components.improve.model.Member;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.activity.PersonSearchActivity;
import com.evvemex.smdroid.components.message.activity.MsgCircleAuditActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.commondialog.BaseDialog;
import com.evvemex.smdroid.widget.commondialog.CommonDialog;
import com.evvemex.smdroid.widget.commondialog.ViewConvertListener;
import com.evvemex.smdroid.widget.commondialog.ViewHolder;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as the view for the PImprove presenter, as the adapter callback, and as the listener for
 * refresh and load-more on the refresh layout.
 */
public class MembersFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;

    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;


    /**
     * Built lazily by getAdapter, and initAdapter only runs while this is null, so the header and
     * listeners are attached once.
     */
    CircleMemberSpAdapter adapter;

    /**
     * The loading dialog from the last follow or unfollow call; it is dismissed by the next reply
     * or error, whatever its tag.
     */
    private QMUITipDialog tipDialog;

    /**
     * True from the moment a page-1 request is sent until onComplete runs; while true, setListData
     * replaces the list instead of appending to it.
     */
    protected boolean isRefreshing;

    private String circleId;

    /**
     * Both are filled by auto-unboxing from the arguments Bundle, so a missing key becomes false
     * rather than null.
     */
    private Boolean adminFlag;
    private Boolean createFlag;

    private RelativeLayout rlNumber;

    private Badge badge;
    private View llBlack; private View llAudit;

    /**
     * The next page to request. It is reset to 1 on every refresh and increases only when a reply
     * shows more pages remain.
     */
    int page = 1;
    /**
     * The parameters shared by every member-list request (circleId, pageSize, pageNum and, for
     * admins, blackFlag). Each refresh or load-more rewrites only pageNum.
     */
    Map<String,String> map = new HashMap<>();


    /**
     * The keys written here must match the ones initData reads back; the two flags change which
     * requests are sent and which dialog rows are shown.
     */
    public static Fragment instantiate(String circleId,Boolean isAdmin,Boolean isCreator){
        Bundle bundle = new Bundle();
        bundle.putString("circleId",circleId);
        bundle.putBoolean("adminFlag",isAdmin);
        bundle.putBoolean("createFlag",isCreator);
        Fragment fragment = new MembersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        adminFlag = bundle.getBoolean("adminFlag");
        createFlag = bundle.getBoolean("createFlag");
        circleId = bundle.getString("circleId");
        // Guards against building the adapter and header twice if initData runs again on a
        // fragment that still holds its adapter.
        if(adapter==null){
            initAdapter();
        }
        initRequest();

    }


    /**
     * Sends page 1 with tag 1, so showData treats it as a member page. isRefreshing is set first
     * so that setListData clears any old rows.
     */
    private void initRequest(){
        // Only admins send blackFlag=false. The key then stays in the shared map, and every later
        // page or refresh request reuses it.
        if(adminFlag) map.put("blackFlag","false");
        isRefreshing = true;
        map.put("circleId",circleId);
        map.put("pageSize","20");
        map.put("pageNum","1");
        page = 1;
        getP().circleMembers(1,map);

        if(adminFlag){
            // A local map that hides the field, so the audit request does not add its keys to the
            // member-list parameters. Tag -1 sends its reply to the badge branch of showData.
            Map<String,String> map = new HashMap<>();
            map.put("circleId",circleId);
            getP().circleAuditNumber(-1,map);
        }
    }

    /**
     * Adapter position of the member last acted on. The adapter listeners set it, and it is read
     * later by the tag-set launch, the -10 reply and onActivityResult.
     */
    int po ;



    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of CircleTagSetActivity, which was launched with request code 1105.
        // The returned member replaces the row at the returned position, which defaults to 0, and
        // only that row is redrawn.
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {

            Member money = (Member) data.getSerializableExtra("member");
            po = data.getIntExtra("po",0);
            adapter.getItems().remove(po);
            adapter.getItems().add(po,money);
            adapter.updateItem(po);
        }
    }

    /**
     * Builds the bottom action dialog for one member. Which rows are visible depends on whether
     * the viewer created the circle (createFlag) and on the member's own admin and creator flags.
     */
    private void showOperation(Member item){
        CommonDialog.newInstance()
                .setLayoutId(R.layout.popup_circle_operation)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {


                        // Creator viewing a plain member: tag, manager and blacklist rows are all
                        // shown. Viewing an admin: tag and manager. Viewing the creator: tag only.
                        // The second if is not an else, so a member flagged as both ends up with
                        // the creator's settings.
                        if(createFlag){  //只有群主才能设置管理员
                            if (!item.isAdminFlag() && !item.isCreateFlag()) {
                                holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);
                            }else{
                                if(item.isAdminFlag()){
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                }if(item.isCreateFlag()){
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                }
                            }
                        }else{
                            // Non-creator viewer: a plain member gets the tag and blacklist rows,
                            // and an admin or creator gets the tag row only, so a non-creator
                            // never sees the manager row.
                            if (!item.isAdminFlag() && !item.isCreateFlag()) {
                                holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                holder.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);
                            }else{
                                if(item.isAdminFlag()){
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                }if(item.isCreateFlag()){
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                }
                            }
                        }
                        // Sets the button label from the member's current admin flag, matching the
                        // toggle that the click handler sends.
                        TextView btnSetManager = (TextView) holder.getView(R.id.btn_set_manager);
                        if(item.isAdminFlag()){
                            btnSetManager.setText("取消管理员");
                        }else{
                            btnSetManager.setText("设为管理员");
                        }


                        holder.setOnClickListener(R.id.ll_cancel, new View.OnClickListener()
                                                  {
                                                      @Override
                                                      public void onClick(View v) {

                                                          dialog.dismiss();
                                                      }
                                                  }
                        );

                        holder.setOnClickListener(R.id.ll_set_manager, new View.OnClickListener()
                                                  {
                                                      @Override
                                                      public void onClick(View v) {
                                                          dialog.dismiss();
                                                          Map<String,String> map = new HashMap<>();
                                                          map.put("circleId",circleId);
                                                          map.put("uniqueId",item.getUser().getUniqueId());
                                                          // Sends the inverse of the current flag, so the same
                                                          // row grants or removes admin. The reply uses tag
                                                          // -2, and on success showData reloads page 1.
                                                          map.put("adminFlag",""+ !item.isAdminFlag());
                                                          getP().circleSetAdmin(-2,map);

                                                      }
                                                  }
                        );
                        holder.setOnClickListener(R.id.ll_add_black, new View.OnClickListener()
                                                  {
                                                      @Override
                                                      public void onClick(View v) {
                                                          dialog.dismiss();
                                                          Map<String,String> map = new HashMap<>();
                                                          map.put("circleId",circleId);
                                                          map.put("uniqueId",item.getUser().getUniqueId());
                                                          map.put("blackFlag","true");
                                                          // Blacklisting also uses tag -2, so a successful
                                                          // reply reloads the list from page 1.
                                                          getP().circleSetBlack(-2,map);
                                                      }
                                                  }
                        );


                        holder.setOnClickListener(R.id.ll_set_tag, new View.OnClickListener()
                                                  {
                                                      @Override
                                                      public void onClick(View v) {
                                                          dialog.dismiss();
                                                          // Passes po, set just before showOperation was
                                                          // called, so onActivityResult can put the edited
                                                          // member back in the same row.
                                                          CircleTagSetActivity.launch(context,item,po,1105);
                                                      }
                                                  }

                        );



                    }
                })
                .setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getChildFragmentManager());
    }



    /**
     * Inflates the list header, connects its search, audit and blacklist entries to their screens
     * for this circle, and sets up the RecyclerView and refresh layout.
     */
    private void initAdapter() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circle_member_head, null, false);

        rlNumber = (RelativeLayout) view.findViewById(R.id.rl_number);



        llBlack = view.findViewById(R.id.ll_circle_black);
        llAudit = view.findViewById(R.id.ll_circle_audit);
        // Header clicks read circleId and adminFlag when tapped, so they use the values initData
        // set before initAdapter runs.
        view.findViewById(R.id.ll_search).setOnClickListener(v-> PersonSearchActivity.launch(context,circleId));
        llAudit.setOnClickListener(v->{
            MsgCircleAuditActivity.launch(context,circleId);
        });
        llBlack.setOnClickListener(v->{
            CircleBlackListActivity.launch(context,circleId,adminFlag);
        });

        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        // Hides the soft keyboard as soon as the user starts dragging the list, if any view in the
        // activity has focus.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // Calls getAdapter first so the adapter exists before the header is attached, since
        // getAdapter() below returns the same instance.
        adapter.setState(5, false);
        getAdapter().setHeaderView(view);
        // The audit and blacklist entries start hidden, while the rlNumber view inside the header
        // still serves as the anchor for the audit-count badge.
        llAudit.setVisibility(View.GONE);
        llBlack.setVisibility(View.GONE);

    }


    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        return layoutManager;
    }

    /**
     * Ends the refresh or load-more spinner and clears isRefreshing, so later pages append rather
     * than replace.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }



    /**
     * Creates the adapter on first call. Each row listener stores the row's position in po before
     * it acts, because the replies only carry a tag and use po to find the row.
     */
    public CircleMemberSpAdapter getAdapter() {
        if (adapter == null) {

            adapter = new CircleMemberSpAdapter(context,3);

            adapter.setState(5, false);
            adapter.setOperation(false);
            adapter.setOnMemberOperationListener((item,position)->{
                po = position;
                showOperation(item);
            });
            adapter.setOnFocusListener((item,position)->{
                po = position;
                // Follow and unfollow both use tag -10, and the reply replaces the user on row po.
                focus(item,-10);
            });
            adapter.setOnCancelFocusListener((item,position)->{
                po = position;
                cancelFocus(item,-10);
            });

        }

        return adapter;
    }


    /**
     * The request is sent before the token check. The loading dialog is shown only when a user
     * token exists, and with no token the method returns without one.
     */
    private void cancelFocus(User item , int code){

        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",item.getUniqueId());
        getP().focusCancel(code,map);

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }else{
            tipDialog = QMUtil.showLoading(context,"请稍后...");
        }
    }
    /**
     * Same flow as cancelFocus, calling focusUser instead; the dialog is shown only if a user
     * token is present.
     */
    private void focus(User item,int code){

        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",item.getUniqueId());
        getP().focusUser(code,map);

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }else{
            tipDialog = QMUtil.showLoading(context,"请稍后...");
        }
    }

    /**
     * Gives the passed XRecyclerView a vertical layout through its own helper; this fragment's
     * RecyclerView gets its manager from getLayoutManager.
     */
    public void setLayoutManager(XRecyclerView xRecyclerView){
        xRecyclerView.verticalLayoutManager(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }


    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Left empty, so this callback does not trigger loading; further pages come only through
     * onLoadMore.
     */
    @Override
    public void onScrollToBottom(){


    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }




    /**
     * Stops the pull-to-refresh spinner if it is running and closes any loading dialog.
     */
    private void dismissDialog(){
        if(mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
    }
    @Override
    public void showError(int tag, NetError error) {
        dismissDialog();
        // Only positive tags are member-page requests, so only those end the refresh state;
        // failures on tags -1, -2 and -10 leave isRefreshing unchanged.
        if (tag > 0)
            onComplete();
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {

        // Every reply closes the loading dialog first, even replies that did not open it.
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        // Member pages are chosen by type, not by tag. Here tagOrPage is the page that was
        // requested, and it is compared with the server's totalPage. For example, with totalPage
        // 3, page 1 moves page to 2; page 3 sets state 1 and turns off load-more.
        if(o instanceof CircleMembers){
            CircleMembers mo = (CircleMembers) o;
            if(mo.getCode() == 200){
                setListData(mo.getResult());
                if (tagOrPage >= mo.getResult().getPagination().getTotalPage()) {
                    adapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (tagOrPage < mo.getResult().getPagination().getTotalPage()) {
                    page += 1;
                }
            }else{
                QMUtil.showMsg(context,mo.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            // Runs whether or not the code was 200, so a failed page still resets isRefreshing and
            // stops the spinner.
            onComplete();
        }



        // A successful admin or blacklist change rebuilds the list from page 1, keeping the other
        // shared parameters.
        if(tagOrPage == -2){
            CircleOpreation feed = (CircleOpreation) o;
            if(feed.getCode() == 200){
                feed.getResult();
                QMUtil.showMsg(context,"操作成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                page = 1;
                map.put("pageNum","1");
                isRefreshing = true;
                getP().circleMembers(1,map);


            }else{
                QMUtil.showMsg(context,feed.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The first count creates a badge on rlNumber. Later counts update the same badge, so a
        // second one is not bound to the view.
        if(tagOrPage == -1){

            CircleAuditNumber feed = (CircleAuditNumber) o;
            if(feed.getCode() == 200){
                if(badge==null){
                    badge = addBadgeAt(feed.getResult());
                }else{
                    badge.setBadgeNumber(feed.getResult());
                }
            }else{
                QMUtil.showMsg(context,feed.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Puts the returned user into row po, redraws that row, and posts a FocusEvent on the
        // shared bus for other screens.
        if(tagOrPage == -10){
            UserResult feed = (UserResult) o;
            if(feed.getCode() == 200){
                adapter.getItem(po).setUser(feed.getResult());
                adapter.updateItem(po);
                BusProvider.getBus().post(new FocusEvent());
            }else{
                QMUtil.showMsg(context,feed.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }



    /**
     * Replaces the rows during a refresh or appends them during load-more. A page shorter than 20,
     * the pageSize sent, sets state 1, and an empty page also turns off load-more.
     */
    protected void setListData(CircleMembers.ResultBean object) {


        if (object != null) {
            List<Member> data =  object.getList();

            if (data != null) {
                boolean isEmpty = data!=null && data.size() != 0 ? false : true;

                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(data);
                    // Load-more is turned back on for each refresh, because a previous final page
                    // may have turned it off.
                    mRefreshLayout.setCanLoadMore(true);
                }else{
                    adapter.addAll(data);
                }

                if (data==null || data.size() < 20) {
                    adapter.setState(1, true);
                }
                // 没有数据时不能再加载更多
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }

        }
        // The empty message depends on the adapter's total rows, not on this page, so an empty
        // later page still shows the list when earlier rows exist.
        if (adapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无记录");
        }

    }



    /**
     * Creates a centered number badge bound to the header's rlNumber view; the drag listener does
     * nothing.
     */
    private  Badge addBadgeAt(int number) {
        // add badge
        return new QBadgeView(context)
                .setBadgeNumber(number)
                .setBadgeGravity(Gravity.CENTER)
                .bindTarget(rlNumber)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    }
                });
    }

    /**
     * Pull-to-refresh: asks for page 1 again with the same filters, and the reply replaces the
     * list because isRefreshing is true.
     */
    @Override
    public void onRefreshing() {

        isRefreshing = true;
        page = 1;
        map.put("pageNum","1");
        getP().circleMembers(1,map);
    }

    @Override
    public void onLoadMore() {
        // Sets adapter state 5 if a refresh is still in flight, otherwise 8, then asks for the
        // current page. The reply moves page forward only when more pages remain.
        adapter.setState(isRefreshing ? 5 : 8, true);

        map.put("pageNum",""+page);
        getP().circleMembers(page,map);
    }


    /**
     * Returns null for both the image loader and the system time that the callback interface
     * requires.
     */
    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    /**
     * Tells the XFragment base class that this fragment uses the event bus.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public Date getSystemTime() {
        return null;
    }
}
