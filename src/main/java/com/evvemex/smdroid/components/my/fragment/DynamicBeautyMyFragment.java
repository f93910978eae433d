/*
 * Shows one user's Dynamic items, ten per page, with load-more and a per-item menu to stick,
 * unstick or delete. initData recovers the user id, builds the list, registers a publish listener
 * and asks the PHome presenter for page 1. Each presenter reply comes back through showData or
 * showError with an int tag: positive tags are page numbers and negative tags name an action.
 * showData replaces or extends the adapter data, updates the empty label and the next page,
 * patches the last clicked item, and reloads page 1 after a successful stick or delete. The shared
 * map field holds userId and pageSize for every list request, and only pageNum changes between
 * calls.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.home.activity.DynamicDetailActivity2;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.present.IntfHomeV;
import com.evvemex.smdroid.components.home.present.PHome;
import com.evvemex.smdroid.components.main.service.DynamicNotificationManager;
import com.evvemex.smdroid.components.my.adapter.DynamicBeautyMyAdapter;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicBeautyMyFragment extends XFragment<PHome> implements IntfHomeV{
    /**
     * Position and model of the last clicked item; only the item click callback sets them, and the
     * -1, -2 and -3 branches of showData read them to patch that row.
     */
    private int poTag=0;
    private Dynamic.ResultBean.ListBean itemTag=null;
    private QMUITipDialog tipDialog;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The next page to request. It starts at 1 and, after every successful list response, is the
     * page that came plus one, so a reload of page 1 starts load-more again at page 2.
     */
    int page=1;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    DynamicBeautyMyAdapter adapter;
    private List<Dynamic.ResultBean.ListBean> list;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_beauty;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }
    /**
     * Parameters reused by every list request. It is created in initData, so load-more and the
     * publish callback rely on initData having run first.
     */
    private Map<String,String> map;
    String id;
    /**
     * The id is also put in the arguments so that a fragment re-created through the no-arg
     * constructor can read it back in initData.
     */
    public DynamicBeautyMyFragment(String id){
        this.id=id;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        setArguments(bundle);
    }
    public DynamicBeautyMyFragment() {}
    @Override
    public void initData(Bundle savedInstanceState) {
        // id is null here only when the no-arg constructor was used, so it comes from the
        // arguments bundle instead.
        if (id == null) id = getArguments().getString("id");
        initAdapter();
        // Paired with unBoundNotify in onDestroy.
        DynamicNotificationManager.bindNotify(context, pubNotify);
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize",10+"");
        map.put("userId",id);
        // The tag 1 doubles as the page number, so showData replaces the list rather than
        // appending.
        getP().getSomeoneDynamicList(1,map);

    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is off, so the user can only load more. Page 1 reloads come only from
        // code (publish success, stick, delete).
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is set by showData after each successful list reply; for example, once page
                // 2 has arrived, this requests page 3.
                map.put("pageNum",page+"");
                getP().getSomeoneDynamicList(page,map);
            }
        });
    }
    /**
     * Builds the adapter lazily and only once, wiring a click listener that opens the detail
     * screen and an operation listener that opens the stick/delete menu.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicBeautyMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicBeautyMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicBeautyMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Stored so that a later like or follow reply, which carries only a tag, can
                    // find which model and row to update.
                    poTag=position;
                    itemTag=model;
                    DynamicDetailActivity2.launch(context, model,position);

                }
            });
            adapter.setOnOperationListener(new DynamicBeautyMyAdapter.OnOperationListener() {
                @Override
                public void onOperation(Dynamic.ResultBean.ListBean item,int position) {
                    // A stick value of 1 picks the menu with the unstick label. Both menus send
                    // the same stickDynamic call with tag -4 and the item id, and differ only in
                    // the label.
                    if (item.getStick()==1){
                        new QMUIDialog.MenuDialogBuilder(context)
                                .addItem("取消置顶", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // A new local map shadows the field, so the shared list
                                        // request parameters are left untouched.
                                        Map map=new HashMap();
                                        map.put("momentId",item.getId()+"");
                                        getP().stickDynamic(-4,map);
                                    }
                                })
                                .addItem("删除", (dialog, which) -> {
                                    dialog.dismiss();
                                    final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                    builder.setTitle("删除");
                                    builder.setMessage("确认删除吗！");
                                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    });
                                    // The delete request, tag -5, is sent only from this confirm
                                    // action, never from the menu item itself.
                                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            Map map=new HashMap();
                                            map.put("momentId",item.getId()+"");
                                            getP().deleteDynamic(map,-5);
                                        }
                                    });
                                    builder.create(R.style.QMUI_Dialog).show();
                                }).show();
                    }else {
                        new QMUIDialog.MenuDialogBuilder(context)
                                .addItem("置顶", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Map map=new HashMap();
                                        map.put("momentId",item.getId()+"");
                                        getP().stickDynamic(-4,map);
                                    }
                                })
                                .addItem("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                        builder.setTitle("删除");
                                        builder.setMessage("确认删除吗！");
                                        builder.addAction("取消", (dialog1, index) -> dialog1.dismiss());
                                        builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                                Map map=new HashMap();
                                                map.put("momentId",item.getId()+"");
                                                getP().deleteDynamic(map,-5);
                                            }
                                        });
                                        builder.create(R.style.QMUI_Dialog).show();
                                    }
                                }).show();
                    }

                }
            });
        }
        return adapter;
    }
    /**
     * Of the publish callbacks, only onDynamicPubSuccess does anything.
     */
    DynamicNotificationManager.DynamicPubNotify pubNotify =new DynamicNotificationManager.DynamicPubNotify() {

        @Override
        public void onTweetPubContinue() {

        }

        @Override
        public void onTweetPubDelete() {

        }

        @Override
        public void pnTweetReceiverSearchFailed(String[] pubFailedCacheIds) {

        }

        @Override
        public void onDynamicPubSuccess(int momentsCacheId) {
            // Only a cache id of 0 triggers a reload of page 1; any other id is ignored.
            if (momentsCacheId == 0){
                map.put("pageNum","1");
                getP().getSomeoneDynamicList(1,map);
            }
        }

        @Override
        public void onDynamicPubFailed(int momentsCacheId) {

        }

        @Override
        public void onDynamicPubProgress(String progressContent) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initData so that later publish events no longer reach this
        // fragment.
        DynamicNotificationManager.unBoundNotify(pubNotify);
    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Whatever the tag, the tip dialog and the load-more footer are closed, so a failed page
        // request leaves page unchanged and the next load-more retries it.
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (refreshLayout.isLoading()){
            refreshLayout.finishLoadmore();
        }
    }

    // Positive tags are page numbers; -1 like toggled, -2 followed, -3 unfollowed, -4 stick toggled, -5 deleted
    @Override
    public void showData(int tagOrPage, Object o) {
        // Closing the dialog and the load-more footer first means every reply type stops the
        // spinner, including action replies.
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (refreshLayout.isLoading()){
            refreshLayout.finishLoadmore();
        }
        if (o instanceof Dynamic){
            Dynamic dynamicBeauty=(Dynamic)o;
            if (dynamicBeauty.getCode()==200){
                // Page 1 replaces the data and any other page appends; for example, a page 3 reply
                // appends its items and sets page to 4.
                if (tagOrPage==1){
                    adapter.setData(dynamicBeauty.getResult().getList());
                }else {
                    adapter.addData(dynamicBeauty.getResult().getList());
                }
                // The empty label depends on the server's totalCount, not on the size of the
                // returned list.
                if (dynamicBeauty.getResult().getPagination().getTotalCount()==0){
                    tvEmpty.setText("暂无动态");
                    tvEmpty.setVisibility(View.VISIBLE);
                }else {
                    tvEmpty.setVisibility(View.GONE);
                }
                // page advances only on code 200, so after a failed reply the next load-more asks
                // for the same page again.
                page=tagOrPage+1;
            }else {
                QMUtil.showMsg(context,dynamicBeauty.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The like state is toggled locally with no re-fetch; for example, liked false with count
        // 5 becomes liked true with count 6, and updateElement then redraws the row at poTag.
        if (tagOrPage==-1){
            if (itemTag.isLiked()==false){
                itemTag.setLiked(true);
                itemTag.setLikeCount(itemTag.getLikeCount()+1);
                QMUtil.showMsg(context,"点赞成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                itemTag.setLiked(false);
                itemTag.setLikeCount(itemTag.getLikeCount()-1);
                QMUtil.showMsg(context,"取消点赞",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            List<Dynamic.ResultBean.ListBean> data= adapter.getDataSource();
            adapter.updateElement(itemTag,poTag);
        }
        // Follow moves likeType from 0 to 2 or from 3 to 4; any other value is left as it is.
        if (tagOrPage==-2){
            QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getUser().getLikeType()==0){
                itemTag.getUser().setLikeType(2);
            }
            if (itemTag.getUser().getLikeType()==3){
                QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getUser().setLikeType(4);
            }
        }
        // Unfollow reverses the follow mapping, 2 back to 0 and 4 back to 3; other values stay.
        if (tagOrPage==-3){
            QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getUser().getLikeType()==2){
                itemTag.getUser().setLikeType(0);
            }
            if (itemTag.getUser().getLikeType()==4){
                QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.getUser().setLikeType(3);
            }
        }
        // The -4 and -5 replies are cast to BaseModel. On code 200 page 1 is reloaded so the list
        // shows the new order, which also resets page to 2.
        if (tagOrPage==-4){
            BaseModel baseModel=(BaseModel)o;
            if (baseModel.getCode()==200){
                map.put("pageNum","1");
                getP().getSomeoneDynamicList(1,map);
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // After a delete, the page 1 reload replaces the whole list, so rows from later loaded
        // pages disappear until load-more runs again.
        if (tagOrPage==-5){
            BaseModel baseModel=(BaseModel)o;
            if (baseModel.getCode()==200){
                map.put("pageNum","1");
                getP().getSomeoneDynamicList(1,map);
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
