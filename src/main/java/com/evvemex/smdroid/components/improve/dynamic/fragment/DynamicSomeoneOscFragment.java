/*
 * Shows another user's posts in a pull-to-refresh list, loaded page by page through the PImprove
 * presenter. initData builds one shared query map holding uniqueId, pageNum and a pageSize of 10,
 * then requests page 1. onRefreshing and onLoadMore reuse that map and change only pageNum.
 * showData handles every reply: list replies go to setListData and move page forward, while tags
 * -4, -10 and -100 handle likes, follow or unfollow, and circle lookups. Adapter callbacks save
 * the tapped row in po before they send a request, so the later reply updates that same row.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultTypeSpAdapter;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForward;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForwardBody;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 他人的动态
 */
public class DynamicSomeoneOscFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    /**
     * setListData shows this layout, with a message, whenever the adapter holds no items after a
     * list reply.
     */
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    DynamicMultTypeSpAdapter adapter;

    /**
     * Set to true by onRefreshing and back to false by onComplete. setListData reads it to choose
     * between replacing the rows and appending them. onLoadMore reads it to choose state 5 over
     * state 8.
     */
    protected boolean isRefreshing;


    private RequestManager mImgLoader;
    /**
     * The next page to request. A refresh resets it to 1, and showData raises it only while the
     * page number it receives is below the server's total page count.
     */
    int page = 1;

    /**
     * Query parameters shared by every list request. The map is created in initData, so
     * onRefreshing and onLoadMore only work after initData has run.
     */
    private Map<String, String> map;



    /**
     * Stores the other user's uniqueId in the fragment arguments, and initData reads it back under
     * the same key.
     */
    public static Fragment instantiate(String uniqueId) {
        Bundle bundle = new Bundle();
        bundle.putString("uniqueId",uniqueId);
        Fragment fragment = new DynamicSomeoneOscFragment();
        fragment.setArguments(bundle);
        return fragment;


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments are read without a null check, so the fragment must be created through
        // instantiate.
        String uniqueId = getArguments().getString("uniqueId");

        // Runs before the first request so the adapter exists when showData delivers the first
        // page.
        initAdapter();

        map = new HashMap<>();
        page = 1;
        map.put("pageNum",1+"");
        map.put("pageSize",10+"");
        map.put("uniqueId",uniqueId);
        // Passes page 1 as the first argument. For list replies, showData compares its tagOrPage
        // value against the total page count.
        getP().dynamicSomeoneList(1,map);
    }


    public void initAdapter(){

        mRefreshLayout.setSuperRefreshLayoutListener(this);

        mRecyclerView.setLayoutManager(getLayoutManager());
        // getAdapter builds the adapter and attaches all its click listeners on the first call,
        // and stores it in the adapter field that the rest of the class uses.
        mRecyclerView.setAdapter(getAdapter());

        // When a drag begins, hides the soft keyboard for whichever view currently has focus.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState){
                    if (getActivity()!=null &&getActivity().getCurrentFocus()!=null){
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        adapter.setState(5,false);

    }
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }


    /**
     * Copies the original post out of a forward into a new DynamicMultiple, so the detail screen
     * gets the same type as for a plain post. The user comes from the forward's getToUser, not
     * from the body.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward dynamicForward){
        DynamicForwardBody composeTrends = dynamicForward.getComposeTrends();
        DynamicMultiple item1 = new DynamicMultiple();
        item1.setId(composeTrends.getId());
        item1.setBusinessCircle(composeTrends.getBusinessCircle());
        item1.setContent(composeTrends.getContent());
        item1.setCommentCount(composeTrends.getCommentCount());
        item1.setDemandInfo(composeTrends.getDemandInfo());
        item1.setSupplyInfo(composeTrends.getSupplyInfo());
        item1.setImagesInfo(composeTrends.getImagesInfo());
        item1.setType(composeTrends.getType());
        item1.setLinkInfo(composeTrends.getLinkInfo());
        item1.setCreateTime(composeTrends.getCreateTime());
        item1.setSourceFlag(composeTrends.getSourceFlag());
        item1.setVideoInfo(composeTrends.getVideoInfo());
        item1.setUser(dynamicForward.getToUser());
        return item1;
    }

    public DynamicMultTypeSpAdapter getAdapter() {
        if (adapter == null){
            adapter = new DynamicMultTypeSpAdapter(context,2);
            adapter.setState(5,false);

            // Opens the detail screen for a plain post. isJoin is added only when sourceFlag is 1,
            // because only then is the business circle's join flag read.
            adapter.setOnItemClickListener((position, itemId) -> {
                DynamicMultiple dynamicMultiple = adapter.getItem(position);
                if (dynamicMultiple!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId",dynamicMultiple.getId());
                    bundle.putInt("sourceFlag",dynamicMultiple.getSourceFlag());
                    bundle.putSerializable("DynamicItem", dynamicMultiple);
                    if (dynamicMultiple.getSourceFlag()==1){
                        bundle.putBoolean("isJoin",dynamicMultiple.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context,bundle);
                }
            });

            // For a forwarded entry, the detail screen opens the original post taken from
            // getTrUserForward, not the forwarding entry itself.
            adapter.setOnForwardDynamicClickListener((position, item) -> {

                Bundle bundle = new Bundle();
                bundle.putString("trendsId",item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag",item.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem", getDynamicMultiple(item.getTrUserForward()));
                if (item.getTrUserForward().getComposeTrends().getSourceFlag()==1){
                    bundle.putBoolean("isJoin",item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context,bundle);
            });





            // A circle tap does not open a screen directly. It requests circle details with tag
            // -100, and showData picks the circle screen or the preview screen from the reply.
            // This local map shadows the field, so the list query is left untouched.
            adapter.setOnDynamicCircleClickListener((position, item) -> {
                Map<String,String> map = new HashMap<>();
                map.put("circleId",item.getCircleId());
                getP().circleDetail(-100,map);
            });



            // Articles are passed under the key "ID", not "trendsId", and go to the article detail
            // screen.
            adapter.setOnArticleClickListener((position, item) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID",item.getId());
                bundle.putInt("sourceFlag",item.getSourceFlag());
                if (item.getSourceFlag()==1){
                    bundle.putBoolean("isJoin",item.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });




            // The position is saved in po before the request because showData's -10 branch writes
            // the returned user back to adapter item po.
            adapter.setOnFocusListener((item, position) -> {
                po = position;
                focus(item.getUser(),-10);
            });
            adapter.setOnCancelFocusListener((item,pos) -> {
                po = pos;
                cancelFocus(item.getUser(), -10);
            });
            // Liking uses the same po slot; the -4 branch in showData copies the new like flag and
            // count into that row.
            adapter.setOnPriseClickListener((pos,item )-> {
                po = pos;
                prise(item.getId());
            });
            // The popup is rebuilt around this row's position and item each time, then shown
            // anchored to the tapped view.
            adapter.setOnOptionsClickListener((pos, item, view) -> {
                initListPopupIfNeed(pos,item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });

        }
        return adapter;
    }
    /**
     * Adapter position of the most recent like, follow or unfollow tap. All three actions share
     * it, so a reply updates whichever row was tapped last.
     */
    int po;

    //  关注，取消关注
    private QMUITipDialog tipDialog;
    /**
     * Built once and reused for every row's options menu.
     */
    private QMUIListPopup mListPopup;
    /**
     * The popup and its two-entry list are built only on first use. create is called on every show
     * with a new listener, so the handler acts on the pos and item passed in this call.
     */
    private void initListPopupIfNeed(int pos,DynamicMultiple dynamicMultiple) {

        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣","举报内容"
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), 2, adapter);

        }

        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {

            // Entry 0 removes the row from the list and reports it with composeType 1 and tag
            // -1000, but only for a logged-in user. Otherwise the tap just closes the popup.
            if (i==0){
                //不感兴趣
                if (AccountManager.getInstance().isLogin(context)){
                    getAdapter().removeItem(pos);
                    Map<String,String> map = new HashMap<>();
                    map.put("composeType","1");
                    map.put("composeId",dynamicMultiple.getId());
                    getP().notIntrested(-1000,map);
                }
            }
            // Entry 1 opens the report submission screen without passing any data about the post.
            if (i==1){
                SubmitActivity.launch(context);
            }

            // Runs for either entry, so the popup closes after any selection.
            mListPopup.dismiss();
        });

    }

    //点赞
    private void prise(String id) {
        Map<String,String> map = new HashMap<>();
        map.put("trendsId",id);
        // The loading dialog stays up until showData or showError dismisses it.
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        getP().dynamicPrise(-4,map);
    }

    // 取消关注
    private void cancelFocus(User user,int tag) {
        // Sends the request whether or not anyone is logged in. The loading dialog is shown only
        // when a user token exists, and the -10 reply updates row po.
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",user.getUniqueId());
        getP().focusCancel(tag,map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){

        }else {
            tipDialog = QMUtil.showLoading(context,"请稍后...");
        }
    }

    //关注
    private void focus(User user,int tag) {
        // Follows the same pattern as cancelFocus: the request always goes out, and the loading
        // dialog appears only when a token is present.
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",user.getUniqueId());
        getP().focusUser(tag,map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
        }else {
            tipDialog = QMUtil.showLoading(context,"请稍后...");
        }
    }



    //    设置adapter的布局，即设置为列表或者瀑布流形式
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            // Glide is bound to the application context, so image loads are not tied to this
            // fragment's lifecycle.
            mImgLoader = Glide.with(context.getApplicationContext());
        }
        return mImgLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }



    @Override
    public Date getSystemTime() {
        // Returns the device's current time for the adapter to compare post timestamps against.
        return new Date();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }


    @Override
    public void onRefreshing() {
        // Returns to page 1 and marks a refresh, so setListData will replace the rows instead of
        // appending to them.
        isRefreshing = true;

        page = 1;
        map.put("pageNum",page+"");
        getP().dynamicSomeoneList(page,map);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onLoadMore() {
        // Requests the current page value, which showData has already moved past the previous
        // page. State 5 is used if a refresh is still in progress, otherwise 8.
        adapter.setState(isRefreshing ? 5 : 8, true);

        map.put("pageNum",page+"");
        getP().dynamicSomeoneList(page,map);
    }


    /**
     * Stops the refresh spinner and clears isRefreshing. showData calls this after every reply,
     * and showError calls it too.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }


    /**
     * On refresh it clears the rows and re-enables load-more; otherwise it appends. A page shorter
     * than 10, the pageSize, sets adapter state 1, and an empty page also turns off load-more. For
     * example, a refresh that returns 4 items clears the list, adds 4 and sets state 1.
     */
    protected void setListData(DynamicMultipleList.ResultBean list) {
        if (list!=null){
            List<DynamicMultiple> datas = list.getList();
            if (datas!=null){
                boolean empty =  datas == null || datas.size() == 0;
                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(datas);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(datas);
                }
                if (datas == null || datas.size() < 10) {
                    adapter.setState(1, true);
                }

                if (empty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }

        }


        // Visibility depends on the total number of rows, not on the page just received.
        if (adapter.getItems().size()>0){
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无动态");
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        // Dismisses any pending loading dialog, stops the spinner, and shows the error message
        // when one is provided.
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        onComplete();
        if (error!=null)
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }




    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (data instanceof DynamicMultipleList){
            DynamicMultipleList dynamicList = (DynamicMultipleList) data;
            if (dynamicList.getCode()==200){
                setListData(dynamicList.getResult());
                // For example, with totalPage 3, reply page 3 turns off load-more and leaves page
                // unchanged, while reply page 2 raises page to 3 for the next load.
                if (tagOrPage>=dynamicList.getResult().getPagination().getTotalPage()){
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (tagOrPage<dynamicList.getResult().getPagination().getTotalPage()){
                    page++;
                }
            }else {
                QMUtil.showMsg(context,dynamicList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        onComplete();

        //点赞
        if (tagOrPage == -4){
            // Copies only the like flag and the like count from the returned post into row po,
            // then redraws that row.
            DynamicMultipleDetail dynamicDetail = (DynamicMultipleDetail) data;
            if (dynamicDetail.getCode()==200){
                DynamicMultiple dynamicMultiple = dynamicDetail.getResult();
                adapter.getItem(po).setZanFlag(dynamicMultiple.isZanFlag());
                adapter.getItem(po).setLikeCount(dynamicMultiple.getLikeCount());
                adapter.updateItem(po);
            }else {
                QMUtil.showMsg(context,dynamicDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        //关注，取消关注
        if (tagOrPage == -10){
            // Replaces row po's user with the returned user and posts a FocusEvent on the bus so
            // other screens can refresh their follow state.
            UserResult userResult = (UserResult) data;
            if (userResult.getCode()==200){
                adapter.getItem(po).setUser(userResult.getResult());
                adapter.updateItem(po);
                BusProvider.getBus().post(new FocusEvent());
            }else {
                QMUtil.showMsg(context,userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }


        //圈子
        if (tagOrPage == -100){
            // Opens the full circle screen if the user has joined the circle, otherwise the
            // preview screen.
            CircleDetail detail = (CircleDetail) data;
            if (detail.getCode()==200){
                CircleItem item = detail.getResult();
                if (item.isJoinFlag()){
                    CircleActivity.launch(context,item.getCircleId());
                }else {
                    CirclePreviewActivity.launch(context,item.getCircleId());
                }
            }else {
                QMUtil.showMsg(context,detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

}
