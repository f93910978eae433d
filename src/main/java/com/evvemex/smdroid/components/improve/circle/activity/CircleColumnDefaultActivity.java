/*
 * Lets the user arrange a circle's default modules in a four-column grid and saves the chosen
 * order to the server. The selected and unselected module lists come from the CircleItem in the
 * intent and feed ColunmDefaultAdapter, and a copy of the selected list is kept in datas as the
 * saved state. When edit mode is completed, or on close, the adapter's list is compared with
 * datas. Changes are sent as module ids with tag -2 (stay open) or tag -3 (close afterwards), and
 * showData reacts according to the tag.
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
import com.evvemex.smdroid.components.improve.circle.adapter.ColunmDefaultAdapter;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.helper.ItemDragHelperCallback;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.Column;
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
 * PImprove carries the requests, and IntfImproveV receives replies tagged with the int passed to
 * each call.
 */
public class CircleColumnDefaultActivity extends XActivity<PImprove> implements IntfImproveV{

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Module selection last known saved; it starts from the intent's list and is replaced after
     * each successful tag -2 save.
     */
    final List<Column> datas = new ArrayList<>();

    private ColunmDefaultAdapter adapter;

    private CircleItem circleItem;

    /**
     * The back view in the layout runs close(), just as the toolbar and the back key do.
     */
    @OnClick(R.id.back)
    void click(){
        close();
    }

    /**
     * Gson trees are compared, so a reordering alone counts as a change: [2,9] against [9,2]
     * differ. Equal lists finish immediately, while different ones are sent and finishing waits
     * for showData.
     */
    void close(){
        List<Column> list = adapter.getMyChannelItems();
        JsonElement elements1 = new Gson().toJsonTree(datas);
        JsonElement elements2 = new Gson().toJsonTree(list);
        Log.e("ppppp",elements1.toString()+"  \n"+elements2.toString());
        if(elements1.equals(elements2)){
            finish();
        }else{
            // Ids are joined with a trailing comma, so modules 4 and 6 give "4,6," and no modules
            // give "".
            StringBuffer sb = new StringBuffer();
            for (Column channelItem : list) {
                sb.append(channelItem.getId()+",");
            }
            Map<String,String> param = new HashMap<>();
            param.put("circleId",circleItem.getCircleId());
            param.put("moduleIds",sb.toString());
            // Tag -3 marks the closing path; only a code-200 reply to it finishes the activity.
            getP().setColumnDefault(-3,param);
            // Kept so that whichever callback receives the reply can dismiss it.
            tipDialog = QMUtil.showLoading(context,"请稍后...");
        }
    }

    /**
     * Latest loading dialog, null until a save has been sent.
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
        // Back does not reach super; close() either finishes now or saves first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // Same layout as CircleChannelDefaultActivity, including the recycler and back ids bound
        // above.
        return R.layout.activity_circle_channel;
    }

    /**
     * The key "CircleInfo" must match the one read in initData, and the request code makes this a
     * launch for result.
     */
    public static void launch(Activity from, int requestCode,CircleItem resultData){
        Router.newIntent(from)
                .to( CircleColumnDefaultActivity.class)
                .putSerializable("CircleInfo",resultData)
                .requestCode(requestCode)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // datas and circleItem are filled before init(), because the adapter and the change checks
        // depend on them.
        circleItem = (CircleItem)getIntent().getSerializableExtra("CircleInfo");
        datas.addAll(circleItem.getSelectedModuleList());
        init();
    }

    private void init(){
        GridLayoutManager mgr=new GridLayoutManager(this,4);
        recycler.setLayoutManager(mgr);

        ItemDragHelperCallback callback=new ItemDragHelperCallback();
        // The values 1, 2 also appear as the adapter's last two constructor arguments.
        callback.setFixedPosition(1, 2);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recycler);

        adapter = new ColunmDefaultAdapter(this, touchHelper,
                circleItem.getSelectedModuleList(), circleItem.getUnselectedModuleList(), 1, 2);
        // Four spans per row: items of view type 1 or 3 sit four to a row, and all other types
        // take a full row.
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
        adapter.setOnMyChannelItemClickListener(new ColunmDefaultAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });

        // Same check as close() but with tag -2, so the screen stays open; an unchanged list sends
        // nothing.
        adapter.setOnCompleteClickListener(new ColunmDefaultAdapter.OnCompleteClickListener() {
            @Override
            public void onCompleteClick(boolean isEditMode) {
                if (isEditMode) {
                    List<Column> list = adapter.getMyChannelItems();
                    JsonElement elements1 = new Gson().toJsonTree(datas);
                    JsonElement elements2 = new Gson().toJsonTree(list);
                    Log.e("ppppp",elements1.toString()+"  \n"+elements2.toString());
                    if(!elements1.equals(elements2)){
                        StringBuffer sb = new StringBuffer();
                        for (Column channelItem : list) {
                            sb.append(channelItem.getId()+",");
                        }
                        Map<String,String> param = new HashMap<>();
                        param.put("circleId",circleItem.getCircleId());
                        param.put("moduleIds",sb.toString());
                        getP().setColumnDefault(-2,param);
                        tipDialog = QMUtil.showLoading(context,"请稍后...");
                    }
                }
            }
        });
    }

    /**
     * The loading dialog is dismissed but datas is kept, so the next check resends the same
     * change.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null)tipDialog.dismiss();
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog!=null)tipDialog.dismiss();
        // Unlike the block screen, a successful in-place save also posts CircleEvent(115). datas
        // adopts the server's list, so a later close finishes without another request.
        if(tagOrPage==-2){
            CircleDetail detail = (CircleDetail)data;
            if(detail.getCode()==200){
                datas.clear();
                datas.addAll(detail.getResult().getSelectedModuleList());
                QMUtil.showMsg(context,"修改成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new CircleEvent(115));
            }else{
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // On success the event is posted and the activity finishes. On failure the server message
        // is shown and the activity stays open.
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
