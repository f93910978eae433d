/*
 * Lets the user arrange a circle's blocks into selected and unselected sets in a four-column grid
 * with drag support, then hands the edited CircleItem back to the caller. launch passes the item
 * as a serializable extra with a request code. initData reads it back, and init builds the grid,
 * the drag helper and a ChannelAdapter over the item's two lists. Leaving through rlBack, the
 * toolbar home item or the back key runs close(), which copies the adapter's selected items into
 * the item and returns it as "CircleInfo" with RESULT_OK.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.ChannelAdapter;
import com.evvemex.smdroid.components.improve.circle.helper.ItemDragHelperCallback;
import com.evvemex.smdroid.components.improve.circle.model.ChannelEntity;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;

import java.util.List;

public class CircleChannelActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * The item received from the caller; close changes it and sends it back.
     */
    private CircleItem circleItem;
    private ChannelAdapter adapter;

    @OnClick({R.id.rlBack})
    void click() {
        close();
    }

    /**
     * Needs init to have run, because it reads the adapter.
     */
    void close() {
        List<ChannelEntity> myChannelItems = adapter.getMyChannelItems();
        circleItem.setSelectedBlockList(myChannelItems);
        Intent intent = new Intent();
        intent.putExtra("CircleInfo", circleItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            close();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent through close so that the result is set before the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The caller gets the item back in onActivityResult with this request code, under the extra
     * "CircleInfo".
     */
    public static void launch(Activity context, int requestCode, CircleItem circleItem) {
        Router.newIntent(context)
                .to(CircleChannelActivity.class)
                .putSerializable("CircleInfo", circleItem)
                .requestCode(requestCode)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleItem = (CircleItem) getIntent().getSerializableExtra("CircleInfo");
        init();
    }

    private void init() {
        // The span count of 4 must match the full-row value that the span lookup below returns.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recycler.setLayoutManager(manager);
        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback();
        // The same pair of values, 1 and 2, is also given to the adapter, so the two must be kept
        // in step.
        itemDragHelperCallback.setFixedPosition(1, 2);
        // The helper is attached to the grid and also passed into the adapter.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragHelperCallback);
        itemTouchHelper.attachToRecyclerView(recycler);
        adapter = new ChannelAdapter(this, itemTouchHelper, circleItem.getSelectedBlockList(),
                circleItem.getUnselectedBlockList(), 1, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // view types 1 and 3 take one column, all others span the full row
                return (viewType == 1 || viewType == 3) ? 1 : 4;
            }
        });
        recycler.setAdapter(adapter);
        adapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showData(int tag, Object data) {

    }

    @Override
    public void showError(int tag, NetError error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_channel;
    }
}
