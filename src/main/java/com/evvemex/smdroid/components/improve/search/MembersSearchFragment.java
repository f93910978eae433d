/*
 * Lists the members of one circle that match a search keyword, with pull-to-refresh, paging and
 * per-member actions (toggle admin, blacklist, follow and unfollow). instantiate packs circleId
 * and keyword into the arguments, and initData reads them back, builds the adapter once and calls
 * initRequest for page 1. Every presenter reply comes back through showData, which dispatches on
 * the int tag. A CircleMembers reply fills the list, and its tag is the page number. Tag -2 is an
 * admin or blacklist result and reloads page 1. Tag -10 is a follow result for the row at
 * clickedPosition. The shared map and page fields carry the query between the first request,
 * refresh, load-more and reloads.
 */
package com.evvemex.smdroid.components.improve.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evvemex.smdroid.components.improve.circle.adapter.CircleMemberSpAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleMembers;
import com.evvemex.smdroid.components.improve.circle.model.CircleOpreation;
import com.evvemex.smdroid.components.improve.model.Member;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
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

/**
 * 圈子成员搜索列表
 */

public class MembersSearchFragment extends XFragment<PImprove> implements IntfImproveV,
        BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener
{
    /**
     * True while a page-1 request is pending; setListData uses it to replace the list instead of
     * appending, and onComplete clears it.
     */
    protected boolean isRefreshing;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;

    /**
     * Created lazily by getAdapter; initAdapter and showData use the field directly, so getAdapter
     * must have run before them.
     */
    CircleMemberSpAdapter adapter;

    /**
     * The argument keys here must match the ones initData reads, or circleId and keyword arrive as
     * null.
     */
    public static Fragment instantiate(String circleId, String keyword)
    {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putString("keyword", keyword);
        Fragment fragment = new MembersSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Next page to ask for on load-more. Every page-1 request resets it to 1, and showData
     * advances it only while the loaded page is below totalPage. For example, with totalPage 3 a
     * page-1 reply moves it to 2, while a page-3 reply leaves it at 3 and turns load-more off.
     */
    int page = 1;
    /**
     * Query parameters shared by initRequest, onRefreshing, onLoadMore and the reload after a -2
     * reply; after initRequest only pageNum is changed.
     */
    Map<String, String> map = new HashMap<>();
    private Badge badge;
    private String keyword;
    private String circleId;
    /**
     * Starts true and nothing in this class reassigns it, so initRequest adds the blackFlag filter
     * and the audit-count request.
     */
    private Boolean adminFlag = true;
    /**
     * showOperation unboxes this to choose between the creator's action set and the reduced one.
     */
    private Boolean createFlag;
    /**
     * Loading dialog opened by focus and cancelFocus; showData and showError dismiss it when any
     * reply or error arrives.
     */
    private QMUITipDialog tipDialog;
    /**
     * Adapter position of the last row whose menu or follow button was tapped; the -10 branch of
     * showData updates the row at this position when the reply lands.
     */
    private int clickedPosition;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public boolean useEventBus()
    {
        return true;
    }

    @Override
    public Date getSystemTime()
    {
        return null;
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    /**
     * Arguments must be read before initRequest, which puts circleId and keyword into the query.
     * The null check keeps a repeat call from adding the header and listeners twice.
     */
    @Override
    public void initData(Bundle savedInstanceState)
    {
        Bundle bundle = getArguments();
        circleId = bundle.getString("circleId");
        keyword = bundle.getString("keyword");
        if(adapter == null) initAdapter();
        initRequest();
    }

    /**
     * Shows a bottom sheet whose rows depend on the viewer and the target. A creator viewing an
     * ordinary member gets tag, manager and blacklist; viewing an admin gets tag and manager;
     * viewing the creator gets tag only. A non-creator gets tag and blacklist for ordinary members
     * and tag only otherwise. If a member is both admin and creator, the creator block runs last
     * and wins.
     */
    private void showOperation(final Member item)
    {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.popup_circle_operation)
                .setConvertListener(new ViewConvertListener()
                {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog)
                    {
                        if(createFlag)
                        {
                            if(!item.isAdminFlag() && !item.isCreateFlag())
                            {
                                holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                if(item.isAdminFlag())
                                {
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                }
                                if(item.isCreateFlag())
                                {
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                }
                            }
                        }
                        else
                        {
                            if(!item.isAdminFlag() && !item.isCreateFlag())
                            {
                                holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                holder.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                if(item.isAdminFlag())
                                {
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                }
                                if(item.isCreateFlag())
                                {
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                }
                            }
                        }
                        // The label matches the action sent below: admins are offered removal, and
                        // everyone else is offered promotion.
                        TextView textView = (TextView)holder.getView(R.id.btn_set_manager);
                        if(item.isAdminFlag()) textView.setText("取消管理员");
                        else textView.setText("设为管理员");

                        holder.setOnClickListener(R.id.ll_cancel, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                dialog.dismiss();
                            }
                        });
                        // Sends the inverted admin state as the string "true" or "false" with tag
                        // -2, so showData shows the outcome and reloads page 1.
                        holder.setOnClickListener(R.id.ll_set_manager, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                dialog.dismiss();
                                // A local map, so the shared list query in the field stays
                                // untouched.
                                Map<String, String> map = new HashMap<>();
                                map.put("circleId", circleId);
                                map.put("uniqueId", item.getUser().getUniqueId());
                                map.put("adminFlag", !item.isAdminFlag()+"");
                                getP().circleSetAdmin(-2, map);
                            }
                        });
                        // Also uses tag -2, so a successful blacklist reloads the list and the
                        // member drops out under the blackFlag=false filter.
                        holder.setOnClickListener(R.id.ll_add_black, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                dialog.dismiss();
                                Map<String, String> map = new HashMap<>();
                                map.put("circleId", circleId);
                                map.put("uniqueId", item.getUser().getUniqueId());
                                map.put("blackFlag", "true");
                                getP().circleSetBlack(-2, map);
                            }
                        });
                        // The tag row only closes the dialog.
                        holder.setOnClickListener(R.id.ll_set_tag, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getChildFragmentManager());
    }

    /**
     * Must run after the views are bound, because it wires the refresh listener, layout manager
     * and adapter into them. The inflated search layout becomes the adapter's header view.
     */
    private void initAdapter()
    {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_person_search_search, null, false);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        //滑动列表收起键盘
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if(getActivity()!=null && getActivity().getCurrentFocus()!=null)
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        mRefreshLayout.setColorSchemeResources( R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        adapter.setState(5,false);

        getAdapter().setHeaderView(view);
    }

    protected RecyclerView.LayoutManager getLayoutManager()
    {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Stops the refresh spinner and clears isRefreshing, so the next load-more reply is appended
     * rather than replacing the list.
     */
    protected void onComplete()
    {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * @return 返回数据适配器
     */
    public CircleMemberSpAdapter getAdapter()
    {
        // Each listener stores the tapped position before acting, because the -10 reply is applied
        // to clickedPosition. Follow and unfollow go out only for a logged-in user, with tag -10.
        if (adapter == null)
        {
            if(adminFlag) adapter = new CircleMemberSpAdapter(context, 3);
            else adapter = new CircleMemberSpAdapter(context, 3);
            adapter.setState(5,false);
            adapter.setOperation(false);
            adapter.setOnMemberOperationListener(new CircleMemberSpAdapter.OnMemberOperationListener()
            {
                @Override
                public void onMemberOperation(Member item, int position)
                {
                    clickedPosition = position;
                    showOperation(item);
                }
            });
            adapter.setOnFocusListener(new CircleMemberSpAdapter.OnFocusListener()
            {
                @Override
                public void onFocus(User item, int position) {
                    clickedPosition = position;
                    if (AccountManager.getInstance().isLogin(context))
                        focus(item, -10);
                }
            });
            adapter.setOnCancelFocusListener(new CircleMemberSpAdapter.OnCancelFocusListener()
            {
                @Override
                public void onCancelFocus(User item, int position) {
                    clickedPosition = position;
                    if (AccountManager.getInstance().isLogin(context))
                        cancelFocus(item, -10);
                }
            });
        }
        return adapter;
    }

    /**
     * The unfollow request is sent first; the loading dialog is shown only when a user token
     * exists, so with an empty token the request still goes out without a dialog.
     */
    private void cancelFocus(User user, int code) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(code, map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Same order as cancelFocus: request with tag -10 first, then the loading dialog only when a
     * token exists.
     */
    private void focus(User user, int code) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(code, map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView)
    {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * 请求逻辑的封装
     */
    public void initRequest()
    {
        // blackFlag is set to "false" again below, so the list query excludes blacklisted members.
        // pageSize 20 matches the "fewer than 20 items" end check in setListData.
        if(adminFlag) map.put("blackFlag","false");
        isRefreshing = true;
        map.put("circleId", circleId);
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        map.put("keyword", keyword);
        map.put("blackFlag", "false");
        page = 1;
        // The tag is the page number; showData compares it with totalPage to decide whether more
        // pages exist.
        getP().circleMembers(1, map);
        if(adminFlag)
        {
            // A separate map holding only circleId, so the audit-count request carries none of the
            // list parameters.
            Map<String,String> map = new HashMap<>();
            map.put("circleId", circleId);
            getP().circleAuditNumber(-1, map);
        }
    }

    @Override
    public PImprove newP()
    {
        return new PImprove(context);
    }

    /**
     * Stops the spinner and the loading dialog so the screen does not stay stuck, then shows the
     * server message if there is one.
     */
    @Override
    public void showError(int tag, NetError error)
    {
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
        if(tipDialog!=null) tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * The list branch matches on the reply type, whatever the tag. The -2 and -10 branches match
     * on the tag and cast the reply, so those tags must only be used for operation and follow
     * replies.
     */
    @Override
    public void showData(int tagOrPage, Object data)
    {
        if(tipDialog!=null) tipDialog.dismiss();
        if(data instanceof CircleMembers)
        {
            CircleMembers communityCircleList = (CircleMembers) data;
            if(communityCircleList.getCode() == 200)
            {
                setListData(communityCircleList.getResult());
                // With totalPage 2, a page-2 reply disables load-more and marks the end state,
                // while a page-1 reply advances page to 2.
                if(tagOrPage >= communityCircleList.getResult().getPagination().getTotalPage())
                {
                    adapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if(tagOrPage < communityCircleList.getResult().getPagination().getTotalPage()) page++;
            }
            else
            {
                QMUtil.showMsg(context, communityCircleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            onComplete();
        }

        if(tagOrPage == -2)
        {
            CircleOpreation result = (CircleOpreation) data;
            if(result.getCode() == 200)
            {
                result.getResult();
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // Reuses the shared map, so keyword and filters stay, restarting at page 1 with
                // isRefreshing set so the reply replaces the list.
                map.put("pageNum", "1");
                page = 1;
                isRefreshing = true;
                getP().circleMembers(1, map);
            }
            else
            {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(tagOrPage == -10)
        {
            UserResult result = (UserResult) data;
            if(result.getCode() == 200){
                // Replaces the row's user with the server's copy so its follow button shows the
                // new state. The FocusEvent on the bus lets other subscribers react to the change.
                adapter.getItem(clickedPosition).setUser(result.getResult());
                adapter.updateItem(clickedPosition);
                BusProvider.getBus().post(new FocusEvent());
            }
            else
            {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * On refresh the items replace the adapter contents and load-more is re-enabled; otherwise
     * they are appended. A page under 20 items sets the end state, and an empty page also turns
     * load-more off. The visibility check at the end looks at the whole adapter, not just this
     * page, so an empty later page keeps earlier rows showing.
     */
    protected void setListData(CircleMembers.ResultBean resultBean)
    {
        if (resultBean != null)
        {
            List<Member> items = resultBean.getList();
            if(items != null)
            {
                int size = (items == null || items.size() == 0) ? 1 : 0;
                if (isRefreshing)
                {
                    adapter.clear();
                    adapter.addAll(items);
                    mRefreshLayout.setCanLoadMore(true);
                }
                else
                {
                    adapter.addAll(items);
                }
                if (items == null || items.size() < 20)
                {
                    adapter.setState(1, true);

                }
                if (size != 0)
                {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        if(adapter.getItems().size() > 0)
        {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        else
        {
            // Only the empty layout is shown here; the refresh layout and recycler keep whatever
            // visibility they had.
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无记录");
        }
    }

    /**
     * A pull-to-refresh restarts paging at page 1 with the same keyword and filters; isRefreshing
     * makes setListData replace the list.
     */
    @Override
    public void onRefreshing()
    {
        isRefreshing = true;
        page = 1;
        map.put("pageNum", "1");
        getP().circleMembers(1, map);
    }

    /**
     * Requests the page that showData last advanced to, sending it both as pageNum and as the tag
     * that showData compares with totalPage.
     */
    @Override
    public void onLoadMore()
    {
        adapter.setState(isRefreshing ? 5 : 8, true);
        map.put("pageNum", "" + page);
        getP().circleMembers(page, map);
    }
}
