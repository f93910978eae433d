/*
 * Goods rows, each titled by the goods name, with no detail or action overrides.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Goods;

public class GoodsAdapter extends RowAdapter<Goods.ResultBean.ListBean> {

    public GoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Goods.ResultBean.ListBean item) {
        return item.getGoodsName();
    }
}
