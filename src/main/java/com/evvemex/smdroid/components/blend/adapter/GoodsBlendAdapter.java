/*
 * Goods rows titled by the goods name, mapping items exactly as GoodsAdapter does.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Goods;

public class GoodsBlendAdapter extends RowAdapter<Goods.ResultBean.ListBean> {

    public GoodsBlendAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Goods.ResultBean.ListBean item) {
        return item.getGoodsName();
    }
}
