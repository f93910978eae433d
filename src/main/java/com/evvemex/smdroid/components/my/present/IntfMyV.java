package com.evvemex.smdroid.components.my.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

/**
 * My view. The PMy presenter reports results and errors by tag.
 */
public interface IntfMyV extends IView<PMy> {

    void showError(int tag, NetError error);

    void showData(int tag, Object object);
}
