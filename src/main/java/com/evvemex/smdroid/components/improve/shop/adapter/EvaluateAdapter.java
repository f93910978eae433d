/*
 * Builds one review form per OrderGoodsItem and writes every edit straight back into that item.
 * The rating bar sets its score, the text box sets its content, and the picture grid keeps its
 * list in the item's datas, with images rebuilt after each delete. ViewHolder attaches its
 * listeners once and points them at whichever item it currently holds, so onBindViewHolder swaps
 * that item in first. Taps on the grid cell one past the last picture go to
 * OnGridItemClickListener, which must be set before such a tap.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;
import com.evvemex.smdroid.components.improve.shop.model.OrderGoodsItem;
import com.evvemex.smdroid.components.my.adapter.GridViewAddImagesAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One review form an order item: score, text and up to 3 pictures, all kept in the item itself.
 */
public class EvaluateAdapter extends SimpleRecAdapter<OrderGoodsItem, EvaluateAdapter.ViewHolder> {
    private OnGridItemClickListener onGridItemClickListener;

    public interface OnGridItemClickListener {
        void onGridItemClick(int position, ViewHolder holder, OrderGoodsItem bean);
    }

    public EvaluateAdapter(Context context) {
        super(context);
    }

    public void setOnGridItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_evaluate;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrderGoodsItem item = data.get(position);
        // This must come before setRating and setText, because both fire the holder's listeners
        // even when set in code and those listeners write into holder.item. Without this step the
        // previous item, or null on the first bind, would receive this row's values.
        holder.item = item;
        OrderCreateChildAdapter.bindGoods(context, holder.goods, item.getProduct());
        holder.rating.setRating(item.getScore());
        holder.etContent.setText(item.getContent());
        // A fresh item has no picture list, and creating it here gives the grid adapter and the
        // delete callback one list to share.
        if (item.datas == null) {
            item.datas = new ArrayList<>();
        }
        // A new grid adapter is made on every bind and kept on the item together with its datas.
        item.gridViewAddImagesAdapter = new GridViewAddImagesAdapter((List) item.datas, context);
        item.gridViewAddImagesAdapter.setMaxImages(4);
        // After a delete, images is rebuilt from the image under the "path" key of each remaining
        // entry, so the item's images match datas again.
        item.gridViewAddImagesAdapter.setOnItemDeleteListener(p -> {
            List<Image> images = new ArrayList<>();
            for (Map<String, ModifyPhoto> map : item.datas) {
                images.add(map.get("path").getImage());
            }
            item.setImages(images);
        });
        holder.gw.setAdapter(item.gridViewAddImagesAdapter);
        holder.gw.setOnItemClickListener((parent, view, p, id) -> {
            // Only the cell at index datas.size() goes to the listener. With two pictures that is
            // position 2, and taps on positions 0 and 1 do nothing here.
            if (p == item.datas.size()) {
                onGridItemClickListener.onGridItemClick(position, holder, item);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rating) RatingBar rating;
        @BindView(R.id.et_content) EditText etContent;
        @BindView(R.id.gw) GridView gw;
        final OrderCreateChildAdapter.ViewHolder goods;
        OrderGoodsItem item;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            goods = new OrderCreateChildAdapter.ViewHolder(itemView);
            // The rating is cast to int, so a value of 3.5 is stored as 3.
            rating.setOnRatingBarChangeListener((bar, r, fromUser) -> item.setScore((int) r));
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires for every edit, including the setText in onBindViewHolder.
                    item.setContent(s.toString());
                }
            });
        }
    }
}
