/*
 * Sends a request for a single list entry and reports the reply to the attached view by that
 * entry's list position instead of by a tag. On success the view gets showData and then onPrise,
 * with the same position and the original item, so it can update that row. On failure only
 * showError runs. Unlike PHome.dynamicPrise there is no login check, and every callback is skipped
 * once the view is gone.
 */
package com.evvemex.smdroid.components.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;

import java.util.Map;

public class PHomeDynamic extends XPresent<IntfHomeDynamicV> {
    /**
     * 点赞转发
     * @param position   列表中的位置
     */
    public void dynamicPrise(final int position, final Dynamic.ResultBean.ListBean item, Map<String, String> params) {
        // position is captured at request time. If the list shifts before the reply arrives, the
        // view still receives the old index.
        Api.getApiHome().dynamicPrise(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // showData runs first, then onPrise gets the same position and the item
                        // captured when the request was made; nothing runs once the view has detached.
                        if (getV() != null) {
                            getV().showData(position,baseModel);
                            getV().onPrise(position,item,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            // Only position is passed on failure, so onPrise never runs for a
                            // failed request.
                            getV().showError(position,error);
                        }
                    }
                });
    }


}
