/*
 * Shows a vertical list of PurposeItem entries that the PImprove presenter loads, and opens
 * PurposeBuyActivity for the tapped row. initData first builds the list, then requests the first
 * page and subscribes to ShopEvent on the shared bus. Some event tags repeat that first-page
 * request, so the list refreshes after related actions elsewhere. Replies come back through
 * showData, which also handles two operation results under page codes -2 and -3 and posts
 * ShopEvent 106 or 107 on success, which this fragment's own subscription answers with a reload.
 * The subscription is held in busDisposable and disposed when the view is destroyed.
 */
package com.evvemex.smdroid.components.improve.purpose.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.activity.PurposeBuyActivity;
import com.evvemex.smdroid.components.improve.purpose.adapter.PurposeItemAdapter;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeItem;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeItemResult;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.OrderDetail;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class PurposeStoreFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    PurposeItemAdapter adapter;

    /**
     * Request parameters reused by every initRequest call. It is created in initData after
     * initAdapter but before initRequest, which writes into it.
     */
    private Map<String,String> map;
    private QMUITipDialog tipDialog;
    private int po;
    private Disposable busDisposable;

    public static Fragment instantiate(){
        return new PurposeStoreFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and layout manager are attached before any request goes out, so a reply
        // reaching showData finds the adapter already on the RecyclerView.
        initAdapter();
        map=new HashMap<>();
        initRequest();
        receiveBus();
    }


    /**
     * Always asks for the first page of 10. The same map keys are overwritten each time, so a
     * reload after a bus event sends pageNum 1 again rather than advancing. The page argument 1
     * matches the case 1 branch in showData, which replaces the adapter data.
     */
    private void initRequest() {
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().purposeList(1,map);
    }


    private void receiveBus() {
        // The handle is kept so onDestroyView can dispose it. Events that arrive while context is
        // empty or its activity is finishing are dropped, so no request starts for a closing
        // screen.
        busDisposable = BusProvider.getBus().toFlowable(ShopEvent.class).subscribe(shopEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }

            // Only tags 106 to 109 reload the list. showData itself posts 106 and 107, so a
            // successful operation handled here also refreshes this list.
            if (shopEvent.getTag() == 106 || shopEvent.getTag() == 108 || shopEvent.getTag() == 107 || shopEvent.getTag() == 109) {
                initRequest();
            }
        });

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }

    private void initAdapter() {

        contentLayout.getRecyclerView().setBackgroundResource(R.color.white);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull-to-refresh is off, so the list refreshes only through the bus events handled in
        // receiveBus.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // 15 is in dp; the decoration converts it to pixels in its constructor.
        SpaceItemGridDecoration line=new SpaceItemGridDecoration(context,15);
        contentLayout.getRecyclerView().addItemDecoration(line);

    }
    /**
     * Creates the adapter lazily, once, so initAdapter and showData share the same instance. A tap
     * on any row launches PurposeBuyActivity with that row's PurposeItem.
     */
    public PurposeItemAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PurposeItemAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<PurposeItem, PurposeItemAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, PurposeItem model, int tag, PurposeItemAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    PurposeBuyActivity.launch(context,model);
                }
            });
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // Any loading tip is dismissed first. Content and the failure message are shown only when
        // an error object is given, so a null error just closes the tip.
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error != null) {
            if (contentLayout!=null)
                contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (contentLayout!=null)
            contentLayout.showContent();
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
//道具列表、道具是否使用、道具的使用

        if (page == -2) {
            // Reached for page -2, where the reply is a BaseModel. Code 200 shows a success tip
            // and posts ShopEvent 106; any other code shows the server's message as a failure tip.
            BaseModel baseModel=(BaseModel)o;
            if (baseModel.getCode()==200) {
                QMUtil.showMsg(context,"操作成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(106));
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (page == -3) {
            // Same handling for page -3, except the reply is an OrderDetail and success posts 107
            // instead of 106.
            OrderDetail resultData=(OrderDetail)o;
            if (resultData.getCode()==200) {
                QMUtil.showMsg(context,"操作成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(107));
            }else {
                QMUtil.showMsg(context,resultData.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        //查看
        if (o instanceof PurposeItemResult) {
            PurposeItemResult resultData = (PurposeItemResult) o;

            // Only page 1 is handled, and it replaces the adapter's whole data set with the result
            // list instead of appending to it.
            switch (page) {
                case 1:
                    getAdapter().setData(resultData.getResult());
                    break;
            }
        }
    }

    /**
     * Adds the gap below every item, and above the item only at layout position 0. This gives
     * equal spacing at the top of the list and between rows.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration{
        private int space;
        public SpaceItemGridDecoration(Context context,int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom=space;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops bus events from calling initRequest after the view is gone. The
        // field is cleared so a repeated call does nothing.
        if (busDisposable != null) {
            busDisposable.dispose();
            busDisposable = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }
}
