/*
 * View contract for the home moment list, which a PHome presenter reports to with like results,
 * data and errors.
 */
package com.evvemex.smdroid.components.home.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.evvemex.smdroid.components.home.model.Dynamic;

public interface IntfHomeDynamicV extends IView<PHome> {

    /**
     *  动态点赞、取消点赞
     */
    public void onPrise(int position, Dynamic.ResultBean.ListBean item, Object object);


    /**
     * type tells the view which request produced object.
     */
    public void showData(int type, Object object);

    public void showError(int type, NetError error);
}
