/*
 * Lists the user's own cards in the item_purpose layout: the name comes from label(type) and the
 * hint from usedFlag, while the icon, price and checkbox are hidden. A tap is forwarded to the
 * callback set on the adapter, with the card as the item.
 */
package com.evvemex.smdroid.components.improve.purpose.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCard;

/**
 * 我的道具：卡片类型与是否已使用，点击交给 setRecItemClick 的回调
 */
public class PurposeMyAdapter extends SimpleRecAdapter<PurposeCard, PurposeMyAdapter.ViewHolder> {

    public PurposeMyAdapter(Context context) {
        super(context);
    }

    /**
     * 卡片类型（TRENDS、ARTICLE…）对应的名称
     */
    static String label(String type) {
        // An unknown type is shown as its raw code; a null type throws NullPointerException, as
        // any switch on a null String does. Package-private so that PurposeUseAdapter can show the
        // same names.
        switch (type) {
            case "TRENDS":
                return "动态置顶卡";
            case "ARTICLE":
                return "文章置顶卡";
            case "FIND_COOPERATION":
                return "合作置顶卡";
            case "FIND_PROJECT":
                return "项目置顶卡";
            case "FIND_PARTNER":
                return "伙伴置顶卡";
            case "FIND_CAPITAL":
                return "资金置顶卡";
            case "SUPPLY_AND_DEMAND":
                return "供需置顶卡";
            case "COMPANY_INFO":
                return "企业置顶卡";
            default:
                return type;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_purpose;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PurposeCard item = data.get(position);
        holder.ivIcon.setVisibility(View.GONE);
        holder.tvName.setText(label(item.getType()));
        // usedFlag only picks which of the two hints is shown; the tap is forwarded the same way
        // in both cases, so the callback has to check isUsedFlag itself.
        holder.tvDesc.setText(item.isUsedFlag() ? "已使用，点击查看" : "未使用，点击去使用");
        holder.tvMoney.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    /**
     * Adds nothing of its own; extending PurposeItemAdapter.ViewHolder means the inherited
     * constructor binds the same item_purpose views.
     */
    public static class ViewHolder extends PurposeItemAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
