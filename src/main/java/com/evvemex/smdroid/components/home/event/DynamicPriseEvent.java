/*
 * Bus event with tag 17 that carries an optional Prise callback, which receives one dynamic list
 * item through onPrise.
 */
package com.evvemex.smdroid.components.home.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.evvemex.smdroid.components.home.model.Dynamic;

public class DynamicPriseEvent implements IBus.IEvent{

    public Prise prise;

    public void setPrise(Prise prise) {
        this.prise = prise;
    }

    public interface Prise{
        public void onPrise(Dynamic.ResultBean.ListBean item);
    }


    @Override
    public int getTag() {
        return 17;
    }
}
