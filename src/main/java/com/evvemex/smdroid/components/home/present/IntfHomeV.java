/*
 * View contract through which a PHome presenter reports home data or errors.
 */
package com.evvemex.smdroid.components.home.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface IntfHomeV extends IView<PHome> {

    public void showData(int type, Object object);

    public void showError(int type, NetError error);
}
