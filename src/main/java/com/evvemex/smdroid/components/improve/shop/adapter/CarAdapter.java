/*
 * Lists shopping cart groups, one row per store, each with the store name, a select-all checkbox
 * and a nested list of that store's cart items. Each bind creates a CarChildAdapter for the
 * group's items. It forwards that adapter's checked and amount events to the outer listeners with
 * the group position added, so the host gets group and child positions together. Group checkbox
 * clicks and child events go only to listeners set through the three setters. Those listeners are
 * called without null checks, so they must be set before the user taps.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.StoreActivity;
import com.evvemex.smdroid.components.improve.shop.model.CarChild;
import com.evvemex.smdroid.components.improve.shop.model.CarGroup;

public class CarAdapter extends SimpleRecAdapter<CarGroup, CarAdapter.ViewHolder> {

    private OnGroupCheckedChangeListener onGroupCheckedChangeListener;
    private OnChildCheckedChangeListener onChildCheckedChangeListener;
    private OnChildAmountChangeListener onChildAmountChangeListener;

    public CarAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_shoppingcar;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The listeners below capture position and bean as they were at bind time.
        final CarGroup bean = data.get(position);
        holder.tvName.setText(bean.getStore().getName());

        // A new layout manager and child adapter are built on every bind, so a recycled row always
        // shows this group's own cartItemList.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(manager);
        CarChildAdapter childAdapter = new CarChildAdapter(context);
        childAdapter.setData(bean.getCartItemList());
        holder.recyclerView.setAdapter(childAdapter);
        holder.recyclerView.setVerticalScrollBarEnabled(false);

        // Example: changing the quantity of the third item in the second store reports
        // groupPosition 1, childPosition 2 and the new amount.
        childAdapter.setOnAmountChangeListener((pos,product,amount) -> onChildAmountChangeListener.onChildAmountChange(position, pos, product,amount));

        childAdapter.setOnItemCheckedChangeListener((pos, product) -> onChildCheckedChangeListener.onChildCheckedChange(position, pos, product));

        // On every bind the group box is set from chooseAllFlag in the data.
        if(bean.isChooseAllFlag()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        // The checkbox has already toggled itself before this listener runs. Flipping it back
        // keeps the shown state equal to chooseAllFlag. The group listener is then told, and the
        // box changes only when the data changes and the row is bound again.
        holder.checkBox.setOnClickListener(v -> {
            if(holder.checkBox.isChecked()){
                holder.checkBox.setChecked(false);
            }else{
                holder.checkBox.setChecked(true);
            }
            onGroupCheckedChangeListener.onGroupCheckedChange(position,bean);
        });

        // Tapping the store header opens StoreActivity for this group's store. The cast requires
        // context to be an Activity.
        holder.llStore.setOnClickListener(v -> {
            StoreActivity.launch((Activity) context,bean.getStore());
        });

    }

    public void setOnGroupCheckedChangeListener(OnGroupCheckedChangeListener onGroupCheckedChangeListener) {
        this.onGroupCheckedChangeListener = onGroupCheckedChangeListener;
    }

    /**
     * 设置子选状态改变监听
     *
     * @param onChildCheckedChangeListener onChildCheckedChangeListener
     */
    public void setOnChildCheckedChangeListener(OnChildCheckedChangeListener onChildCheckedChangeListener) {
        this.onChildCheckedChangeListener = onChildCheckedChangeListener;
    }

    /**
     * 设置子View数量改变的监听
     *
     * @param onChildAmountChangeListener onChildAmountChangeListener
     */
    public void setOnChildAmountChangeListener(OnChildAmountChangeListener onChildAmountChangeListener) {
        this.onChildAmountChangeListener = onChildAmountChangeListener;
    }

    public interface OnGroupCheckedChangeListener {
        void onGroupCheckedChange(int groupPosition, CarGroup shoppingCartGroup);
    }

    public interface OnChildCheckedChangeListener {
        void onChildCheckedChange(int groupPosition, int childPosition, CarChild product);
    }

    public interface OnChildAmountChangeListener {
        void onChildAmountChange(int groupPosition, int childPosition, CarChild product, int changeAmount);
    }


    /**
     * Holds the row's views, bound by id through KnifeKit when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_name_group) TextView tvName;
        @BindView(R.id.recycler_shoppingcar_child)RecyclerView recyclerView;
        @BindView(R.id.cb_group)AppCompatCheckBox checkBox;
        @BindView(R.id.ll_store)LinearLayout llStore;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
