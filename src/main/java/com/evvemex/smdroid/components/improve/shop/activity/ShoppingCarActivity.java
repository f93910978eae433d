/*
 * Shows the user's cart as store groups of items and reloads it through the presenter on every
 * resume. Each cart action becomes a presenter call tagged with a negative number, and showData
 * branches on that tag. The -1 tag replaces the whole list, -2 replaces one store group, -4
 * updates one item's quantity, -3 fills the total price and select-all box, and -5 opens order
 * creation. The -1, -2 and -4 branches each end by requesting -3, so the totals follow every
 * change. The po and childPo fields carry a row position from a listener to its response, and the
 * menu switches the bottom button between checkout and delete.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.CarAdapter;
import com.evvemex.smdroid.components.improve.shop.model.CarAll;
import com.evvemex.smdroid.components.improve.shop.model.CarChild;
import com.evvemex.smdroid.components.improve.shop.model.CarGroup;
import com.evvemex.smdroid.components.improve.shop.model.CarList;
import com.evvemex.smdroid.components.improve.shop.model.ChildResult;
import com.evvemex.smdroid.components.improve.shop.model.GroupResult;
import com.evvemex.smdroid.components.improve.shop.model.SettlementInfo;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCarActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Opens the cart with no extras; everything it shows is fetched in onResume.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ShoppingCarActivity.class)
                .launch();
    }

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.shopping_car)
    RecyclerView recyclerView;

    @BindView(R.id.btn_enter)
    TextView btnEnter;

    @BindView(R.id.ll_all_price)
    LinearLayout llAllPrice;

    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;

    @BindView(R.id.cb_select_all)
    AppCompatCheckBox checkBoxAll;

    @BindView(R.id.listing_empty_linear)
    LinearLayout llEmpty;

    CarAdapter adapter;

    /**
     * Loading dialog from the last request that showed one; showData and showError dismiss it when
     * any answer arrives.
     */
    private QMUITipDialog tipDialog;
    /**
     * Store group index saved by the adapter listeners and read by the showData branches -2 and
     * -4.
     */
    private int po;
    /**
     * Item index within group po, set only by the quantity listener and read only in the -4
     * branch.
     */
    private int childPo;

    /**
     * Total from the last -3 answer, kept as text. It stays empty until that answer arrives, and
     * while empty, enter ignores a checkout tap.
     */
    private String allPrice;

    /**
     * Gives every row a bottom gap and the first row a top gap as well, so the list starts and
     * each row ends with the same space; the value is passed through ScreenUtil.dip2px once, in
     * the constructor.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context context,int space) {
            this.space=ScreenUtil.dip2px(context,space);
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            // getChildLayoutPosition gives the adapter position, so only the first item in the
            // data gets the top gap, not the first visible row.
            if(parent.getChildLayoutPosition(view)==0){
                outRect.top=space;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setText("购物车");
        // The menu starts as 编辑, the label option and enter compare against; in that state the
        // bottom button checks out.
        tvMenu.setText("编辑");

        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front; the -1 answer then triggers the
        // totals request.
        getP().myCar(-1);
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context,10));
    }

    /**
     * Each listener saves the row position in po or childPo before sending its request. The
     * response handler in showData reads those fields back. A loading dialog covers the screen
     * until that answer arrives, so a second tap cannot overwrite them first.
     */
    public CarAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CarAdapter(context);
            adapter.setOnGroupCheckedChangeListener((position, item) -> {
                po = position;
                Map<String, String> map = new HashMap<>();
                map.put("storeId", item.getStore().getId());
                // The item still holds its state from before the tap, so the request asks for the
                // opposite: a store whose chooseAllFlag is true is sent "false".
                if (item.isChooseAllFlag()) {
                    map.put("chooseAllFlag", "false");
                } else {
                    map.put("chooseAllFlag", "true");
                }
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                // Tag -2 routes the answer to the group branch, which replaces the row at po.
                getP().carChooseShop(-2, map);
            });
            adapter.setOnChildAmountChangeListener((groupPosition, position, item, amount) -> {
                po = groupPosition;
                childPo = position;
                Map map = new HashMap();
                map.put("id", item.getId());
                // The amount is sent as text; tag -4 makes showData write the returned quantity
                // into item childPo of group po.
                map.put("quantity", "" + amount);
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().carModifyGoodsNum(-4, map);
            });
            adapter.setOnChildCheckedChangeListener((groupPosition, position, item) -> {
                po = groupPosition;
                Map<String, String> map = new HashMap<>();
                map.put("id", item.getId());
                // Same inversion as for a store: an item whose chooseFlag is true is sent "false".
                if (item.isChooseFlag()) {
                    map.put("chooseFlag", "false");
                } else {
                    map.put("chooseFlag", "true");
                }
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                // Also tagged -2, so the answer is handled like the store case and replaces the
                // whole group at po.
                getP().carChoose(-2, map);
            });
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_car;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {

        // A failed request still has its loading dialog open, so it is dismissed even when there
        // is no error message to show.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.btn_enter, R.id.cb_select_all})
    public void click(View view) {

        switch (view.getId()) {

            case R.id.rl_back:
                finish();
                break;

            case R.id.rl_menu:
                option();
                break;

            case R.id.btn_enter:
                enter();
                break;

            case R.id.cb_select_all:
                selectAll();
                break;
        }
    }

    private void enter() {

        // The button label decides the mode: 结算 is shown while the menu reads 编辑, and any other
        // label means delete mode.
        if (TextUtils.equals("结算", btnEnter.getText().toString())) {

            // No -3 answer has arrived yet, so there is no total to check against.
            if (TextUtils.isEmpty(allPrice)) {
                return;
            }

            // The total text is parsed, so a total of 0 or 0.0 counts as nothing selected and
            // shows a hint instead of calling the server.
            if (Double.parseDouble(allPrice) == 0) {
                QMUtil.showMsg(context, "未选择商品", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }

            // Tag -5 makes showData open order creation on success.
            getP().carCheckOut(-5);
        } else {

            tipDialog = QMUtil.showLoading(context, "请稍后...");

            // Deleting is tagged -1, so the answer is treated as a fresh cart list and replaces
            // the whole view.
            getP().carDeleteSelect(-1);
        }
    }

    private void selectAll() {

        // Undo the toggle made by the click; the checkbox is updated from the server result
        if (checkBoxAll.isChecked()) {
            checkBoxAll.setChecked(false);
        } else {
            checkBoxAll.setChecked(true);
        }

        // The box now shows its state from before the click, and the request asks for the
        // opposite. For example, the box was clear, the click ticked it, the code clears it again
        // and sends chooseAllFlag "true".
        Map<String, String> map = new HashMap<>();
        if (checkBoxAll.isChecked()) {
            map.put("chooseAllFlag", "false");
        } else {
            map.put("chooseAllFlag", "true");
        }
        // Tagged -1, so the reply rebuilds the full list and then requests totals, and those set
        // the box to the server's value.
        getP().carSelectAll(-1, map);
    }

    private void option() {

        // Flips the label first, then reads the new label to pick the mode, so label and button
        // always agree: 编辑 shows checkout with the total, 完成 shows delete without it.
        if (TextUtils.equals("编辑", tvMenu.getText().toString())) {
            tvMenu.setText("完成");
        } else {
            tvMenu.setText("编辑");
        }

        if (TextUtils.equals("编辑", tvMenu.getText().toString())) {
            btnEnter.setText("结算");
            btnEnter.setBackgroundResource(R.color.colorPrimary);
            llAllPrice.setVisibility(View.VISIBLE);
        } else {
            btnEnter.setText("删除");
            btnEnter.setBackgroundResource(R.color.color_orange);
            llAllPrice.setVisibility(View.GONE);
        }
    }

    public void checkEmpty() {
        // Runs after both list and total answers; a cart with zero rows shows the empty layout.
        if (adapter.getItemCount() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Any answer dismisses the last loading dialog, even a -3 totals answer that started none.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (tagOrPage == -1) {
            CarList data = (CarList) o;
            if (data.getCode() == 200) {
                // Totals come from a separate -3 request, sent right after the list is set.
                adapter.setData(data.getResult());
                getP().carAll(-3);
                checkEmpty();
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tagOrPage == -2) {
            GroupResult data = (GroupResult) o;
            if (data.getCode() == 200) {
                // Replaces only the store row whose index the sending listener saved in po.
                adapter.updateElement(data.getResult(), po);
                getP().carAll(-3);
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tagOrPage == -3) {
            CarAll data = (CarAll) o;
            if (data.getCode() == 200) {
                // Concatenated into text for enter, which parses it back to a number.
                allPrice = "" + data.getResult().getTotalMoney();
                tvAllPrice.setText("¥" + data.getResult().getTotalMoney());
                // The server's select-all state lands here; selectAll relies on it when it reverts
                // the user's click.
                checkBoxAll.setChecked(data.getResult().isChooseAllFlag());

                checkEmpty();

            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tagOrPage == -4) {
            ChildResult data = (ChildResult) o;
            if (data.getCode() == 200) {
                // Uses po and childPo from the quantity listener; the item is changed in place,
                // then its group row is redrawn.
                CarGroup group = (CarGroup) adapter.getDataSource().get(po);
                CarChild child = (CarChild) group.getCartItemList().get(childPo);
                child.setQuantity(data.getResult().getQuantity());
                adapter.updateElement(group, po);
                getP().carAll(-3);
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tagOrPage == -5) {
            SettlementInfo data = (SettlementInfo) o;
            if (data.getCode() == 200) {
                // Checkout was accepted, so order creation starts; when the user returns, onResume
                // reloads the cart.
                OrderCreateActivity.launch(context);
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
