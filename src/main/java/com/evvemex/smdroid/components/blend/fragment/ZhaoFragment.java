/*
 * Shows one category's article list in a pull-to-refresh, paged recycler view and lets the user
 * follow or unfollow each article's author. initData reads the category, sets up the adapter and
 * asks the presenter for page 1. The presenter answers through showData or showError with an int
 * tag that doubles as the page number: 1 replaces the list, higher pages append, and -2 and -3
 * report follow and unfollow results. The shared query map and the pending poTag/itemTag pair
 * carry state from each request to its answer, and a bus subscription reloads page 1 on each
 * NotiRefreshEvent.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ZhaoDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.ZhaoAdapter;
import com.evvemex.smdroid.components.blend.event.NotiRefreshEvent;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.model.ZhaoCatagory;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ZhaoFragment extends XFragment<PBlend>implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EmptyLayout emptyView;
    StateView errorView;

    ZhaoAdapter adapter = null;
    /**
     * Query parameters reused by every list request. initData fills pageSize and typeId, and
     * refresh or load-more only overwrite pageNum, so the map must not be cleared between calls.
     */
    Map<String,String> map = new HashMap<>();


    private QMUITipDialog tipDialog;
    /**
     * Subscription to refresh events, kept so it can be disposed when the view goes away and
     * replaced rather than duplicated when initData runs again.
     */
    private Disposable refreshDisposable;

    @Override
    public void onDestroyView() {
        // Disposing here stops bus events from reaching getP() after the view is gone.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hands the superclass no saved state, so it restores nothing from an earlier instance.
        super.onCreate(null);
    }
    ZhaoCatagory.ResultBean data;
    /**
     * Stores the category both in the field and in the arguments bundle under "data", so a
     * fragment recreated through the no-arg constructor can still read it in initData.
     */
    public ZhaoFragment(ZhaoCatagory.ResultBean data){
        this.data =data;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        setArguments(bundle);
    }

    public ZhaoFragment() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to the arguments when the fragment was rebuilt without the constructor
        // argument. data must be non-null by this point, since typeId is read from it below.
        if (data == null) data = (ZhaoCatagory.ResultBean) getArguments().getSerializable("data");
        initAdapter();

        if(contentLayout!=null){
            contentLayout.showLoading();
        }


        map.put("pageNum","1");
        map.put("pageSize","10");
        // Example: a category with id 7 gives the request pageNum=1, pageSize=10, typeId=7.
        map.put("typeId",data.getId()+"");

        getP().getZhaoList(map,1);
        //接收刷新通知
        if (refreshDisposable != null) {
            // Drops any earlier subscription, so repeated initData calls leave only one listener
            // reloading the list.
            refreshDisposable.dispose();
        }
        refreshDisposable = BusProvider.getBus().toFlowable(NotiRefreshEvent.class).subscribe(new Consumer<NotiRefreshEvent>() {
            @Override
            public void accept(NotiRefreshEvent updateInfoEvent) throws Exception {

                // Resets to the first page. The answer comes back with tag 1, so showData replaces
                // the list rather than appending.
                map.put("pageNum","1");
                map.put("pageSize","10");
                map.put("typeId",data.getId()+"");
                getP().getZhaoList(map,1);
            }
        });

    }

    private void initAdapter() {

        contentLayout.loadingView(View.inflate(context, R.layout.view_loading,null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                //加载第一页数据
                map.put("pageNum","1");
                // Only pageNum changes here; pageSize and typeId stay as initData left them.
                getP().getZhaoList(map,1);
            }

            @Override
            public void onLoadMore(int page) {

                // The recycler view supplies the next page number, which is also sent as the tag,
                // so showData appends and updates paging with it.
                map.put("pageNum",page+"");
                //加载更多
                getP().getZhaoList(map,page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();

        contentLayout.getRecyclerView().setRefreshEnabled(true);

        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);


    }




    public SimpleRecAdapter getAdapter() {
        // Built once and reused; showData and the follow callbacks all go through this same
        // instance.
        if (adapter == null) {
            adapter = new ZhaoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean,ZhaoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, ZhaoAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ZhaoDetailActivity.launch(context,model.getId()+"");
                }
            });
          adapter.setOnFocusListener(new ZhaoAdapter.OnFocusListener() {
              @Override
              public void onFocus(Article.ResultBean.ListBean item,int position) {
                  Map map = new HashMap<>();
                  map.put("userId",item.getUserId()+"");
                  // Remembers which row and item the request is for, because the reply in showData
                  // carries only the tag -2 and needs both to update the row.
                  poTag =position;
                  itemTag =item;
                  getP().focus(-2,map);

              }
          });
          adapter.setOnCancelFocusListener(new ZhaoAdapter.OnCancelFocusListener() {
              @Override
              public void onCancel(Article.ResultBean.ListBean item,int position) {
                  Map map = new HashMap<>();
                  map.put("userId",item.getUserId()+"");
                  poTag =position;
                  itemTag =item;
                  // Tag -3 marks the reply as an unfollow, so showData applies the reverse
                  // likeType change.
                  getP().cancelFocus(-3,map);
              }
          });
        }
        return adapter;
    }
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PBlend newP() { return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {

        if(error!=null){
            if(contentLayout!=null){
                // Switches from the loading view back to content so a failed request does not
                // leave the spinner showing. Nothing is shown when error is null.
                contentLayout.showContent();
            }

            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
    /**
     * Row position and item of the last follow or unfollow tap, read back in showData when tag -2
     * or -3 arrives.
     */
    int poTag ;
    Article.ResultBean.ListBean itemTag;
    @Override
    public void showData(int tagOrPage, Object obj) {

        if(contentLayout!=null){
            contentLayout.showContent();
        }

        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if(obj instanceof Article){
            Article result= (Article) obj;

            // Tag 1 replaces the list. Any other tag arriving with an Article is treated as a
            // later page and appended.
            if(tagOrPage ==1){
                getAdapter().setData(result.getResult().getList());
            }else{
                getAdapter().addData(result.getResult().getList());
            }
            // Gives the recycler view the current and total page counts so it knows whether to
            // offer more; for example, page 2 of 5 still allows load-more.
            contentLayout.getRecyclerView().setPage(tagOrPage, result.getResult().getPagination().getTotalPage());
        }


        if(tagOrPage ==-2){

            QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Follow maps likeType 0 to 2 and 3 to 4. Because 2 and 4 match neither check, each
            // value changes at most once per reply.
            if(itemTag.getTrUser().getLikeType() ==0){
                itemTag.getTrUser().setLikeType(2);
            }
            if(itemTag.getTrUser().getLikeType() ==3){
                QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getTrUser().setLikeType(4);
            }
            adapter.updateElement(itemTag,poTag);
        }

        if(tagOrPage ==-3){
            QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Unfollow reverses the follow mapping, 2 back to 0 and 4 back to 3, and then the row
            // at poTag is redrawn.
            if(itemTag.getTrUser().getLikeType() ==2){
                itemTag.getTrUser().setLikeType(0);
            }
            if(itemTag.getTrUser().getLikeType() ==4){
                QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getTrUser().setLikeType(3);
            }

            adapter.updateElement(itemTag,poTag);
        }

    }
}
