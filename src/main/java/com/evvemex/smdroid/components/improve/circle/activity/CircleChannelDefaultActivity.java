/*
 * Lets the user arrange a circle's default blocks in a four-column grid and saves the chosen order
 * to the server. The CircleItem passed in the intent supplies the selected and unselected lists
 * for ChannelDefaultAdapter, and a copy of the selected list is kept in datas as the last saved
 * state. When edit mode is completed, or when the screen is closed, the adapter's current list is
 * compared with datas. If they differ, the ids are sent through the presenter with tag -2 (stay
 * open) or tag -3 (close afterwards). showData then acts on the reply according to that tag.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.ChannelDefaultAdapter;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.helper.ItemDragHelperCallback;
import com.evvemex.smdroid.components.improve.circle.model.ChannelEntity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PImprove is the presenter; it answers through the IntfImproveV callbacks showData and showError,
 * and passes back the int tag given with each request.
 */
public class CircleChannelDefaultActivity extends XActivity<PImprove> implements IntfImproveV{

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Selection as last known saved on the server, filled in initData and replaced after a
     * successful tag -2 save; every change check compares against it.
     */
    final List<ChannelEntity> datas = new ArrayList<>();

    private ChannelDefaultAdapter adapter;

    private CircleItem circleItem;

    /**
     * The layout's back view runs the same save-or-finish check as the toolbar and the hardware
     * back key.
     */
    @OnClick(R.id.back)
    void click(){
        close();
    }

    /**
     * Compares the two lists as Gson JSON trees, so order and every serialized field count: ids
     * [5,7] against [7,5] differ and trigger a save. When they are equal the activity finishes at
     * once. Otherwise it sends the save and leaves finishing to showData.
     */
    void close(){
        List<ChannelEntity> list = adapter.getMyChannelItems();
        JsonElement elements1 = new Gson().toJsonTree(datas);
        JsonElement elements2 = new Gson().toJsonTree(list);
        Log.e("ppppp",elements1.toString()+"  \n"+elements2.toString());
        if(elements1.equals(elements2)){
            finish();
        }else{
            // Each id is followed by a comma, so ids 3 and 8 give "3,8," and an empty list gives
            // "".
            StringBuffer sb = new StringBuffer();
            for (ChannelEntity channelItem : list) {
                sb.append(channelItem.getId()+",");
            }
            Map<String,String> param = new HashMap<>();
            param.put("circleId",circleItem.getCircleId());
            param.put("blockIds",sb.toString());
            // Tag -3 marks the closing path; showData finishes the activity only when this request
            // reports code 200.
            getP().setChanelDefault(-3,param);
            // The loading dialog is stored so that showData or showError can dismiss it when the
            // reply arrives.
            tipDialog = QMUtil.showLoading(context,"请稍后...");
        }
    }

    /**
     * Most recent loading dialog; it stays null until the first save request.
     */
    private QMUITipDialog tipDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                close();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super is not called and close() decides between finishing now and saving
        // first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // CircleColumnDefaultActivity uses the same layout.
        return R.layout.activity_circle_channel;
    }

    /**
     * The CircleItem travels under the key "CircleInfo" that initData reads, and the request code
     * lets the caller receive a result.
     */
    public static void launch(Activity from, int requestCode,CircleItem resultData){
        Router.newIntent(from)
                .to( CircleChannelDefaultActivity.class)
                .putSerializable("CircleInfo",resultData)
                .requestCode(requestCode)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // circleItem and datas must be set before init() builds the adapter, because the change
        // checks read both.
        circleItem = (CircleItem)getIntent().getSerializableExtra("CircleInfo");
        datas.addAll(circleItem.getSelectedInitialBlockList());
        init();
    }

    private void init(){
        GridLayoutManager mgr=new GridLayoutManager(this,4);
        recycler.setLayoutManager(mgr);

        ItemDragHelperCallback callback=new ItemDragHelperCallback();
        // The same pair 1, 2 is also passed to the adapter's constructor below.
        callback.setFixedPosition(1, 2);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recycler);

        adapter = new ChannelDefaultAdapter(this, touchHelper,
                circleItem.getSelectedInitialBlockList(), circleItem.getUnselectedInitialBlockList(), 1, 2);
        // With four spans per row, four items of view type 1 or 3 share a row, while any other
        // view type fills a row alone.
        mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType=adapter.getItemViewType(position);
                // view types 1 and 3 take a single cell, all others span the whole row
                return (viewType==1
                        ||viewType==3)?1:4;
            }
        });
        recycler.setAdapter(adapter);
        adapter.setOnMyChannelItemClickListener(new ChannelDefaultAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });

        // Runs the same comparison as close() but with tag -2, so the screen stays open after
        // saving; if nothing changed, no request is sent.
        adapter.setOnCompleteClickListener(new ChannelDefaultAdapter.OnCompleteClickListener() {
            @Override
            public void OnComplete(boolean isEditMode) {
                if (isEditMode) {
                    List<ChannelEntity> list = adapter.getMyChannelItems();
                    JsonElement elements1 = new Gson().toJsonTree(datas);
                    JsonElement elements2 = new Gson().toJsonTree(list);
                    Log.e("ppppp",elements1.toString()+"  \n"+elements2.toString());
                    if(!elements1.equals(elements2)){
                        StringBuffer sb = new StringBuffer();
                        for (ChannelEntity channelItem : list) {
                            sb.append(channelItem.getId()+",");
                        }
                        Map<String,String> param = new HashMap<>();
                        param.put("circleId",circleItem.getCircleId());
                        param.put("blockIds",sb.toString());
                        getP().setChanelDefault(-2,param);
                        tipDialog = QMUtil.showLoading(context,"请稍后...");
                    }
                }
            }
        });
    }

    /**
     * Only the loading dialog is dismissed. datas is unchanged, so the next check compares and
     * resends, and a failed tag -3 save leaves the activity open.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null)tipDialog.dismiss();
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog!=null)tipDialog.dismiss();
        // After a successful in-place save, datas takes the server's returned selection, so a
        // later close finds no difference and finishes without another request.
        if(tagOrPage==-2){
            CircleDetail detail = (CircleDetail)data;
            if(detail.getCode()==200){
                datas.clear();
                datas.addAll(detail.getResult().getSelectedInitialBlockList());
                QMUtil.showMsg(context,"修改成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // On success, CircleEvent(115) is posted on the bus before finishing. On failure the
        // server message is shown and the screen stays open.
        if(tagOrPage==-3){
            CircleDetail detail = (CircleDetail)data;
            if(detail.getCode()==200){
                BusProvider.getBus().post(new CircleEvent(115));
                finish();
            }else{
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
